/*
 * Binds the stock fragment's seven count text views to its fields from a given root view and nulls
 * them on unbind; the fragment's network callback relies on those nulls to tell that its views are
 * gone.
 */
package com.mz.djt.ui.task.shda.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  @UiThread
  public StockFragment_ViewBinding(StockFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is not a TextView.
    target.immunePig = Utils.findRequiredViewAsType(source, R.id.immune_pig, "field 'immunePig'", TextView.class);
    target.immuneCow = Utils.findRequiredViewAsType(source, R.id.immune_cow, "field 'immuneCow'", TextView.class);
    target.immuneSheep = Utils.findRequiredViewAsType(source, R.id.immune_sheep, "field 'immuneSheep'", TextView.class);
    target.immuneChicken = Utils.findRequiredViewAsType(source, R.id.immune_chicken, "field 'immuneChicken'", TextView.class);
    target.immuneDuck = Utils.findRequiredViewAsType(source, R.id.immune_duck, "field 'immuneDuck'", TextView.class);
    target.immuneGoose = Utils.findRequiredViewAsType(source, R.id.immune_goose, "field 'immuneGoose'", TextView.class);
    target.immuneOther = Utils.findRequiredViewAsType(source, R.id.immune_other, "field 'immuneOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFragment target = this.target;
    // Nulling target before the fields lets a second unbind throw; StockFragment calls unbind only
    // from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.immunePig = null;
    target.immuneCow = null;
    target.immuneSheep = null;
    target.immuneChicken = null;
    target.immuneDuck = null;
    target.immuneGoose = null;
    target.immuneOther = null;
  }
}
