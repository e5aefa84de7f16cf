/*
 * Looks up each annotated view of ExpiredTreatmentActivity by id under a root view and assigns it
 * to the matching field, then clears all of them on unbind. The one-argument constructor uses the
 * window's decor view as that root. Utils.findRequiredViewAsType raises an error that quotes the
 * given field description when a view is missing or has the wrong type, so the layout must hold
 * all ten ids. unbind works once: target is nulled first, so a second call throws
 * IllegalStateException.
 */
package com.mz.djt.ui.account.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class ExpiredTreatmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private ExpiredTreatmentActivity target;

  @UiThread
  public ExpiredTreatmentActivity_ViewBinding(ExpiredTreatmentActivity target) {
    // The decor view covers the whole window, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpiredTreatmentActivity_ViewBinding(ExpiredTreatmentActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's class against the field type, so for example a plain view
    // under the drug_name id would fail here.
    target.drugName = Utils.findRequiredViewAsType(source, R.id.drug_name, "field 'drugName'", TextColLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextColLayout.class);
    target.termValidity = Utils.findRequiredViewAsType(source, R.id.term_validity, "field 'termValidity'", TextColLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextColLayout.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextColLayout.class);
    target.lossPrice = Utils.findRequiredViewAsType(source, R.id.loss_price, "field 'lossPrice'", TextColLayout.class);
    target.reasonSelect = Utils.findRequiredViewAsType(source, R.id.reason_select, "field 'reasonSelect'", TextColForSelectLayout.class);
    target.rvLossDrug = Utils.findRequiredViewAsType(source, R.id.rv_loss_drug, "field 'rvLossDrug'", RecyclerView.class);
    target.ivSupervisionSignature = Utils.findRequiredViewAsType(source, R.id.iv_supervision_signature, "field 'ivSupervisionSignature'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ExpiredTreatmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is destroyed.
    target.drugName = null;
    target.productName = null;
    target.termValidity = null;
    target.count = null;
    target.unitPrice = null;
    target.lossPrice = null;
    target.reasonSelect = null;
    target.rvLossDrug = null;
    target.ivSupervisionSignature = null;
    target.submit = null;
  }
}
