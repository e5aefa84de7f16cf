/*
 * Connects FeedFileDetailsFragment's annotated fields to the views inside its root layout. The
 * constructor finds each view by id, checks its type, assigns it to the fragment, and attaches
 * debounced click listeners to the date and submit views that forward to onViewClicked. unbind
 * reverses all of this: it nulls every field, detaches both listeners and forgets the target, so a
 * second call fails. The fragment keeps the instance returned by ButterKnife.bind and must call
 * unbind once, when its view is destroyed.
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
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

/**
 * Implements Unbinder so the fragment can release its views through a single unbind call.
 */
public class FeedFileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and it doubles as the marker for whether
   * bindings have already been cleared.
   */
  private FeedFileDetailsFragment target;

  /**
   * The clickable views are stored so unbind can remove their listeners after the fragment fields
   * are nulled.
   */
  private View boundDateView; //保存date的事件View;
  private View boundSubmitView;

  /**
   * Each findRequired call throws IllegalStateException if the id is missing from the layout or
   * the view has the wrong type. The quoted description appears in that message, so a layout
   * mismatch fails immediately here.
   */
  @UiThread
  public FeedFileDetailsFragment_ViewBinding(final FeedFileDetailsFragment target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextColLayout.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextColLayout.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobile'", TextColLayout.class);
    // The date view is looked up untyped first because the same View object is both cast into the
    // field and given a listener.
    View view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextColForSelectLayout.class);
    boundDateView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so a double tap opens the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The animal label views are bound in the same order as their rows in the layout, each
    // followed by its initial, current and death editors.
    target.animalTypePig = Utils.findRequiredViewAsType(source, R.id.animal_type_pig, "field 'animalTypePig'",
        TextView.class);
    target.originStockPig = Utils.findRequiredViewAsType(source, R.id.origin_stock_pig, "field 'originStockPig'",
        AppCompatEditText.class);
    target.currentStockPig = Utils.findRequiredViewAsType(source, R.id.current_stock_pig, "field 'currentStockPig'",
        AppCompatEditText.class);
    target.deathQuantityPig = Utils.findRequiredViewAsType(source, R.id.death_quantity_pig, "field 'deathQuantityPig'",
        AppCompatEditText.class);
    target.animalTypeCow = Utils.findRequiredViewAsType(source, R.id.animal_type_cow, "field 'animalTypeCow'",
        TextView.class);
    target.originStockCow = Utils.findRequiredViewAsType(source, R.id.origin_stock_cow, "field 'originStockCow'",
        AppCompatEditText.class);
    target.currentStockCow = Utils.findRequiredViewAsType(source, R.id.current_stock_cow, "field 'currentStockCow'",
        AppCompatEditText.class);
    target.deathQuantityCow = Utils.findRequiredViewAsType(source, R.id.death_quantity_cow, "field 'deathQuantityCow'",
        AppCompatEditText.class);
    target.animalTypeSheep = Utils.findRequiredViewAsType(source, R.id.animal_type_sheep, "field 'animalTypeSheep'",
        TextView.class);
    target.originStockSheep = Utils.findRequiredViewAsType(source, R.id.origin_stock_sheep, "field 'originStockSheep'",
        AppCompatEditText.class);
    target.currentStockSheep = Utils.findRequiredViewAsType(source, R.id.current_stock_sheep, "field 'currentStockSheep'",
        AppCompatEditText.class);
    target.deathQuantitySheep = Utils.findRequiredViewAsType(source, R.id.death_quantity_sheep, "field 'deathQuantitySheep'",
        AppCompatEditText.class);
    target.animalTypeChicken = Utils.findRequiredViewAsType(source, R.id.animal_type_chicken, "field 'animalTypeChicken'",
        TextView.class);
    target.originStockChicken = Utils.findRequiredViewAsType(source, R.id.origin_stock_chicken, "field 'originStockChicken'",
        AppCompatEditText.class);
    target.currentStockChicken = Utils.findRequiredViewAsType(source, R.id.current_stock_chicken, "field 'currentStockChicken'",
        AppCompatEditText.class);
    target.deathQuantityChicken = Utils.findRequiredViewAsType(source, R.id.death_quantity_chicken, "field 'deathQuantityChicken'",
        AppCompatEditText.class);
    target.animalTypeDuck = Utils.findRequiredViewAsType(source, R.id.animal_type_duck, "field 'animalTypeDuck'",
        TextView.class);
    target.originStockDuck = Utils.findRequiredViewAsType(source, R.id.origin_stock_duck, "field 'originStockDuck'",
        AppCompatEditText.class);
    target.currentStockDuck = Utils.findRequiredViewAsType(source, R.id.current_stock_duck, "field 'currentStockDuck'",
        AppCompatEditText.class);
    target.deathQuantityDuck = Utils.findRequiredViewAsType(source, R.id.death_quantity_duck, "field 'deathQuantityDuck'",
        AppCompatEditText.class);
    target.animalTypeGoose = Utils.findRequiredViewAsType(source, R.id.animal_type_goose, "field 'animalTypeGoose'",
        TextView.class);
    target.originStockGoose = Utils.findRequiredViewAsType(source, R.id.origin_stock_goose, "field 'originStockGoose'",
        AppCompatEditText.class);
    target.currentStockGoose = Utils.findRequiredViewAsType(source, R.id.current_stock_goose, "field 'currentStockGoose'",
        AppCompatEditText.class);
    target.deathQuantityGoose = Utils.findRequiredViewAsType(source, R.id.death_quantity_goose, "field 'deathQuantityGoose'",
        AppCompatEditText.class);
    target.animalTypeOther = Utils.findRequiredViewAsType(source, R.id.animal_type_other, "field 'animalTypeOther'",
        TextView.class);
    target.originStockOther = Utils.findRequiredViewAsType(source, R.id.origin_stock_other, "field 'originStockOther'",
        AppCompatEditText.class);
    target.currentStockOther = Utils.findRequiredViewAsType(source, R.id.current_stock_other, "field 'currentStockOther'",
        AppCompatEditText.class);
    target.deathQuantityOther = Utils.findRequiredViewAsType(source, R.id.death_quantity_other, "field 'deathQuantityOther'",
        AppCompatEditText.class);
    // The local view variable is reused for submit. A debounced click here prevents a fast double
    // tap from submitting twice.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    boundSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Can be called only once, and a second call throws IllegalStateException. The target is copied
   * to a local variable before the field is cleared so the cleanup below can still reach it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedFileDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding onto destroyed views. Any later access to
    // them will fail with a NullPointerException.
    target.number = null;
    target.village = null;
    target.owner = null;
    target.mobile = null;
    target.date = null;
    target.animalTypePig = null;
    target.originStockPig = null;
    target.currentStockPig = null;
    target.deathQuantityPig = null;
    target.animalTypeCow = null;
    target.originStockCow = null;
    target.currentStockCow = null;
    target.deathQuantityCow = null;
    target.animalTypeSheep = null;
    target.originStockSheep = null;
    target.currentStockSheep = null;
    target.deathQuantitySheep = null;
    target.animalTypeChicken = null;
    target.originStockChicken = null;
    target.currentStockChicken = null;
    target.deathQuantityChicken = null;
    target.animalTypeDuck = null;
    target.originStockDuck = null;
    target.currentStockDuck = null;
    target.deathQuantityDuck = null;
    target.animalTypeGoose = null;
    target.originStockGoose = null;
    target.currentStockGoose = null;
    target.deathQuantityGoose = null;
    target.animalTypeOther = null;
    target.originStockOther = null;
    target.currentStockOther = null;
    target.deathQuantityOther = null;
    target.submit = null;

    // The anonymous listeners capture the target, so removing them drops the views' references
    // back to the fragment.
    boundDateView.setOnClickListener(null);
    boundDateView = null;

    boundSubmitView.setOnClickListener(null);
    boundSubmitView = null;
  }
}
