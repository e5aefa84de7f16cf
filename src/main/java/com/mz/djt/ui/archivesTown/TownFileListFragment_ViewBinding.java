/*
 * ButterKnife view binding for TownFileListFragment: the constructor assigns the tab strip and the
 * pager from the inflated view, and unbind nulls them again.
 */
package com.mz.djt.ui.archivesTown;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.utils.CustomViewPager;

public class TownFileListFragment_ViewBinding implements Unbinder {
  private TownFileListFragment target;

  @UiThread
  public TownFileListFragment_ViewBinding(TownFileListFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", AdvancedPagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownFileListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind usable only once; calling it again throws.
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
