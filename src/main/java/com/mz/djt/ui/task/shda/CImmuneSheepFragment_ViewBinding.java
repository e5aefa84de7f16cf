/*
 * Generated ButterKnife binding for the sheep immunisation fragment. The constructor fills each
 * annotated view field of the fragment from the root view and routes ear-mark clicks to the
 * fragment's no-argument onViewClicked. unbind reverses every assignment and detaches the
 * listener. Lookups throw when an id is missing or the view has the wrong type.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class CImmuneSheepFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a repeated unbind throw.
   */
  private CImmuneSheepFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View tcfslEarMarkView;

  @UiThread
  public CImmuneSheepFragment_ViewBinding(final CImmuneSheepFragment target, View source) {
    this.target = target;

    View view;
    target.tclQuantity = Utils.findRequiredViewAsType(source, R.id.tcl_quantity, "field 'tclQuantity'", TextColLayout.class);
    target.cbMouthIllness = Utils.findRequiredViewAsType(source, R.id.cb_mouth_illness, "field 'cbMouthIllness'", CheckBox.class);
    target.cbRuminant = Utils.findRequiredViewAsType(source, R.id.cb_ruminant, "field 'cbRuminant'", CheckBox.class);
    // A single lookup supplies both the ear-mark field and the click source.
    view = Utils.findRequiredView(source, R.id.tcfsl_ear_mark, "field 'tcfslEarMark' and method 'onViewClicked'");
    target.tcfslEarMark = Utils.castView(view, R.id.tcfsl_ear_mark, "field 'tcfslEarMark'", TextColForSelectLayout.class);
    tcfslEarMarkView = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the fragment's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CImmuneSheepFragment target = this.target;
    // A second unbind fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tclQuantity = null;
    target.cbMouthIllness = null;
    target.cbRuminant = null;
    target.tcfslEarMark = null;
    target.container = null;

    // Detaching the listener releases the view's hold on the fragment.
    tcfslEarMarkView.setOnClickListener(null);
    tcfslEarMarkView = null;
  }
}
