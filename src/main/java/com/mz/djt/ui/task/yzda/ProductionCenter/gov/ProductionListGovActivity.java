/*
 * Hosts three tabs (production, feed and veterinary drug records) for government users and owns
 * the ProductionCenterModel that the tab fragments reach through getModel. When the launching
 * intent carries "farmId", one Bundle holding that id becomes the arguments of all three fragments
 * and no filter button is shown. Without it, a right button opens BreedFileGovFilterActivity.
 * mModel is created in initView before the pager receives its adapter.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter.gov;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.ui.task.yzda.BreedFileGovFilterActivity;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *  @Description:生产中心
 */
public class ProductionListGovActivity extends BaseActivity {
    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    private ProductionCenterModel mModel;

    public ProductionCenterModel getModel() {
        return mModel;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }

    @Override
    public void initView() {
        setChildTitle("生产中心");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager)findViewById(R.id.pager);
        mModel = new ProductionCentreModelImp();
        // A limit of 3 is more than the two neighbours a three-page pager needs, so every tab
        // fragment stays alive and keeps its loaded list when tabs are switched.
        mPagers.setOffscreenPageLimit(3);
        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> listFragment = new ArrayList<>();


        ProduceListGovFragment produceListGovFragment = new ProduceListGovFragment();
        FeedRecordGovFragment feedRecordGovFragment = new FeedRecordGovFragment();
        DrugRecordListGovFragment drugRecordListGovFragment = new DrugRecordListGovFragment();

        Intent in  = getIntent();
        if (in.hasExtra("farmId")){
            long farmId = getIntent().getLongExtra("farmId",0);
            Bundle bundle= new Bundle();
            // The same Bundle instance is given to all three fragments, so they all start filtered
            // to this farm.
            bundle.putLong("farmId",farmId);
            produceListGovFragment.setArguments(bundle);
            feedRecordGovFragment.setArguments(bundle);
            drugRecordListGovFragment.setArguments(bundle);
        }else {
            // The filter button appears only when no farm was fixed by the intent.
            setRightButtonBackground(R.drawable.filter);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(v -> startActivity(BreedFileGovFilterActivity.class,null));
        }


        // The order of these entries sets the tab order: production records first, then feed, then
        // drugs.
        TabsWithFragmentPagerAdapter.TitleWhitFragment fragment1 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("生产记录", produceListGovFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment fragment2 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("饲料记录", feedRecordGovFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment fragment3 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("兽药记录", drugRecordListGovFragment);
        listFragment.add(fragment1);
        listFragment.add(fragment2);
        listFragment.add(fragment3);

        TabsWithFragmentPagerAdapter mAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), listFragment);
        mPagers.setAdapter(mAdapter);
        mTabs.setViewPager(mPagers);
        // The integer resource is treated as sp and converted to pixels using the current display
        // metrics, because setTextSize takes a pixel value here.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(
                R.integer.tab_text_size), getResources().getDisplayMetrics()));
    }


}
