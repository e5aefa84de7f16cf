/*
 * Hosts three tabs, for breeding, immune and input records, for one farm passed in its intent. It
 * keeps the current tab index in sync from both tab clicks and swipes. The right button uses that
 * index to open the matching add screen and passes the same farm along. A result with request code
 * 666 carries date, animal type and village filters, which are forwarded to all three tab
 * fragments.
 */
package com.mz.djt.ui.task.shda;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetailBreedFileListActivity extends BaseActivity {


    public static final String RETAIL_FARM = "retailFarmId";

    /**
     * The farm bean is stored under RETAIL_FARM, the key both this activity and InputFileFragment
     * read.
     */
    public static void actionStart(Context context, RetailsFarmListItemBean retailsFarmListItemBean){
        Intent intent = new Intent(context, RetailBreedFileListActivity.class);
        intent.putExtra(RETAIL_FARM, retailsFarmListItemBean);
        context.startActivity(intent);
    }

    /**
     * Index of the visible tab, 0 to 2, matching the order the fragments are added to the pager
     * list.
     */
    private int selected = 0;

    /**
     * Fragments are kept in fields so onActivityResult can pass filters to them directly.
     */
    private CFeedFileFragment feedFileFragment;
    private CImmuneFileFragment immuneFileFragment;
    private InputFileFragment inputFileFragment;

    @Override
    public void initView() {
        setChildTitle("散户档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> {
            finishActivity();
        });

        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(v -> {

            // Without a farm extra the add button does nothing, since every target screen is given
            // that farm.
            if (!getIntent().hasExtra(RETAIL_FARM)) {
                return;
            }
            // tab order: 0 feed, 1 immune, 2 input
            if (selected == 0) {
                Intent intent = new Intent(this, FeedFileDetailsActivity.class);
                // The cast picks the putExtra(String, Parcelable) overload for the generic
                // getParcelableExtra result.
                intent.putExtra(RETAIL_FARM, (Parcelable) getIntent().getParcelableExtra(RETAIL_FARM));
                startActivity(intent);
            } else if (selected == 1) {
                Intent intent = new Intent(this, CImmuneDetailsActivity.class);
                intent.putExtra(RETAIL_FARM, (Parcelable) getIntent().getParcelableExtra(RETAIL_FARM));
                startActivity(intent);
            }else if (selected == 2) {
                Intent intent = new Intent(this, InputDetailsActivity.class);
                intent.putExtra(RETAIL_FARM, (Parcelable) getIntent().getParcelableExtra(RETAIL_FARM));
                startActivity(intent);
            }
        });

        AdvancedPagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        CustomViewPager viewPager = findViewById(R.id.pager);
        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> list = new ArrayList<>();
        feedFileFragment = new CFeedFileFragment();
        immuneFileFragment = new CImmuneFileFragment();
        inputFileFragment = new InputFileFragment();
        TabsWithFragmentPagerAdapter.TitleWhitFragment base1 = new TabsWithFragmentPagerAdapter.TitleWhitFragment(
                "养殖档案", feedFileFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment base2 = new TabsWithFragmentPagerAdapter.TitleWhitFragment(
                "免疫档案", immuneFileFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment base3 = new TabsWithFragmentPagerAdapter.TitleWhitFragment(
                "投入品", inputFileFragment);

        list.add(base1);
        list.add(base2);
        list.add(base3);
        TabsWithFragmentPagerAdapter pagerAdapter = new TabsWithFragmentPagerAdapter(
                getSupportFragmentManager(), list);

        // With three pages the limit is 3, so every tab fragment stays alive while the others are
        // shown.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);
        // Tab clicks and page changes both write selected, so tapping a tab and swiping both keep
        // it current.
        tabs.setOnTabClickListener(position -> selected = position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                selected = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any extras are read.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 666) {
            Date fromDate = (Date) data.getSerializableExtra("fromDate");
            Date toDate = (Date) data.getSerializableExtra("toDate");
            // Missing int extras default to 0.
            int animalType = data.getIntExtra("animalType", 0);
            int villageId= data.getIntExtra("villageId", 0);

            //同时完成时间筛选
            if (feedFileFragment != null) {
                feedFileFragment.filter(fromDate, toDate, animalType, villageId);
            }
            if (immuneFileFragment != null) {
                immuneFileFragment.filter(fromDate, toDate, animalType, villageId);
            }
            if (inputFileFragment != null) {
                inputFileFragment.filter(fromDate, toDate, animalType, villageId);

            }
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }
}
