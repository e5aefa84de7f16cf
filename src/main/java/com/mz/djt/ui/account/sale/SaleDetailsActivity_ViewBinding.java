/*
 * Binds the sale details layout's views onto the fields of a SaleDetailsActivity and clears them
 * again. The one-argument constructor takes the activity's window decor view as the root. The
 * two-argument constructor then looks up each id under that root and stores it, cast to the
 * field's type, in the matching activity field. unbind drops every one of those references and can
 * succeed only once per binding.
 */
package com.mz.djt.ui.account.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class SaleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private SaleDetailsActivity target;

  @UiThread
  public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target) {
    // Searches the whole window, so the activity's layout must already be in place, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.mNumberCol = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberCol'", TextColLayout.class);
    target.mCustomerCol = Utils.findRequiredViewAsType(source, R.id.customer, "field 'mCustomerCol'", TextColLayout.class);
    target.mCustomerMobileCol = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'mCustomerMobileCol'", TextColLayout.class);
    target.mCustomerAddressCol = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'mCustomerAddressCol'", TextColLayout.class);
    target.mOutTypeCol = Utils.findRequiredViewAsType(source, R.id.out_type, "field 'mOutTypeCol'", TextColForSelectLayout.class);
    target.mOutDateCol = Utils.findRequiredViewAsType(source, R.id.out_date, "field 'mOutDateCol'", TextColForSelectLayout.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mSceneImage = Utils.findRequiredViewAsType(source, R.id.scene, "field 'mSceneImage'", ImageView.class);
    target.mSearchBtnCol = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtnCol'", Button.class);
    target.mMedicineNameCol = Utils.findRequiredViewAsType(source, R.id.medicine_name, "field 'mMedicineNameCol'", TextColLayout.class);
    target.mMedicineBatchCol = Utils.findRequiredViewAsType(source, R.id.medicine_batch, "field 'mMedicineBatchCol'", TextColLayout.class);
    target.mMedicineQuantityCol = Utils.findRequiredViewAsType(source, R.id.medicine_quantity, "field 'mMedicineQuantityCol'", TextColLayout.class);
    target.mMedicineUnitPriceCol = Utils.findRequiredViewAsType(source, R.id.medicine_unit_price, "field 'mMedicineUnitPriceCol'", TextColLayout.class);
    target.mMedicineRemarkCol = Utils.findRequiredViewAsType(source, R.id.medicine_remark, "field 'mMedicineRemarkCol'", TextColLayout.class);
    target.mTotalCol = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalCol'", TextColLayout.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local first so the member can be nulled before the fields, leaving the binding
    // marked cleared even if a later step throws.
    SaleDetailsActivity target = this.target;
    // A second unbind call fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not kept alive through the activity
    // after unbinding.
    target.mNumberCol = null;
    target.mCustomerCol = null;
    target.mCustomerMobileCol = null;
    target.mCustomerAddressCol = null;
    target.mOutTypeCol = null;
    target.mOutDateCol = null;
    target.mSearchContainer = null;
    target.mSearchEdit = null;
    target.mSceneImage = null;
    target.mSearchBtnCol = null;
    target.mMedicineNameCol = null;
    target.mMedicineBatchCol = null;
    target.mMedicineQuantityCol = null;
    target.mMedicineUnitPriceCol = null;
    target.mMedicineRemarkCol = null;
    target.mTotalCol = null;
    target.mSubmitBtn = null;
  }
}
