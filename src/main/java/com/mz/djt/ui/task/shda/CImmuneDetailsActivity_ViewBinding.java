/*
 * Connects the views of the immune-details screen to fields of CImmuneDetailsActivity and routes
 * taps on its submit button to onViewClicked. The constructor looks up each view by id under a
 * root view and stores it in the matching activity field. Binding fails if any view is missing or
 * has the wrong type. unbind later releases the views and the listener. Construct on the UI thread
 * after the layout is set, then call unbind once when the activity is torn down; a second unbind
 * throws.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class CImmuneDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private CImmuneDetailsActivity target;

  /**
   * Keeps the submit button view so unbind can detach its click listener after the activity field
   * has been cleared.
   */
  private View view2131296408;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * view is set; otherwise every lookup fails.
   */
  @UiThread
  public CImmuneDetailsActivity_ViewBinding(CImmuneDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the view to the given class. If the view is
   * absent or of another class, it throws with the quoted field text in the message. A layout edit
   * that drops or retypes a view therefore fails here, at bind time, rather than later.
   */
  @UiThread
  public CImmuneDetailsActivity_ViewBinding(final CImmuneDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleIllness = Utils.findRequiredViewAsType(source, R.id.tv_title_illness, "field 'tvTitleIllness'", TextView.class);
    target.tnowQuantity = Utils.findRequiredViewAsType(source, R.id.tnow_quantity, "field 'tnowQuantity'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvSwineFeverQuantity = Utils.findRequiredViewAsType(source, R.id.tv_swine_fever_quantity, "field 'tvSwineFeverQuantity'", EditText.class);
    target.llSwineFever = Utils.findRequiredViewAsType(source, R.id.ll_swine_fever, "field 'llSwineFever'", LinearLayout.class);
    target.tvMouthIllnessQuantity = Utils.findRequiredViewAsType(source, R.id.tv_mouth_illness_quantity, "field 'tvMouthIllnessQuantity'", EditText.class);
    target.llMouthIllness = Utils.findRequiredViewAsType(source, R.id.ll_mouth_illness, "field 'llMouthIllness'", LinearLayout.class);
    target.tvEarIllnessQuantity = Utils.findRequiredViewAsType(source, R.id.tv_ear_illness_quantity, "field 'tvEarIllnessQuantity'", EditText.class);
    target.llEarIllness = Utils.findRequiredViewAsType(source, R.id.ll_ear_illness, "field 'llEarIllness'", LinearLayout.class);
    // The mark-quantity rows (pig, cow, sheep) bind a TextView plus an arrow ImageView, while the
    // other quantity rows bind editable EditText fields. Changing a view's type in the layout
    // requires the matching class here.
    target.tvPigMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_pig_mark_quantity, "field 'tvPigMarkQuantity'", TextView.class);
    target.pigArrow = Utils.findRequiredViewAsType(source, R.id.pig_arrow, "field 'pigArrow'", ImageView.class);
    target.llPigMark = Utils.findRequiredViewAsType(source, R.id.ll_pig_mark, "field 'llPigMark'", LinearLayout.class);
    target.tvCowMouthQuantity = Utils.findRequiredViewAsType(source, R.id.tv_cow_mouth_quantity, "field 'tvCowMouthQuantity'", EditText.class);
    target.llCowMouth = Utils.findRequiredViewAsType(source, R.id.ll_cow_mouth, "field 'llCowMouth'", LinearLayout.class);
    target.tvCowMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_cow_mark_quantity, "field 'tvCowMarkQuantity'", TextView.class);
    target.cowArrow = Utils.findRequiredViewAsType(source, R.id.cow_arrow, "field 'cowArrow'", ImageView.class);
    target.llCowMark = Utils.findRequiredViewAsType(source, R.id.ll_cow_mark, "field 'llCowMark'", LinearLayout.class);
    target.tvSheepMouthQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mouth_quantity, "field 'tvSheepMouthQuantity'", EditText.class);
    target.llSheepMouth = Utils.findRequiredViewAsType(source, R.id.ll_sheep_mouth, "field 'llSheepMouth'", LinearLayout.class);
    target.tvSheepRuminantQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_ruminant_quantity, "field 'tvSheepRuminantQuantity'", EditText.class);
    target.llSheepRuminant = Utils.findRequiredViewAsType(source, R.id.ll_sheep_ruminant, "field 'llSheepRuminant'", LinearLayout.class);
    target.tvSheepMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mark_quantity, "field 'tvSheepMarkQuantity'", TextView.class);
    target.sheepArrow = Utils.findRequiredViewAsType(source, R.id.sheep_arrow, "field 'sheepArrow'", ImageView.class);
    target.llSheepMark = Utils.findRequiredViewAsType(source, R.id.ll_sheep_mark, "field 'llSheepMark'", LinearLayout.class);
    target.tvChickenFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_chicken_flu_quantity, "field 'tvChickenFluQuantity'", EditText.class);
    target.llChickenFlu = Utils.findRequiredViewAsType(source, R.id.ll_chicken_flu, "field 'llChickenFlu'", LinearLayout.class);
    target.tvNewcastleDiseaseQuantity = Utils.findRequiredViewAsType(source, R.id.tv_newcastle_disease_quantity, "field 'tvNewcastleDiseaseQuantity'", EditText.class);
    target.llNewcastleDisease = Utils.findRequiredViewAsType(source, R.id.ll_newcastle_disease, "field 'llNewcastleDisease'", LinearLayout.class);
    target.tvDuckFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_duck_flu_quantity, "field 'tvDuckFluQuantity'", EditText.class);
    target.llDuckFlu = Utils.findRequiredViewAsType(source, R.id.ll_duck_flu, "field 'llDuckFlu'", LinearLayout.class);
    target.tvGooseFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_goose_flu_quantity, "field 'tvGooseFluQuantity'", EditText.class);
    target.llGooseFlu = Utils.findRequiredViewAsType(source, R.id.ll_goose_flu, "field 'llGooseFlu'", LinearLayout.class);
    target.tvOtherQuantity = Utils.findRequiredViewAsType(source, R.id.tv_other_quantity, "field 'tvOtherQuantity'", EditText.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // The submit button is found once as a plain View. The same reference then serves the typed
    // field, the stored listener owner and the listener setup.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296408 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed its
    // posted re-enable, so a rapid double tap normally calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, which stays set even after unbind nulls
        // this.target. unbind therefore has to remove the listener to stop further calls into the
        // activity.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the stored target before touching anything else. A second call then sees null and
   * throws IllegalStateException instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CImmuneDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the activity holds no view references after teardown.
    // Any code that reads these fields afterwards gets null.
    target.tvTitleIllness = null;
    target.tnowQuantity = null;
    target.llTitle = null;
    target.tvSwineFeverQuantity = null;
    target.llSwineFever = null;
    target.tvMouthIllnessQuantity = null;
    target.llMouthIllness = null;
    target.tvEarIllnessQuantity = null;
    target.llEarIllness = null;
    target.tvPigMarkQuantity = null;
    target.pigArrow = null;
    target.llPigMark = null;
    target.tvCowMouthQuantity = null;
    target.llCowMouth = null;
    target.tvCowMarkQuantity = null;
    target.cowArrow = null;
    target.llCowMark = null;
    target.tvSheepMouthQuantity = null;
    target.llSheepMouth = null;
    target.tvSheepRuminantQuantity = null;
    target.llSheepRuminant = null;
    target.tvSheepMarkQuantity = null;
    target.sheepArrow = null;
    target.llSheepMark = null;
    target.tvChickenFluQuantity = null;
    target.llChickenFlu = null;
    target.tvNewcastleDiseaseQuantity = null;
    target.llNewcastleDisease = null;
    target.tvDuckFluQuantity = null;
    target.llDuckFlu = null;
    target.tvGooseFluQuantity = null;
    target.llGooseFlu = null;
    target.tvOtherQuantity = null;
    target.llOther = null;
    target.btnSubmit = null;

    // Removing the listener stops the debounced callback from reaching the activity; the stored
    // button reference is then dropped.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
