/*
 * Unbinder for CImmuneCowFragment. The constructor assigns the four view fields and wires a
 * debounced click on the ear-mark row to onViewClicked. It keeps a reference to that row's view so
 * unbind can remove the listener, and unbind nulls every field, once only.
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

public class CImmuneCowFragment_ViewBinding implements Unbinder {
  private CImmuneCowFragment target;

  /**
   * Kept only so that unbind can clear the click listener.
   */
  private View tcfslEarMarkView;

  @UiThread
  public CImmuneCowFragment_ViewBinding(final CImmuneCowFragment target, View source) {
    this.target = target;

    target.tclQuantity = Utils.findRequiredViewAsType(source, R.id.tcl_quantity, "field 'tclQuantity'", TextColLayout.class);
    target.cbMouthIllness = Utils.findRequiredViewAsType(source, R.id.cb_mouth_illness, "field 'cbMouthIllness'", CheckBox.class);
    View view;
    // Looked up untyped first because the same view serves both the field and the click listener;
    // it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.tcfsl_ear_mark, "field 'tcfslEarMark' and method 'onViewClicked'");
    target.tcfslEarMark = Utils.castView(view, R.id.tcfsl_ear_mark, "field 'tcfslEarMark'", TextColForSelectLayout.class);
    tcfslEarMarkView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CImmuneCowFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tclQuantity = null;
    target.cbMouthIllness = null;
    target.tcfslEarMark = null;
    target.container = null;

    // The listener holds the fragment, so clearing it removes the view's reference to the
    // fragment.
    tcfslEarMarkView.setOnClickListener(null);
    tcfslEarMarkView = null;
  }
}
