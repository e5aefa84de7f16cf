/*
 * ButterKnife view binding for EarMarkListActivity: the constructor looks up the tab strip and
 * pager in the given view and assigns them to the activity's fields, and unbind clears them again.
 * When only the activity is given, its window's decor view serves as the source, so the layout
 * must already be set.
 */
package com.mz.djt.ui.material.earMark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.utils.CustomViewPager;

public class EarMarkListActivity_ViewBinding implements Unbinder {
  private EarMarkListActivity target;

  @UiThread
  public EarMarkListActivity_ViewBinding(EarMarkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarMarkListActivity_ViewBinding(EarMarkListActivity target, View source) {
    this.target = target;

    // The lookup throws if no view with this id exists or it is not of the expected type, naming
    // the field in the message.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", AdvancedPagerSlidingTabStrip.class);
    target.mPagers = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPagers'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarMarkListActivity target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPagers = null;
  }
}
