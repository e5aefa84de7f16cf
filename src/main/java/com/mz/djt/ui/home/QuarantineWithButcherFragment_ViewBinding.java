/*
 * Assigns the tab strip and pager of QuarantineWithButcherFragment from its inflated view, and
 * clears them again on unbind.
 */
package com.mz.djt.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.utils.CustomViewPager;

public class QuarantineWithButcherFragment_ViewBinding implements Unbinder {
  private QuarantineWithButcherFragment target;

  @UiThread
  public QuarantineWithButcherFragment_ViewBinding(QuarantineWithButcherFragment target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has a different type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", AdvancedPagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuarantineWithButcherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind reach the exception above.
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
