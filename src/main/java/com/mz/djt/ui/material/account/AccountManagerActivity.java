/*
 * Hosts a two-tab pager for account queries: one tab lists immunization records and the other
 * lists ear-tag records. initView sets up the title bar with a back button. It then binds the
 * pager and tab strip through ButterKnife and wires one pager adapter to both. onDestroy releases
 * the bindings.
 */
package com.mz.djt.ui.material.account;

import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter.TitleWhitFragment;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerActivity extends BaseActivity {
    @BindView(R.id.pager)
    CustomViewPager mPagers;
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mTabs;
    private TabsWithFragmentPagerAdapter mAdapter;
    private Unbinder mUnbinder;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
        setChildTitle("台账查询");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        // This must run before mPagers and mTabs are used below, because both bound fields are
        // null until this call.
        mUnbinder = ButterKnife.bind(this);

        List<TitleWhitFragment> twfs = new ArrayList<>();
        TitleWhitFragment f1 = new TitleWhitFragment("免疫台账", new ImmuneAccountFragment());
        TitleWhitFragment f2 = new TitleWhitFragment("佩标台账", new EarMarkAccountFragment());
        twfs.add(f1);
        twfs.add(f2);
        // Tab order follows list order: the immunization tab comes first and the ear-tag tab
        // second.
        mAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), twfs);
        mPagers.setAdapter(mAdapter);
        mTabs.setViewPager(mPagers);

        // With only two pages, a limit of 2 keeps both tab fragments created while either one is
        // shown, so switching tabs does not rebuild them.
        mPagers.setOffscreenPageLimit(2);

        // The integer resource is read as sp, converted to pixels for the current display, then
        // truncated to int. For example, 14 sp at a scaled density of 2.0 gives 28 px.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
