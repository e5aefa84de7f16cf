/*
 * Wires the NewStockFragment's input and display views to its fields and routes the submit
 * button's clicks to its onViewClicked handler, then undoes all of that on unbind. The constructor
 * looks up each view by id under the given root and stores it on the fragment. Unbind nulls those
 * fields and detaches the click listener. The two calls must alternate: unbind works once per
 * construction, and the fragment's fields are only valid between the two.
 */
package com.mz.djt.ui.task.shda.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class NewStockFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as released,
   * which is how a second unbind call is detected.
   */
  private NewStockFragment target;

  /**
   * Kept only so unbind can remove the listener installed below; that listener captures the
   * fragment, so leaving it attached would keep the fragment reachable through the button.
   */
  private View submitClickView;

  @UiThread
  public NewStockFragment_ViewBinding(final NewStockFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view has another type, so the layout must hold all twenty-three views; in each animal
    // row the start-stock and death inputs are editable and the current stock is a plain TextView.
    target.originStockPig = Utils.findRequiredViewAsType(source, R.id.origin_stock_pig, "field 'originStockPig'", AppCompatEditText.class);
    target.donText = Utils.findRequiredViewAsType(source, R.id.tnow_quantity, "field 'donText'", TextView.class);
    target.currentStockPig = Utils.findRequiredViewAsType(source, R.id.current_stock_pig, "field 'currentStockPig'", TextView.class);
    target.deathQuantityPig = Utils.findRequiredViewAsType(source, R.id.death_quantity_pig, "field 'deathQuantityPig'", AppCompatEditText.class);
    target.originStockCow = Utils.findRequiredViewAsType(source, R.id.origin_stock_cow, "field 'originStockCow'", AppCompatEditText.class);
    target.currentStockCow = Utils.findRequiredViewAsType(source, R.id.current_stock_cow, "field 'currentStockCow'", TextView.class);
    target.deathQuantityCow = Utils.findRequiredViewAsType(source, R.id.death_quantity_cow, "field 'deathQuantityCow'", AppCompatEditText.class);
    target.originStockSheep = Utils.findRequiredViewAsType(source, R.id.origin_stock_sheep, "field 'originStockSheep'", AppCompatEditText.class);
    target.currentStockSheep = Utils.findRequiredViewAsType(source, R.id.current_stock_sheep, "field 'currentStockSheep'", TextView.class);
    target.deathQuantitySheep = Utils.findRequiredViewAsType(source, R.id.death_quantity_sheep, "field 'deathQuantitySheep'", AppCompatEditText.class);
    target.originStockChicken = Utils.findRequiredViewAsType(source, R.id.origin_stock_chicken, "field 'originStockChicken'", AppCompatEditText.class);
    target.currentStockChicken = Utils.findRequiredViewAsType(source, R.id.current_stock_chicken, "field 'currentStockChicken'", TextView.class);
    target.deathQuantityChicken = Utils.findRequiredViewAsType(source, R.id.death_quantity_chicken, "field 'deathQuantityChicken'", AppCompatEditText.class);
    target.originStockDuck = Utils.findRequiredViewAsType(source, R.id.origin_stock_duck, "field 'originStockDuck'", AppCompatEditText.class);
    target.currentStockDuck = Utils.findRequiredViewAsType(source, R.id.current_stock_duck, "field 'currentStockDuck'", TextView.class);
    target.deathQuantityDuck = Utils.findRequiredViewAsType(source, R.id.death_quantity_duck, "field 'deathQuantityDuck'", AppCompatEditText.class);
    target.originStockGoose = Utils.findRequiredViewAsType(source, R.id.origin_stock_goose, "field 'originStockGoose'", AppCompatEditText.class);
    target.currentStockGoose = Utils.findRequiredViewAsType(source, R.id.current_stock_goose, "field 'currentStockGoose'", TextView.class);
    target.deathQuantityGoose = Utils.findRequiredViewAsType(source, R.id.death_quantity_goose, "field 'deathQuantityGoose'", AppCompatEditText.class);
    target.originStockOther = Utils.findRequiredViewAsType(source, R.id.origin_stock_other, "field 'originStockOther'", AppCompatEditText.class);
    target.currentStockOther = Utils.findRequiredViewAsType(source, R.id.current_stock_other, "field 'currentStockOther'", TextView.class);
    target.deathQuantityOther = Utils.findRequiredViewAsType(source, R.id.death_quantity_other, "field 'deathQuantityOther'", AppCompatEditText.class);
    // The submit view is found once and serves both as the fragment's Button field and as the
    // click target, which is why the error description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStockFragment target = this.target;
    // Reading the field into a local and nulling it first makes a repeated unbind fail fast
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.originStockPig = null;
    target.donText = null;
    target.currentStockPig = null;
    target.deathQuantityPig = null;
    target.originStockCow = null;
    target.currentStockCow = null;
    target.deathQuantityCow = null;
    target.originStockSheep = null;
    target.currentStockSheep = null;
    target.deathQuantitySheep = null;
    target.originStockChicken = null;
    target.currentStockChicken = null;
    target.deathQuantityChicken = null;
    target.originStockDuck = null;
    target.currentStockDuck = null;
    target.deathQuantityDuck = null;
    target.originStockGoose = null;
    target.currentStockGoose = null;
    target.deathQuantityGoose = null;
    target.originStockOther = null;
    target.currentStockOther = null;
    target.deathQuantityOther = null;
    target.submit = null;

    // Removing the listener drops the anonymous listener holding the final target reference; the
    // field is then cleared so the button view itself is no longer held.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
