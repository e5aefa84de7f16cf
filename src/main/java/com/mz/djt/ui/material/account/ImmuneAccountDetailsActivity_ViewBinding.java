/*
 * Connects the sixteen TextColLayout fields of ImmuneAccountDetailsActivity to views found by id,
 * and sets them all back to null on unbind. The one-argument constructor searches the window's
 * decor view. unbind may run only once.
 */
package com.mz.djt.ui.material.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColLayout;

public class ImmuneAccountDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private ImmuneAccountDetailsActivity target;

  @UiThread
  public ImmuneAccountDetailsActivity_ViewBinding(ImmuneAccountDetailsActivity target) {
    // The decor view is the window's top view, so the search covers the title bar and the child
    // layout alike.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmuneAccountDetailsActivity_ViewBinding(ImmuneAccountDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextColLayout, and names the
    // field in the message. The first failure stops binding, so later fields stay unset.
    target.mNumberCol = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberCol'", TextColLayout.class);
    target.mVillageCol = Utils.findRequiredViewAsType(source, R.id.village, "field 'mVillageCol'", TextColLayout.class);
    target.mOwnerCol = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwnerCol'", TextColLayout.class);
    target.mPhoneCol = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneCol'", TextColLayout.class);
    target.mDateCol = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateCol'", TextColLayout.class);
    target.mAnimalTypeCol = Utils.findRequiredViewAsType(source, R.id.animal_type, "field 'mAnimalTypeCol'", TextColLayout.class);
    target.mDaysCol = Utils.findRequiredViewAsType(source, R.id.days, "field 'mDaysCol'", TextColLayout.class);
    target.mTypeCol = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeCol'", TextColLayout.class);
    target.mTimesCol = Utils.findRequiredViewAsType(source, R.id.times, "field 'mTimesCol'", TextColLayout.class);
    target.mQuantityCol = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantityCol'", TextColLayout.class);
    target.mVaccineNameCol = Utils.findRequiredViewAsType(source, R.id.vaccine_name, "field 'mVaccineNameCol'", TextColLayout.class);
    target.mAccessNoCol = Utils.findRequiredViewAsType(source, R.id.access_no, "field 'mAccessNoCol'", TextColLayout.class);
    target.mBatchCol = Utils.findRequiredViewAsType(source, R.id.batch, "field 'mBatchCol'", TextColLayout.class);
    target.mUseQuantityCol = Utils.findRequiredViewAsType(source, R.id.use_quantity, "field 'mUseQuantityCol'", TextColLayout.class);
    target.mUnitCol = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitCol'", TextColLayout.class);
    target.mVetNameCol = Utils.findRequiredViewAsType(source, R.id.vet_name, "field 'mVetNameCol'", TextColLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a second call hits the null check and
    // throws IllegalStateException.
    ImmuneAccountDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity object no longer keeps its views reachable
    // after unbind.
    target.mNumberCol = null;
    target.mVillageCol = null;
    target.mOwnerCol = null;
    target.mPhoneCol = null;
    target.mDateCol = null;
    target.mAnimalTypeCol = null;
    target.mDaysCol = null;
    target.mTypeCol = null;
    target.mTimesCol = null;
    target.mQuantityCol = null;
    target.mVaccineNameCol = null;
    target.mAccessNoCol = null;
    target.mBatchCol = null;
    target.mUseQuantityCol = null;
    target.mUnitCol = null;
    target.mVetNameCol = null;
  }
}
