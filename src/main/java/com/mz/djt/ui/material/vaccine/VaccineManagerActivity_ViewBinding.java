package com.mz.djt.ui.material.vaccine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.utils.CustomViewPager;

/**
 * Assigns VaccineManagerActivity's mTabs and mPagers from the views with ids tabs and pager,
 * searching the window's decor view when no source is given. Utils.findRequiredViewAsType fails if
 * either view is missing or has another type. unbind nulls both fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
public class VaccineManagerActivity_ViewBinding implements Unbinder {
  private VaccineManagerActivity target;

  @UiThread
  public VaccineManagerActivity_ViewBinding(VaccineManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccineManagerActivity_ViewBinding(VaccineManagerActivity target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", AdvancedPagerSlidingTabStrip.class);
    target.mPagers = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPagers'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPagers = null;
  }
}
