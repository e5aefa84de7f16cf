/*
 * Binds the owner, village and phone text views, the tab strip and the pager of a
 * VillageVetAccountActivity to views under a root view. unbind nulls them again.
 */
package com.mz.djt.ui.archivesTown.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.utils.CustomViewPager;

public class VillageVetAccountActivity_ViewBinding implements Unbinder {
  private VillageVetAccountActivity target;

  @UiThread
  public VillageVetAccountActivity_ViewBinding(VillageVetAccountActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so lookups cover
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageVetAccountActivity_ViewBinding(VillageVetAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that message.
    target.mOwnerView = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwnerView'", TextView.class);
    target.mVillageView = Utils.findRequiredViewAsType(source, R.id.village, "field 'mVillageView'", TextView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mMobileView'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", AdvancedPagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageVetAccountActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOwnerView = null;
    target.mVillageView = null;
    target.mMobileView = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
