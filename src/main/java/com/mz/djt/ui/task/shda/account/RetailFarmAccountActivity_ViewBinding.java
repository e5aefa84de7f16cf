/*
 * Looks up the account activity's header text views, tab strip and pager by id, stores them on its
 * fields, and nulls them again on unbind; no listeners are installed, so releasing only clears the
 * six fields.
 */
package com.mz.djt.ui.task.shda.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.utils.CustomViewPager;

public class RetailFarmAccountActivity_ViewBinding implements Unbinder {
  private RetailFarmAccountActivity target;

  @UiThread
  public RetailFarmAccountActivity_ViewBinding(RetailFarmAccountActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, which
    // covers the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailFarmAccountActivity_ViewBinding(RetailFarmAccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // the layout must supply all six views.
    target.mOwnerView = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwnerView'", TextView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mMobileView'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'dateTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", AdvancedPagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailFarmAccountActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOwnerView = null;
    target.mMobileView = null;
    target.dateTime = null;
    target.type = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
