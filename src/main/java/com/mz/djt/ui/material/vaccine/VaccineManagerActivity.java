/*
 * Builds the vaccine management screen: a tab strip over a pager whose tabs depend on the role
 * code stored under "approleCode". Stock is always first and loss always last. The middle tab is
 * receive for village vets and farm epidemic staff, issue for town and city watchers, and absent
 * for any other role. A page listener tracks the current index in selectedPage, and the add button
 * reads it. Views are bound with ButterKnife in initView and released in onDestroy.
 */
package com.mz.djt.ui.material.vaccine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.material.vaccine.details.VaccineLossDetailsActivity;
import com.mz.djt.ui.material.vaccine.flow.VaccineFlowFragment;
import com.mz.djt.ui.material.vaccine.loss.VaccineLossFragment;
import com.mz.djt.ui.material.vaccine.store.VaccineStoreFragment;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：疫苗管理界面
 *
 */
public class VaccineManagerActivity extends BaseActivity {

    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    CustomViewPager mPagers;
    private Unbinder mUnbinder;
    // 当前Tab页下标
    private int selectedPage;

    private TabsWithFragmentPagerAdapter mAdapter;


    @Override
    public void initView() {
        setChildTitle("疫苗管理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonBackground(R.drawable.add);
        setRightButton(v ->{

            // The role is re-read on each click; Integer.valueOf throws NumberFormatException if
            // the stored text is not a decimal integer.
            int roleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
            // For these two roles the tabs are stock, receive and loss, so index 2 is the loss
            // tab; every other role or tab makes the click do nothing.
            if (selectedPage == 2 && (roleCode == RoleEnum.VILLAGE_VET.getRoleCode() || roleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()))
            {
                startActivity(VaccineLossDetailsActivity.class, null);
            }
        });

        // Binding must come before mTabs and mPagers are used below, since
        // VaccineManagerActivity_ViewBinding is what assigns them.
        mUnbinder = ButterKnife.bind(VaccineManagerActivity.this);
        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> fragments = new ArrayList<>();

        // 状态 3 的疫苗流转页Fragment
        VaccineFlowFragment vaccineFlowFragment1 = new VaccineFlowFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 3);
        vaccineFlowFragment1.setArguments(bundle1);

        // 状态 4 的疫苗流转页Fragment
        VaccineFlowFragment vaccineFlowFragment2 = new VaccineFlowFragment();
        Bundle bundle2 = new Bundle();
        // This status-4 instance backs both the receive and the issue tab; at most one of them is
        // added, so it never sits in the pager twice.
        bundle2.putInt("status", 4);
        vaccineFlowFragment2.setArguments(bundle2);

        // 状态 5 的疫苗流转页Fragment
        VaccineFlowFragment vaccineFlowFragment3 = new VaccineFlowFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 5);
        vaccineFlowFragment3.setArguments(bundle3);

        // 报损页面Fragment
        VaccineLossFragment vaccineLossFragment = new VaccineLossFragment();
        // 签收页面Fragment
        TabsWithFragmentPagerAdapter.TitleWhitFragment f1 = new TabsWithFragmentPagerAdapter
                .TitleWhitFragment("签收", vaccineFlowFragment2);
        // 下发页面Fragment
        TabsWithFragmentPagerAdapter.TitleWhitFragment f2 = new TabsWithFragmentPagerAdapter
                .TitleWhitFragment("下发", vaccineFlowFragment2);
        // 库存页面Fragment
        TabsWithFragmentPagerAdapter.TitleWhitFragment f3 = new TabsWithFragmentPagerAdapter
                .TitleWhitFragment("库存", new VaccineStoreFragment());
        // 领用页面
        TabsWithFragmentPagerAdapter.TitleWhitFragment f4 = new TabsWithFragmentPagerAdapter
                .TitleWhitFragment("领用", vaccineFlowFragment1);
        // 下发页面
        TabsWithFragmentPagerAdapter.TitleWhitFragment f5 = new TabsWithFragmentPagerAdapter
                .TitleWhitFragment("下发", vaccineFlowFragment3);
        // 报损页面
        TabsWithFragmentPagerAdapter.TitleWhitFragment f6 = new TabsWithFragmentPagerAdapter
                .TitleWhitFragment("报损", vaccineLossFragment);

        // 库存tab页
        fragments.add(f3);
        // A role in neither group gets only stock and loss, which puts loss at index 1 and leaves
        // the index-2 rules below unmet.
        int roleCode = Integer.valueOf(new PreferencesUtil
                (ImApplication.mAppContext).get("approleCode"));
        if (roleCode == RoleEnum.VILLAGE_VET.getRoleCode() || roleCode == RoleEnum.FARM_EPIDEMIC
                .getRoleCode()) {
            // 养殖场与村级兽医有签收操作
            fragments.add(f1);
        } else if (roleCode == RoleEnum.TOWN_WATCHER.getRoleCode() || roleCode == RoleEnum
                .CITY_WATCHER.getRoleCode()) {
            // 镇级及市级有下发操作
            fragments.add(f2);
        }
        // 报损tab页
        fragments.add(f6);

        // Tab order is list order: stock, then the role tab if any, then loss.
        mAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mPagers.setAdapter(mAdapter);
        mTabs.setViewPager(mPagers);
        // There are at most three pages, so a limit of 4 keeps every page alive and no fragment is
        // rebuilt when switching tabs.
        mPagers.setOffscreenPageLimit(4);
        // Treats the integer resource as sp and converts it to pixels with the display's scaled
        // density; for example, 14 at a scale of 2.0 gives 28, and the int cast truncates any
        // fraction.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size), getResources()
                        .getDisplayMetrics()));

        // 每次重新进入模块，默认显示初始Tab页
        selectedPage = VaccineConstants.TAB_INITIAL_INDEX;
        // Resetting to the first tab keeps selectedPage matching the page that is actually shown,
        // because the add-button check relies on it.
        mTabs.setSelectItem(selectedPage);
        mPagers.setCurrentItem(VaccineConstants.TAB_INITIAL_INDEX);

        // This listener is the only place selectedPage changes after start-up, which keeps the
        // click handler and the button visibility in step.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;

                int roleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
                // This repeats the click handler's role-and-index rule, so the button shows only
                // where pressing it does something.
                if ((roleCode == RoleEnum.VILLAGE_VET.getRoleCode() || roleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) && selectedPage == 2)
                {
                    setRightButtonVisibility(View.VISIBLE);
                }
                else {
                    setRightButtonVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if initView never ran, so the check prevents a NullPointerException
        // during teardown.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }






    @Override
    public int getChildLayoutId() {
        // The layout must contain views with ids tabs and pager, because the binding requires both
        // and fails without them.
        return R.layout.activity_vaccine_manager;
    }



}
