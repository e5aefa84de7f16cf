/*
 * Binds a CImmuneDetailsFragment to the views inside a source view. The constructor looks up each
 * view by resource id, casts it to the expected widget type and stores it in the fragment's
 * matching field. It also attaches debounced click listeners to six views, and every listener
 * forwards to the fragment's single onViewClicked method. Those six views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind clears every
 * fragment field and listener that the constructor set, and it may run only once per instance.
 */
package com.mz.djt.ui.task.shda.account;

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
import com.mz.djt.ui.components.DivisionColLayout;

/**
 * Implements Unbinder so the fragment can hold this object and release all bindings through one
 * unbind call.
 */
public class CImmuneDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null in unbind; a null value marks this binding as
   * already released.
   */
  private CImmuneDetailsFragment target;

  /**
   * Holds the ll_pig_mark view so unbind can remove its click listener; the next five fields do
   * the same for ll_cow_mark, ll_sheep_mark, btn_submit, date and type.
   */
  private View view2131297024;

  private View view2131297008;

  private View view2131297032;

  private View view2131296408;

  private View view2131296542;

  private View view2131298383;

  /**
   * Must run on the main thread, because it touches views and sets listeners. If a required id is
   * missing from source, or the view there has an incompatible type, the Utils lookups throw
   * instead of leaving a field null. The quoted description in each call names the field or method
   * in that error.
   */
  @UiThread
  public CImmuneDetailsFragment_ViewBinding(final CImmuneDetailsFragment target, View source) {
    this.target = target;

    // This local is reused for each view that needs both a field and a click listener, so the
    // looked-up view can be cast and also have its listener set.
    View view;
    // The type argument is the project's own DivisionColLayout, so that layout must declare this
    // id with that class or a subclass.
    target.dcImmuneMsg = Utils.findRequiredViewAsType(source, R.id.dc_immune_msg, "field 'dcImmuneMsg'", DivisionColLayout.class);
    target.tvTitleIllness = Utils.findRequiredViewAsType(source, R.id.tv_title_illness, "field 'tvTitleIllness'", TextView.class);
    target.tvTitleStock = Utils.findRequiredViewAsType(source, R.id.tv_title_stock, "field 'tvTitleStock'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvSwineFeverStock = Utils.findRequiredViewAsType(source, R.id.tv_swine_fever_stock, "field 'tvSwineFeverStock'", TextView.class);
    // The quantity views for these vaccine rows are bound as EditText, while the matching stock
    // views are plain TextView.
    target.tvSwineFeverQuantity = Utils.findRequiredViewAsType(source, R.id.tv_swine_fever_quantity, "field 'tvSwineFeverQuantity'", EditText.class);
    target.llSwineFever = Utils.findRequiredViewAsType(source, R.id.ll_swine_fever, "field 'llSwineFever'", LinearLayout.class);
    target.tvMouthIllnessStock = Utils.findRequiredViewAsType(source, R.id.tv_mouth_illness_stock, "field 'tvMouthIllnessStock'", TextView.class);
    target.tvMouthIllnessQuantity = Utils.findRequiredViewAsType(source, R.id.tv_mouth_illness_quantity, "field 'tvMouthIllnessQuantity'", EditText.class);
    target.llMouthIllness = Utils.findRequiredViewAsType(source, R.id.ll_mouth_illness, "field 'llMouthIllness'", LinearLayout.class);
    target.tvEarIllnessStock = Utils.findRequiredViewAsType(source, R.id.tv_ear_illness_stock, "field 'tvEarIllnessStock'", TextView.class);
    target.tvEarIllnessQuantity = Utils.findRequiredViewAsType(source, R.id.tv_ear_illness_quantity, "field 'tvEarIllnessQuantity'", EditText.class);
    target.llEarIllness = Utils.findRequiredViewAsType(source, R.id.ll_ear_illness, "field 'llEarIllness'", LinearLayout.class);
    target.tvPigMarkStock = Utils.findRequiredViewAsType(source, R.id.tv_pig_mark_stock, "field 'tvPigMarkStock'", TextView.class);
    // Unlike the vaccine quantity fields, the mark quantities (pig, cow, sheep) are bound as
    // TextView rather than EditText, and each mark row gets an arrow image and a click listener
    // instead.
    target.tvPigMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_pig_mark_quantity, "field 'tvPigMarkQuantity'", TextView.class);
    target.pigArrow = Utils.findRequiredViewAsType(source, R.id.pig_arrow, "field 'pigArrow'", ImageView.class);
    // findRequiredView is split from castView here because this view is both stored in a field and
    // given a listener; the description names both uses so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.ll_pig_mark, "field 'llPigMark' and method 'onViewClicked'");
    target.llPigMark = Utils.castView(view, R.id.ll_pig_mark, "field 'llPigMark'", LinearLayout.class);
    // Kept so that unbind can later remove this listener; the field is not reassigned anywhere
    // else.
    view2131297024 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked must branch on the clicked
        // view, for example by its id, to tell the rows, the submit button, date and type apart.
        target.onViewClicked(p0);
      }
    });
    target.tvCowMouthStock = Utils.findRequiredViewAsType(source, R.id.tv_cow_mouth_stock, "field 'tvCowMouthStock'", TextView.class);
    target.tvCowMouthQuantity = Utils.findRequiredViewAsType(source, R.id.tv_cow_mouth_quantity, "field 'tvCowMouthQuantity'", EditText.class);
    target.llCowMouth = Utils.findRequiredViewAsType(source, R.id.ll_cow_mouth, "field 'llCowMouth'", LinearLayout.class);
    target.tvCowMarkStock = Utils.findRequiredViewAsType(source, R.id.tv_cow_mark_stock, "field 'tvCowMarkStock'", TextView.class);
    target.tvCowMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_cow_mark_quantity, "field 'tvCowMarkQuantity'", TextView.class);
    target.cowArrow = Utils.findRequiredViewAsType(source, R.id.cow_arrow, "field 'cowArrow'", ImageView.class);
    // The cow mark row follows the same pattern as the pig mark row: a field, a stored view and a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_cow_mark, "field 'llCowMark' and method 'onViewClicked'");
    target.llCowMark = Utils.castView(view, R.id.ll_cow_mark, "field 'llCowMark'", LinearLayout.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSheepMouthStock = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mouth_stock, "field 'tvSheepMouthStock'", TextView.class);
    target.tvSheepMouthQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mouth_quantity, "field 'tvSheepMouthQuantity'", EditText.class);
    target.llSheepMouth = Utils.findRequiredViewAsType(source, R.id.ll_sheep_mouth, "field 'llSheepMouth'", LinearLayout.class);
    target.tvSheepRuminantStock = Utils.findRequiredViewAsType(source, R.id.tv_sheep_ruminant_stock, "field 'tvSheepRuminantStock'", TextView.class);
    target.tvSheepRuminantQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_ruminant_quantity, "field 'tvSheepRuminantQuantity'", EditText.class);
    target.llSheepRuminant = Utils.findRequiredViewAsType(source, R.id.ll_sheep_ruminant, "field 'llSheepRuminant'", LinearLayout.class);
    target.tvSheepMarkStock = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mark_stock, "field 'tvSheepMarkStock'", TextView.class);
    target.tvSheepMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mark_quantity, "field 'tvSheepMarkQuantity'", TextView.class);
    target.sheepArrow = Utils.findRequiredViewAsType(source, R.id.sheep_arrow, "field 'sheepArrow'", ImageView.class);
    // The sheep mark row is the third clickable mark row, bound the same way as the pig and cow
    // rows.
    view = Utils.findRequiredView(source, R.id.ll_sheep_mark, "field 'llSheepMark' and method 'onViewClicked'");
    target.llSheepMark = Utils.castView(view, R.id.ll_sheep_mark, "field 'llSheepMark'", LinearLayout.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChickenFluStock = Utils.findRequiredViewAsType(source, R.id.tv_chicken_flu_stock, "field 'tvChickenFluStock'", TextView.class);
    target.tvChickenFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_chicken_flu_quantity, "field 'tvChickenFluQuantity'", EditText.class);
    target.llChickenFlu = Utils.findRequiredViewAsType(source, R.id.ll_chicken_flu, "field 'llChickenFlu'", LinearLayout.class);
    target.tvNewcastleDiseaseStock = Utils.findRequiredViewAsType(source, R.id.tv_newcastle_disease_stock, "field 'tvNewcastleDiseaseStock'", TextView.class);
    target.tvNewcastleDiseaseQuantity = Utils.findRequiredViewAsType(source, R.id.tv_newcastle_disease_quantity, "field 'tvNewcastleDiseaseQuantity'", EditText.class);
    target.llNewcastleDisease = Utils.findRequiredViewAsType(source, R.id.ll_newcastle_disease, "field 'llNewcastleDisease'", LinearLayout.class);
    target.tvDuckFluStock = Utils.findRequiredViewAsType(source, R.id.tv_duck_flu_stock, "field 'tvDuckFluStock'", TextView.class);
    target.tvDuckFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_duck_flu_quantity, "field 'tvDuckFluQuantity'", EditText.class);
    target.llDuckFlu = Utils.findRequiredViewAsType(source, R.id.ll_duck_flu, "field 'llDuckFlu'", LinearLayout.class);
    target.tvGooseFluStock = Utils.findRequiredViewAsType(source, R.id.tv_goose_flu_stock, "field 'tvGooseFluStock'", TextView.class);
    target.tvGooseFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_goose_flu_quantity, "field 'tvGooseFluQuantity'", EditText.class);
    target.llGooseFlu = Utils.findRequiredViewAsType(source, R.id.ll_goose_flu, "field 'llGooseFlu'", LinearLayout.class);
    target.tvOtherStock = Utils.findRequiredViewAsType(source, R.id.tv_other_stock, "field 'tvOtherStock'", TextView.class);
    target.tvOtherQuantity = Utils.findRequiredViewAsType(source, R.id.tv_other_quantity, "field 'tvOtherQuantity'", EditText.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // The submit button gets both a typed Button field and a forwarding click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date and type views are bound only for clicks; the fragment gets no field for them, so
    // only this binding keeps a reference, for unbind.
    view = Utils.findRequiredView(source, R.id.date, "method 'onViewClicked'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "method 'onViewClicked'");
    view2131298383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so an override must call this method to clear the fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local because the field is set to null before the fragment's
    // fields are cleared.
    CImmuneDetailsFragment target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field set by the constructor is set back to null, so the fragment no longer refers
    // to views from the released layout.
    target.dcImmuneMsg = null;
    target.tvTitleIllness = null;
    target.tvTitleStock = null;
    target.llTitle = null;
    target.tvSwineFeverStock = null;
    target.tvSwineFeverQuantity = null;
    target.llSwineFever = null;
    target.tvMouthIllnessStock = null;
    target.tvMouthIllnessQuantity = null;
    target.llMouthIllness = null;
    target.tvEarIllnessStock = null;
    target.tvEarIllnessQuantity = null;
    target.llEarIllness = null;
    target.tvPigMarkStock = null;
    target.tvPigMarkQuantity = null;
    target.pigArrow = null;
    target.llPigMark = null;
    target.tvCowMouthStock = null;
    target.tvCowMouthQuantity = null;
    target.llCowMouth = null;
    target.tvCowMarkStock = null;
    target.tvCowMarkQuantity = null;
    target.cowArrow = null;
    target.llCowMark = null;
    target.tvSheepMouthStock = null;
    target.tvSheepMouthQuantity = null;
    target.llSheepMouth = null;
    target.tvSheepRuminantStock = null;
    target.tvSheepRuminantQuantity = null;
    target.llSheepRuminant = null;
    target.tvSheepMarkStock = null;
    target.tvSheepMarkQuantity = null;
    target.sheepArrow = null;
    target.llSheepMark = null;
    target.tvChickenFluStock = null;
    target.tvChickenFluQuantity = null;
    target.llChickenFlu = null;
    target.tvNewcastleDiseaseStock = null;
    target.tvNewcastleDiseaseQuantity = null;
    target.llNewcastleDisease = null;
    target.tvDuckFluStock = null;
    target.tvDuckFluQuantity = null;
    target.llDuckFlu = null;
    target.tvGooseFluStock = null;
    target.tvGooseFluQuantity = null;
    target.llGooseFlu = null;
    target.tvOtherStock = null;
    target.tvOtherQuantity = null;
    target.llOther = null;
    target.btnSubmit = null;

    // Each listener is detached before its field is cleared. Each anonymous listener captures
    // target, so a view left holding one would still keep the fragment reachable.
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131298383.setOnClickListener(null);
    view2131298383 = null;
  }
}
