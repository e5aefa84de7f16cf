/*
 * Connects RetailYzcAccountFragment's view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each view by id in the source view and stores it in
 * the matching field. unbind sets those same fields to null and may run only once. The fragment
 * receives an instance as the Unbinder returned by ButterKnife.bind in initView, and calls unbind
 * in onDestroy.
 */
package com.mz.djt.ui.task.shda.yzcda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.utils.CustomViewPager;

public class RetailYzcAccountFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private RetailYzcAccountFragment target;

    @UiThread
    public RetailYzcAccountFragment_ViewBinding(RetailYzcAccountFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and have the given type. The quoted field name
        // appears in the error raised when it doesn't, so a layout missing any of these ids fails
        // here rather than later.
        target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'dateTime'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobile'", TextView.class);
        // border is stored as a plain View, so only its presence is checked, not its type.
        target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", AdvancedPagerSlidingTabStrip.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.stockPig = Utils.findRequiredViewAsType(source, R.id.stock_pig, "field 'stockPig'", TextView.class);
        target.stockCow = Utils.findRequiredViewAsType(source, R.id.stock_cow, "field 'stockCow'", TextView.class);
        target.stockSheep = Utils.findRequiredViewAsType(source, R.id.stock_sheep, "field 'stockSheep'", TextView.class);
        target.stockChicken = Utils.findRequiredViewAsType(source, R.id.stock_chicken, "field 'stockChicken'", TextView.class);
        target.stockDuck = Utils.findRequiredViewAsType(source, R.id.stock_duck, "field 'stockDuck'", TextView.class);
        target.stockGoose = Utils.findRequiredViewAsType(source, R.id.stock_goose, "field 'stockGoose'", TextView.class);
        target.stockOther = Utils.findRequiredViewAsType(source, R.id.stock_other, "field 'stockOther'", TextView.class);
        target.immunePig = Utils.findRequiredViewAsType(source, R.id.immune_pig, "field 'immunePig'", TextView.class);
        target.immuneCow = Utils.findRequiredViewAsType(source, R.id.immune_cow, "field 'immuneCow'", TextView.class);
        target.immuneSheep = Utils.findRequiredViewAsType(source, R.id.immune_sheep, "field 'immuneSheep'", TextView.class);
        target.immuneChicken = Utils.findRequiredViewAsType(source, R.id.immune_chicken, "field 'immuneChicken'", TextView.class);
        target.immuneDuck = Utils.findRequiredViewAsType(source, R.id.immune_duck, "field 'immuneDuck'", TextView.class);
        target.immuneGoose = Utils.findRequiredViewAsType(source, R.id.immune_goose, "field 'immuneGoose'", TextView.class);
        target.immuneOther = Utils.findRequiredViewAsType(source, R.id.immune_other, "field 'immuneOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetailYzcAccountFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // holds the fragment.
        this.target = null;

        // Only the fields set in the constructor are cleared; unbinder, itemBean and the
        // fragment's other plain fields keep their values.
        target.owner = null;
        target.dateTime = null;
        target.type = null;
        target.mobile = null;
        target.border = null;
        target.tabs = null;
        target.pager = null;
        target.drawer = null;
        target.stockPig = null;
        target.stockCow = null;
        target.stockSheep = null;
        target.stockChicken = null;
        target.stockDuck = null;
        target.stockGoose = null;
        target.stockOther = null;
        target.immunePig = null;
        target.immuneCow = null;
        target.immuneSheep = null;
        target.immuneChicken = null;
        target.immuneDuck = null;
        target.immuneGoose = null;
        target.immuneOther = null;
    }
}
