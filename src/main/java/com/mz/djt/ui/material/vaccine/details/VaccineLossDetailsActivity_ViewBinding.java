/*
 * Wires a VaccineLossDetailsActivity to its layout views. The constructor looks up fifteen
 * required views under a root view, casts each to its expected type and stores it in the matching
 * activity field. Four of them (vaccine name, loss reason, treatment and submit) also get
 * debounced click listeners that all forward to the activity's single onViewClicked method. Those
 * four views are kept in fields so that unbind can later detach their listeners. After unbind the
 * activity's view fields are null, and a second unbind call throws.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class VaccineLossDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets this to null and uses that as its marker
   * that bindings are already cleared.
   */
  private VaccineLossDetailsActivity target;

  /**
   * Keeps the vaccine-name view so unbind can remove its click listener; the next three fields do
   * the same for the loss-reason, treatment and submit views.
   */
  private View view2131298409;

  private View view2131297049;

  private View view2131297855;

  private View view2131297695;

  @UiThread
  public VaccineLossDetailsActivity_ViewBinding(VaccineLossDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccineLossDetailsActivity_ViewBinding(final VaccineLossDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only names the field in the failure raised when a required id is
    // missing or has the wrong type.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextColLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextColForSelectLayout.class);
    target.userCare = Utils.findRequiredViewAsType(source, R.id.user_care, "field 'userCare'", TextColForSelectLayout.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextColForSelectLayout.class);
    // Clickable views are fetched as plain View first so that the same instance can be cast into
    // the activity field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.vaccine_name, "field 'vaccineName' and method 'onViewClicked'");
    target.vaccineName = Utils.castView(view, R.id.vaccine_name, "field 'vaccineName'", TextColForSelectLayout.class);
    view2131298409 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked has to tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextColLayout.class);
    target.productFactory = Utils.findRequiredViewAsType(source, R.id.product_factory, "field 'productFactory'", TextColLayout.class);
    target.batch = Utils.findRequiredViewAsType(source, R.id.batch, "field 'batch'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.loss_reason, "field 'lossReason' and method 'onViewClicked'");
    target.lossReason = Utils.castView(view, R.id.loss_reason, "field 'lossReason'", TextColLayout.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.treatment, "field 'treatment' and method 'onViewClicked'");
    target.treatment = Utils.castView(view, R.id.treatment, "field 'treatment'", TextColLayout.class);
    view2131297855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unitScale = Utils.findRequiredViewAsType(source, R.id.unit_scale, "field 'unitScale'", AppCompatEditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", Spinner.class);
    target.unitVaccine = Utils.findRequiredViewAsType(source, R.id.unit_vaccine, "field 'unitVaccine'", TextColLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineLossDetailsActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.date = null;
    target.userName = null;
    target.userCare = null;
    target.user = null;
    target.vaccineName = null;
    target.quantity = null;
    target.productFactory = null;
    target.batch = null;
    target.lossReason = null;
    target.treatment = null;
    target.submitButton = null;
    target.unitScale = null;
    target.unit = null;
    target.unitVaccine = null;

    // Each anonymous listener captures the final target, so clearing the listeners stops views
    // that outlive this binding from holding on to the activity.
    view2131298409.setOnClickListener(null);
    view2131298409 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297855.setOnClickListener(null);
    view2131297855 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
  }
}
