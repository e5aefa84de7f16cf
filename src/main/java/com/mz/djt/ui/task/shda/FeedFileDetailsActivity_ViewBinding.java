/*
 * Looks up each view the feed-file details activity needs by id inside a source view and stores it
 * into that activity's fields. These cover the header rows, the submit button, the date selector,
 * and an original-stock, current-stock and death-count input for each animal kind. The submit and
 * date views also get debounced click listeners, and both listeners call the activity's
 * onViewClicked with the clicked view. The constructor runs once, after the layout exists. unbind
 * then clears every field and listener and may run only once; a second call throws.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class FeedFileDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private FeedFileDetailsActivity target;

  /**
   * Kept apart from target.submit so unbind can still reach the view to detach its listener after
   * the activity's fields are nulled.
   */
  private View viewSubmit;

  /**
   * Same role as viewSubmit, for the date selector.
   */
  private View viewDate;

  @UiThread
  public FeedFileDetailsActivity_ViewBinding(FeedFileDetailsActivity target) {
    // Searches the whole window's decor view, so this constructor works only after the activity's
    // content view is set; any missing required id makes the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedFileDetailsActivity_ViewBinding(final FeedFileDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent or the view is not of the
    // given class, and the message uses the quoted description to name the field.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextColLayout.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextColLayout.class);
    // The mobile field is bound to the view with id phone, so the field name and the layout id
    // differ here.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobile'", TextColLayout.class);
    target.originStockPig = Utils.findRequiredViewAsType(source, R.id.origin_stock_pig, "field 'originStockPig'", AppCompatEditText.class);
    target.currentStockPig = Utils.findRequiredViewAsType(source, R.id.current_stock_pig, "field 'currentStockPig'", AppCompatEditText.class);
    target.deathQuantityPig = Utils.findRequiredViewAsType(source, R.id.death_quantity_pig, "field 'deathQuantityPig'", AppCompatEditText.class);
    target.originStockCow = Utils.findRequiredViewAsType(source, R.id.origin_stock_cow, "field 'originStockCow'", AppCompatEditText.class);
    target.currentStockCow = Utils.findRequiredViewAsType(source, R.id.current_stock_cow, "field 'currentStockCow'", AppCompatEditText.class);
    target.deathQuantityCow = Utils.findRequiredViewAsType(source, R.id.death_quantity_cow, "field 'deathQuantityCow'", AppCompatEditText.class);
    target.originStockSheep = Utils.findRequiredViewAsType(source, R.id.origin_stock_sheep, "field 'originStockSheep'", AppCompatEditText.class);
    target.currentStockSheep = Utils.findRequiredViewAsType(source, R.id.current_stock_sheep, "field 'currentStockSheep'", AppCompatEditText.class);
    target.deathQuantitySheep = Utils.findRequiredViewAsType(source, R.id.death_quantity_sheep, "field 'deathQuantitySheep'", AppCompatEditText.class);
    target.originStockChicken = Utils.findRequiredViewAsType(source, R.id.origin_stock_chicken, "field 'originStockChicken'", AppCompatEditText.class);
    target.currentStockChicken = Utils.findRequiredViewAsType(source, R.id.current_stock_chicken, "field 'currentStockChicken'", AppCompatEditText.class);
    target.deathQuantityChicken = Utils.findRequiredViewAsType(source, R.id.death_quantity_chicken, "field 'deathQuantityChicken'", AppCompatEditText.class);
    target.originStockDuck = Utils.findRequiredViewAsType(source, R.id.origin_stock_duck, "field 'originStockDuck'", AppCompatEditText.class);
    target.currentStockDuck = Utils.findRequiredViewAsType(source, R.id.current_stock_duck, "field 'currentStockDuck'", AppCompatEditText.class);
    target.deathQuantityDuck = Utils.findRequiredViewAsType(source, R.id.death_quantity_duck, "field 'deathQuantityDuck'", AppCompatEditText.class);
    target.originStockGoose = Utils.findRequiredViewAsType(source, R.id.origin_stock_goose, "field 'originStockGoose'", AppCompatEditText.class);
    target.currentStockGoose = Utils.findRequiredViewAsType(source, R.id.current_stock_goose, "field 'currentStockGoose'", AppCompatEditText.class);
    target.deathQuantityGoose = Utils.findRequiredViewAsType(source, R.id.death_quantity_goose, "field 'deathQuantityGoose'", AppCompatEditText.class);
    target.originStockOther = Utils.findRequiredViewAsType(source, R.id.origin_stock_other, "field 'originStockOther'", AppCompatEditText.class);
    target.currentStockOther = Utils.findRequiredViewAsType(source, R.id.current_stock_other, "field 'currentStockOther'", AppCompatEditText.class);
    target.deathQuantityOther = Utils.findRequiredViewAsType(source, R.id.death_quantity_other, "field 'deathQuantityOther'", AppCompatEditText.class);
    // Looked up untyped first so that one reference serves three uses: the cast into
    // target.submit, the copy kept for unbind, and the listener registration.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextColForSelectLayout.class);
    viewDate = view;
    // Shares onViewClicked with submit; the activity receives the clicked view v and must tell the
    // two sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFileDetailsActivity target = this.target;
    // Makes unbind one-shot: the first call clears target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding drops its reference to the activity even if a
    // later statement fails.
    this.target = null;

    target.number = null;
    target.village = null;
    target.owner = null;
    target.mobile = null;
    target.originStockPig = null;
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
    target.date = null;

    // Listeners are removed through the saved views because target.submit and target.date were
    // already set to null above.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}
