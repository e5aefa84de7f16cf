/*
 * Shows the government-side list of origin quarantine applications as five tabs, each a
 * QuarantineGovListFragment for one status group chosen by its flag argument. The filter button
 * opens QuarantineFilterGovActivity, and its result comes back through onActivityResult to be
 * applied to every tab that has been created. A NEED_REFRESH result, sent back after the details
 * screen opened from a row, reloads those tabs with the filters they already hold. The adapter
 * keeps its own reference to each fragment so these calls can reach them.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.constants.QuarantineConstants;
import com.mz.djt.model.QuarantineCenterModel;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cdjy.choose.QuarantineFilterGovActivity;
import com.mz.djt.utils.CustomViewPager;

import java.util.Date;

public class QuarantineCenterGovActivity extends BaseActivity {

    /**
     * Created in initView and handed out through getQuarantineCenterModel.
     */
    private QuarantineCenterModel mModel;

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    private QuarantineCenterGovAdapter mAdapter;
    /**
     * Request code for the filter screen. Item adapters open the details screen with request code
     * NEED_REFRESH, which is handled next to this one in onActivityResult.
     */
    private final int FILTER = 110;

    /**
     * Returns null if called before initView has run.
     */
    public QuarantineCenterModel getQuarantineCenterModel() {
        return mModel;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }


    @Override
    public void initView() {
        this.setChildTitle("产地检疫申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        setRightButtonBackground(R.drawable.filter);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(view -> {
            Intent i = new Intent(this, QuarantineFilterGovActivity.class);
            startActivityForResult(i, FILTER);
        });
        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);
        mModel = new QuarantineCenterModelImp();
        // A limit of 5 keeps every one of the five pages alive once created, so refresh and filter
        // calls reach each tab that has been shown.
        mPagers.setOffscreenPageLimit(5);
        mAdapter = new QuarantineCenterGovAdapter(getSupportFragmentManager());
        mPagers.setAdapter(mAdapter);
        mTabs.setViewPager(mPagers);
        // The integer resource is treated as sp and converted to pixels for the screen. For
        // example, 14 sp at a density scale of 2 and font scale 1 becomes 28 px.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        // The strip and the pager are both set to index 1, so the screen opens on the second tab
        // (flag 2) rather than the first.
        mTabs.setSelectItem(1);
        mPagers.setCurrentItem(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. A cancelled result or any other result leaves the tabs as
        // they are.
        switch(resultCode) {
            case Activity.RESULT_OK:
                switch(requestCode) {
                    case FILTER: {
                        // Extras from the filter screen. A missing int extra reads as 0 and a
                        // missing date reads as null.
                        Date fromDate = (Date) data.getSerializableExtra("fromDate");
                        Date toDate = (Date) data.getSerializableExtra("toDate");
                        int isScale = data.getIntExtra("isScale", 0);
                        int applyStationId = data.getIntExtra("applyStationId", 0);
                        int certStationId = data.getIntExtra("certStationId", 0);
                        // The farm id is read as an int extra and widened to long for the adapter.
                        long farmId  = data.getIntExtra("retailFarmId", 0);
                        // Each created tab stores these values and reloads from page 1.
                        mAdapter.refresh(fromDate, toDate, isScale, applyStationId, certStationId, farmId);
                        break;
                    }
                    case QuarantineConstants.NEED_REFRESH:{//刷新
                        mAdapter.refresh();//刷新
                        break;
                    }

                }
                break;

        }
    }

    /**
     * Supplies the five tab fragments and passes refresh and filter calls on to them. Both refresh
     * overloads skip tabs whose fragment field is still null, so a tab created later does not
     * receive filter values given before it existed.
     */
    class QuarantineCenterGovAdapter extends FragmentPagerAdapter {

        private QuarantineGovListFragment qf1;
        private QuarantineGovListFragment qf2;
        private QuarantineGovListFragment qf3;
        private QuarantineGovListFragment qf4;
        private QuarantineGovListFragment qf5;
        private final String[] TITLES = new String[]{"全部", "待受理", "已受理", "已发证", "不发证"};

        public void refresh() {
            if(qf1 != null) qf1.RefreshData();
            if(qf2 != null) qf2.RefreshData();
            if(qf3 != null) qf3.RefreshData();
            if(qf4 != null) qf4.RefreshData();
            if(qf5 != null) qf5.RefreshData();
        }
        public void refresh(Date fromDate, Date toDate, int isScale, int applyStationId, int certStationId, long retailFarmId) {
            if(qf1 != null) qf1.filter(fromDate, toDate, isScale, applyStationId, certStationId, retailFarmId);
            if(qf2 != null) qf2.filter(fromDate, toDate, isScale, applyStationId, certStationId, retailFarmId);
            if(qf3 != null) qf3.filter(fromDate, toDate, isScale, applyStationId, certStationId, retailFarmId);
            if(qf4 != null) qf4.filter(fromDate, toDate, isScale, applyStationId, certStationId, retailFarmId);
            if(qf5 != null) qf5.filter(fromDate, toDate, isScale, applyStationId, certStationId, retailFarmId);
        }

        QuarantineCenterGovAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A fragment is created only the first time its position is requested and is then cached.
         * Its flag is the position plus one, so position 3 gives flag 4. Any position outside 0 to
         * 4 takes the default branch, which shares case 0 and returns the first tab.
         */
        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                default:
                    if(qf1 == null) {
                        qf1 = new QuarantineGovListFragment();
                        bundle.putInt("flag", 1);
                        qf1.setArguments(bundle);
                    }
                    return qf1;
                case 1:
                    if(qf2 == null) {
                        qf2 = new QuarantineGovListFragment();
                        bundle.putInt("flag", 2);
                        qf2.setArguments(bundle);
                    }
                    return qf2;
                case 2:
                    if(qf3 == null) {
                        qf3 = new QuarantineGovListFragment();
                        bundle.putInt("flag", 3);
                        qf3.setArguments(bundle);
                    }
                    return qf3;
                case 3:
                    if(qf4 == null) {
                        qf4 = new QuarantineGovListFragment();
                        bundle.putInt("flag", 4);
                        qf4.setArguments(bundle);
                    }
                    return qf4;
                case 4:
                    if(qf5 == null) {
                        qf5 = new QuarantineGovListFragment();
                        bundle.putInt("flag", 5);
                        qf5.setArguments(bundle);
                    }
                    return qf5;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored fragments are reattached without getItem, so the fields are set here too.
            Object item = super.instantiateItem(container, position);
            // Each position from 0 to 4 fills the same field that getItem would fill. Any other
            // position is not recorded.
            switch (position) {
                case 0: qf1 = (QuarantineGovListFragment) item; break;
                case 1: qf2 = (QuarantineGovListFragment) item; break;
                case 2: qf3 = (QuarantineGovListFragment) item; break;
                case 3: qf4 = (QuarantineGovListFragment) item; break;
                case 4: qf5 = (QuarantineGovListFragment) item; break;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 to 4; a larger position throws
            // ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // The tab count follows the title array. Adding a tab therefore also needs a new
            // field, a case in getItem and instantiateItem, and a call in both refresh methods.
            return TITLES.length;
        }
    }
}
