/*
 * Binds the activity's six annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup fails if its
 * id is missing or the view has the wrong type.
 */
package com.mz.djt.ui.material.earMark.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class RetailEarMarkSelectActivity_ViewBinding implements Unbinder {
  private RetailEarMarkSelectActivity target;

  @UiThread
  public RetailEarMarkSelectActivity_ViewBinding(RetailEarMarkSelectActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailEarMarkSelectActivity_ViewBinding(RetailEarMarkSelectActivity target, View source) {
    this.target = target;

    target.selectedQuantity = Utils.findRequiredViewAsType(source, R.id.selected_quantity, "field 'selectedQuantity'", TextView.class);
    target.markList = Utils.findRequiredViewAsType(source, R.id.mark_list, "field 'markList'", RecyclerView.class);
    target.animalType = Utils.findRequiredViewAsType(source, R.id.animal_type, "field 'animalType'", AppCompatSpinner.class);
    target.earScene = Utils.findRequiredViewAsType(source, R.id.ear_scene, "field 'earScene'", ImageView.class);
    target.earBody = Utils.findRequiredViewAsType(source, R.id.ear_body, "field 'earBody'", EditText.class);
    target.markHead = Utils.findRequiredViewAsType(source, R.id.mark_head, "field 'markHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailEarMarkSelectActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer points at its views after unbinding.
    target.selectedQuantity = null;
    target.markList = null;
    target.animalType = null;
    target.earScene = null;
    target.earBody = null;
    target.markHead = null;
  }
}
