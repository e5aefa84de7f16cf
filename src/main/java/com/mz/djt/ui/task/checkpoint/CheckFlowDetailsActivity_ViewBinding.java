/*
 * Binds the views of CheckFlowDetailsActivity's layout into that activity's fields, using
 * ButterKnife's Unbinder contract. The constructor looks up each view id under a root view and
 * assigns it, typed, to the matching field of the target activity. unbind() later sets every one
 * of those same fields back to null and drops the target reference. The target is therefore the
 * only state shared by the two phases. Construction must come first, and unbind() may run only
 * once.
 */
package com.mz.djt.ui.task.checkpoint;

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

public class CheckFlowDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills; it is set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private CheckFlowDetailsActivity target;

  @UiThread
  public CheckFlowDetailsActivity_ViewBinding(CheckFlowDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckFlowDetailsActivity_ViewBinding(CheckFlowDetailsActivity target, View source) {
    // Stored before any lookup so unbind() can reach the same activity later.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. If
    // the view is absent or of another type it throws, and the quoted text names the field in the
    // error.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    // Six fields use TextColForSelectLayout: date, userFor, location, checkResult, hasSign and
    // checkPoint. The rest of the Text* fields use TextColLayout. If a layout changes a widget's
    // class, the class here must change with it.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextColForSelectLayout.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextColLayout.class);
    target.produceAddressDetails = Utils.findRequiredViewAsType(source, R.id.produce_address_details, "field 'produceAddressDetails'", TextColLayout.class);
    target.distinctDetails = Utils.findRequiredViewAsType(source, R.id.distinct_details, "field 'distinctDetails'", TextColLayout.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextColLayout.class);
    target.carrierMan = Utils.findRequiredViewAsType(source, R.id.carrier_man, "field 'carrierMan'", TextColLayout.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextColLayout.class);
    target.animalType = Utils.findRequiredViewAsType(source, R.id.animal_type, "field 'animalType'", TextColLayout.class);
    target.userFor = Utils.findRequiredViewAsType(source, R.id.user_for, "field 'userFor'", TextColForSelectLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextColForSelectLayout.class);
    target.inQuantity = Utils.findRequiredViewAsType(source, R.id.in_quantity, "field 'inQuantity'", TextColLayout.class);
    target.outQuantity = Utils.findRequiredViewAsType(source, R.id.out_quantity, "field 'outQuantity'", TextColLayout.class);
    target.treatmentQuantity = Utils.findRequiredViewAsType(source, R.id.treatment_quantity, "field 'treatmentQuantity'", TextColLayout.class);
    target.deathQuantity = Utils.findRequiredViewAsType(source, R.id.death_quantity, "field 'deathQuantity'", TextColLayout.class);
    target.checkResult = Utils.findRequiredViewAsType(source, R.id.check_result, "field 'checkResult'", TextColForSelectLayout.class);
    target.accessDepartment = Utils.findRequiredViewAsType(source, R.id.access_department, "field 'accessDepartment'", TextColLayout.class);
    target.quarantineNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_number, "field 'quarantineNumber'", TextColLayout.class);
    target.disinfectNumber = Utils.findRequiredViewAsType(source, R.id.disinfect_number, "field 'disinfectNumber'", TextColLayout.class);
    target.hasSign = Utils.findRequiredViewAsType(source, R.id.has_sign, "field 'hasSign'", TextColForSelectLayout.class);
    target.certDepartment = Utils.findRequiredViewAsType(source, R.id.cert_department, "field 'certDepartment'", TextColLayout.class);
    target.otherCert = Utils.findRequiredViewAsType(source, R.id.other_cert, "field 'otherCert'", TextColLayout.class);
    target.otherCertNumber = Utils.findRequiredViewAsType(source, R.id.other_cert_number, "field 'otherCertNumber'", TextColLayout.class);
    target.lawBreakReason = Utils.findRequiredViewAsType(source, R.id.law_break_reason, "field 'lawBreakReason'", TextColLayout.class);
    target.policePunish = Utils.findRequiredViewAsType(source, R.id.police_punish, "field 'policePunish'", TextColLayout.class);
    target.policeManage = Utils.findRequiredViewAsType(source, R.id.police_manage, "field 'policeManage'", TextColLayout.class);
    target.punishMoney = Utils.findRequiredViewAsType(source, R.id.punish_money, "field 'punishMoney'", TextColLayout.class);
    target.manageMoney = Utils.findRequiredViewAsType(source, R.id.manage_money, "field 'manageMoney'", TextColLayout.class);
    target.throughResult = Utils.findRequiredViewAsType(source, R.id.through_result, "field 'throughResult'", TextColLayout.class);
    target.supervisor = Utils.findRequiredViewAsType(source, R.id.supervisor, "field 'supervisor'", TextColLayout.class);
    // Three fields are not Text* layouts: submitBtn is a Button, photos is a RecyclerView and
    // quarantinePhoto is an ImageView.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.checkPoint = Utils.findRequiredViewAsType(source, R.id.check_point, "field 'checkPoint'", TextColForSelectLayout.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextColLayout.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    target.quarantinePhoto = Utils.findRequiredViewAsType(source, R.id.quarantine_photo, "field 'quarantinePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled below.
    CheckFlowDetailsActivity target = this.target;
    // Guards against a second unbind(): after the first call the target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder no longer refers to the activity once unbind() has run.
    this.target = null;

    // Every field assigned in the constructor is nulled here, 35 in total. A field added to one
    // list must be added to the other too.
    target.number = null;
    target.date = null;
    target.origin = null;
    target.produceAddressDetails = null;
    target.distinctDetails = null;
    target.carNumber = null;
    target.carrierMan = null;
    target.owner = null;
    target.animalType = null;
    target.userFor = null;
    target.location = null;
    target.inQuantity = null;
    target.outQuantity = null;
    target.treatmentQuantity = null;
    target.deathQuantity = null;
    target.checkResult = null;
    target.accessDepartment = null;
    target.quarantineNumber = null;
    target.disinfectNumber = null;
    target.hasSign = null;
    target.certDepartment = null;
    target.otherCert = null;
    target.otherCertNumber = null;
    target.lawBreakReason = null;
    target.policePunish = null;
    target.policeManage = null;
    target.punishMoney = null;
    target.manageMoney = null;
    target.throughResult = null;
    target.supervisor = null;
    target.submitBtn = null;
    target.checkPoint = null;
    target.unit = null;
    target.photos = null;
    target.quarantinePhoto = null;
  }
}
