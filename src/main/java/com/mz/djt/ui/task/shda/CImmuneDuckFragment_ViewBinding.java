/*
 * Binds the duck fragment's quantity layout and flu checkbox by id under the given root view, and
 * clears both fields in unbind. A missing or wrongly typed view throws during binding. Because
 * unbind nulls target first, calling it twice throws IllegalStateException.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColLayout;

public class CImmuneDuckFragment_ViewBinding implements Unbinder {
  private CImmuneDuckFragment target;

  @UiThread
  public CImmuneDuckFragment_ViewBinding(CImmuneDuckFragment target, View source) {
    this.target = target;

    target.tclQuantity = Utils.findRequiredViewAsType(source, R.id.tcl_quantity, "field 'tclQuantity'", TextColLayout.class);
    target.cbFlu = Utils.findRequiredViewAsType(source, R.id.cb_flu, "field 'cbFlu'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CImmuneDuckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tclQuantity = null;
    target.cbFlu = null;
  }
}
