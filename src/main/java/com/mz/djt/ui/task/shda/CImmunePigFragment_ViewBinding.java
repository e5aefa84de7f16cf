/*
 * Generated ButterKnife binding for the pig immunisation fragment. The constructor looks up each
 * annotated view in the given root and assigns it to the fragment's field, and it wires the
 * ear-mark click to onViewClicked. unbind nulls those fields and detaches the listener. The
 * required lookups throw if the layout lacks an id or the view has the wrong type.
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

public class CImmunePigFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private CImmunePigFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View tcfslEarMarkView;

  @UiThread
  public CImmunePigFragment_ViewBinding(final CImmunePigFragment target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.tclQuantity = Utils.findRequiredViewAsType(source, R.id.tcl_quantity, "field 'tclQuantity'", TextColLayout.class);
    // One lookup serves both the field and the click handler. The view is cast separately after
    // the listener target is known.
    view = Utils.findRequiredView(source, R.id.tcfsl_ear_mark, "field 'tcfslEarMark' and method 'onViewClicked'");
    target.tcfslEarMark = Utils.castView(view, R.id.tcfsl_ear_mark, "field 'tcfslEarMark'", TextColForSelectLayout.class);
    tcfslEarMarkView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after the last one, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSwineFever = Utils.findRequiredViewAsType(source, R.id.cb_swine_fever, "field 'cbSwineFever'", CheckBox.class);
    target.cbMouthIllness = Utils.findRequiredViewAsType(source, R.id.cb_mouth_illness, "field 'cbMouthIllness'", CheckBox.class);
    target.cbEarIllness = Utils.findRequiredViewAsType(source, R.id.cb_ear_illness, "field 'cbEarIllness'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CImmunePigFragment target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.tclQuantity = null;
    target.tcfslEarMark = null;
    target.cbSwineFever = null;
    target.cbMouthIllness = null;
    target.cbEarIllness = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    tcfslEarMarkView.setOnClickListener(null);
    tcfslEarMarkView = null;
  }
}
