/*
 * Binds the eleven text view fields of an ImmuneFragment to their views by id and clears them
 * again. The constructor fills every field from the given root view, and unbind nulls the same
 * fields, after which the fragment's null check on immunePig stops late callbacks from writing to
 * them.
 */
package com.mz.djt.ui.task.shda.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class ImmuneFragment_ViewBinding implements Unbinder {
  private ImmuneFragment target;

  @UiThread
  public ImmuneFragment_ViewBinding(ImmuneFragment target, View source) {
    this.target = target;

    target.immunePig = Utils.findRequiredViewAsType(source, R.id.immune_pig, "field 'immunePig'", TextView.class);
    target.immuneCow = Utils.findRequiredViewAsType(source, R.id.immune_cow, "field 'immuneCow'", TextView.class);
    target.immuneSheep = Utils.findRequiredViewAsType(source, R.id.immune_sheep, "field 'immuneSheep'", TextView.class);
    target.immuneChicken = Utils.findRequiredViewAsType(source, R.id.immune_chicken, "field 'immuneChicken'", TextView.class);
    target.immuneDuck = Utils.findRequiredViewAsType(source, R.id.immune_duck, "field 'immuneDuck'", TextView.class);
    target.immuneGoose = Utils.findRequiredViewAsType(source, R.id.immune_goose, "field 'immuneGoose'", TextView.class);
    target.immuneOther = Utils.findRequiredViewAsType(source, R.id.immune_other, "field 'immuneOther'", TextView.class);
    target.immuneOtherSecond = Utils.findRequiredViewAsType(source, R.id.immune_other_second, "field 'immuneOtherSecond'", TextView.class);
    target.ya = Utils.findRequiredViewAsType(source, R.id.ya, "field 'ya'", TextView.class);
    target.e = Utils.findRequiredViewAsType(source, R.id.e, "field 'e'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmuneFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped here so this binding holds no reference to the fragment afterwards.
    this.target = null;

    target.immunePig = null;
    target.immuneCow = null;
    target.immuneSheep = null;
    target.immuneChicken = null;
    target.immuneDuck = null;
    target.immuneGoose = null;
    target.immuneOther = null;
    target.immuneOtherSecond = null;
    target.ya = null;
    target.e = null;
    target.other = null;
  }
}
