/*
 * Unbinder for CImmuneChickenFragment. The constructor assigns the fragment's four view fields
 * from their ids in the source view, and unbind sets them back to null, once only.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColLayout;

public class CImmuneChickenFragment_ViewBinding implements Unbinder {
  private CImmuneChickenFragment target;

  @UiThread
  public CImmuneChickenFragment_ViewBinding(CImmuneChickenFragment target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException when a required id is missing from the layout; the
    // quoted text names the field in that error.
    target.tclQuantity = Utils.findRequiredViewAsType(source, R.id.tcl_quantity, "field 'tclQuantity'", TextColLayout.class);
    target.cbFlu = Utils.findRequiredViewAsType(source, R.id.cb_flu, "field 'cbFlu'", CheckBox.class);
    target.cbNewcastleDisease = Utils.findRequiredViewAsType(source, R.id.cb_newcastle_disease, "field 'cbNewcastleDisease'", CheckBox.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CImmuneChickenFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.tclQuantity = null;
    target.cbFlu = null;
    target.cbNewcastleDisease = null;
    target.container = null;
  }
}
