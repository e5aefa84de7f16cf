/*
 * Hosts five tabbed purchase-record lists and owns the model they fetch through. initView creates
 * the model and builds the five fragments. It then either hands a fixed farmId to every fragment,
 * or, when the launching intent has no farmId, shows a filter button that opens
 * BreedFileGovFilterActivity. Finally it binds the pager and the tab strip.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter.gov;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.PurchasingCenterModel;
import com.mz.djt.model.PurchasingCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter.TitleWhitFragment;
import com.mz.djt.ui.task.yzda.BreedFileGovFilterActivity;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRecordGovActivity extends BaseActivity {
    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    /**
     * Static, so all instances share one model and each initView replaces it. getModel returns
     * null until initView has run.
     */
    private static PurchasingCenterModel mModel;

    public PurchasingCenterModel getModel() {
        return mModel;
    }

    @Override
    public void initView() {
        setChildTitle("采购中心");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });
        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);
        mModel = new PurchasingCenterModelImp();
        // A limit of 5 exceeds the four neighbours any page can have, so all five list fragments
        // stay alive and keep their loaded pages.
        mPagers.setOffscreenPageLimit(5);
        List<TitleWhitFragment> fragments = new ArrayList<>();
        MaterialListGovFragment materialListGovFragment = new MaterialListGovFragment();
        DrugListForGovFragment drugListForGovFragment = new DrugListForGovFragment();
        VaccineListForGovFragment vaccineListForGovFragment = new VaccineListForGovFragment();
        IntroductionListForGovFragment introductionListForGovFragment = new IntroductionListForGovFragment();
        OtherListForGovFrament otherListForGovFrament = new OtherListForGovFrament();

        Intent intent = getIntent();
        // With a farmId extra, the lists are fixed to that farm and no filter button is shown.
        if (intent.hasExtra("farmId")) {
            long farmId = intent.getLongExtra("farmId", 0);
            // The same Bundle instance is set on all five fragments.
            Bundle bundle = new Bundle();
            bundle.putLong("farmId",farmId);
            materialListGovFragment.setArguments(bundle);
            drugListForGovFragment.setArguments(bundle);
            vaccineListForGovFragment.setArguments(bundle);
            introductionListForGovFragment.setArguments(bundle);
            otherListForGovFrament.setArguments(bundle);
        } else {
            // Without a farmId, the filter button is the way to choose filters, which the lists
            // receive by broadcast.
            setRightButtonBackground(R.drawable.filter);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(v -> {
                startActivity(BreedFileGovFilterActivity.class, null);
            });
        }

        TitleWhitFragment fragment_material = new TitleWhitFragment("原料购置", materialListGovFragment);
        TitleWhitFragment fragment_drug = new TitleWhitFragment("药物购置", drugListForGovFragment);
        TitleWhitFragment fragment_vaccine = new TitleWhitFragment("疫苗购置", vaccineListForGovFragment);
        TitleWhitFragment fragment_introduction = new TitleWhitFragment("引种记录", introductionListForGovFragment);
        TitleWhitFragment fragment_other = new TitleWhitFragment("其它购买", otherListForGovFrament);
        // The order of these adds is the tab order shown.
        fragments.add(fragment_material);
        fragments.add(fragment_drug);
        fragments.add(fragment_vaccine);
        fragments.add(fragment_introduction);
        fragments.add(fragment_other);
        TabsWithFragmentPagerAdapter adapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mPagers.setAdapter(adapter);
        // The strip builds its tabs from the pager's adapter, so it is bound after setAdapter.
        mTabs.setViewPager(mPagers);
        // Converts the integer sp resource into pixels for the current display before applying it
        // as the tab text size.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }
}
