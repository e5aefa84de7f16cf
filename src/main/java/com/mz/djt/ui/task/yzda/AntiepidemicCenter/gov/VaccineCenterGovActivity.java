/*
 * Hosts the epidemic prevention center screen: five record lists in a tab strip over a view pager,
 * which all share one model obtained through getModel. If the launching intent carries "farmId",
 * the same Bundle holding it becomes the arguments of every list. Otherwise a filter button is
 * shown that opens BreedFileGovFilterActivity. The fragments cast their host to this class in
 * initView and call getModel from getData.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.gov;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.AntiepidemicCenterModel;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.ui.task.yzda.BreedFileGovFilterActivity;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 防疫中心
 */
public class VaccineCenterGovActivity extends BaseActivity {

    private CustomViewPager mPagers;
    /**
     * The field is static, so all instances share it and each initView replaces it with a new
     * AntiepidemicCenterModelImp.
     */
    private static AntiepidemicCenterModel mModel;
    private AdvancedPagerSlidingTabStrip mTabs;

    /**
     * Fragments reach the model through this getter. It returns whatever the latest initView
     * stored.
     */
    public AntiepidemicCenterModel getModel() {
        return mModel;
    }


    @Override
    public void initView() {
        setChildTitle("防疫中心");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mTabs = findViewById(R.id.tabs);
        mPagers = findViewById(R.id.pager);

        mModel = new AntiepidemicCenterModelImp();

        // A limit of 4 with five tabs keeps every other tab within range of any page; from tab 0,
        // tab 4 is four pages away. So once created, no list is torn down when the user switches
        // tabs.
        mPagers.setOffscreenPageLimit(4);
        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> listTabs = new ArrayList<>();

        ImmuneListGovFragment immuneListGovFragment = new ImmuneListGovFragment();
        DisinfectListGovFragment disinfectListGovFragment = new DisinfectListGovFragment();
        DiagnosisListGovFragment diagnosisListGovFragment = new DiagnosisListGovFragment();
        InspectionListGovFragment inspectionListGovFragment = new InspectionListGovFragment();
        HarmlessListGovFragment harmlessListGovFragment =new HarmlessListGovFragment();

        //判断farmId是否传入, 传入则交给各列表, 否则显示筛选按钮
        Intent intent = getIntent();
        // Either farmId goes to all five lists through one shared Bundle, or the filter button is
        // shown instead; both never happen together.
        if (intent.hasExtra("farmId")) {
            long farmId = intent.getLongExtra("farmId", 0);
            Bundle bundle = new Bundle();
            bundle.putLong("farmId", farmId);
            immuneListGovFragment.setArguments(bundle);
            disinfectListGovFragment.setArguments(bundle);
            diagnosisListGovFragment.setArguments(bundle);
            inspectionListGovFragment.setArguments(bundle);
            harmlessListGovFragment.setArguments(bundle);
        } else {
            setRightButtonBackground(R.drawable.filter);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(v -> {
                // Opens BreedFileGovFilterActivity with no extras.
                startActivity(BreedFileGovFilterActivity.class, null);
            });
        }


        TabsWithFragmentPagerAdapter.TitleWhitFragment immune = new TabsWithFragmentPagerAdapter.TitleWhitFragment("免疫记录", immuneListGovFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment disinfect = new TabsWithFragmentPagerAdapter.TitleWhitFragment("消毒记录", disinfectListGovFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment diagnosis = new TabsWithFragmentPagerAdapter.TitleWhitFragment("诊疗记录", diagnosisListGovFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment inspection = new TabsWithFragmentPagerAdapter.TitleWhitFragment("检验检测",inspectionListGovFragment );
        TabsWithFragmentPagerAdapter.TitleWhitFragment harmless = new TabsWithFragmentPagerAdapter.TitleWhitFragment("无害处理",harmlessListGovFragment);
        listTabs.add(immune);
        listTabs.add(disinfect);
        listTabs.add(diagnosis);
        listTabs.add(inspection);
        listTabs.add(harmless);

        // The tabs appear in the order they were added to listTabs, so the immune list is the
        // first page.
        TabsWithFragmentPagerAdapter tabsWithFragmentPagerAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), listTabs);
        mPagers.setAdapter(tabsWithFragmentPagerAdapter);
        mTabs.setViewPager(mPagers);

        // The integer resource is read as sp and converted to pixels. For example, 14 sp with a
        // scaled density of 2 gives 28 px.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics()));
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }

}
