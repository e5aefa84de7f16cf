/*
 * Shows a two-page drug archive screen, where a tab strip drives a pager. The pager's adapter
 * hands out one cached basic-information fragment and one filing-record fragment. The title bar's
 * right button is set up again whenever a tab is tapped. On the first tab it shows an edit toast,
 * and on the second an add icon that opens AddDrugArchiveActivity. initView gives the pager its
 * adapter before attaching the tab strip, since the strip reads its pages and titles from the
 * pager.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

public class DrugArchiveActivity extends BaseActivity{

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_qualification_archive;
    }

    @Override
    public void initView() {
        setChildTitle("药品档案");
        setLeftButtonBackground(R.drawable.back);
        // The initial right-button setup matches what the tab 0 branch below applies, because tab
        // 0 is selected at start.
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.update_img);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                showToast("点击编辑会变成可编辑状态");
            }
        });
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v->finishActivity());
        mTabs = (AdvancedPagerSlidingTabStrip)findViewById(R.id.tabs);
        mPagers = (CustomViewPager)findViewById(R.id.pager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild their lists.
        mPagers.setOffscreenPageLimit(2);
        QualificationAdapter adapter = new QualificationAdapter(getSupportFragmentManager());
        mPagers.setAdapter(adapter);
        mTabs.setViewPager(mPagers);
        // Converts the integer resource from sp to pixels; for example 14 with a scaled density of
        // 2.0 gives 28.0, truncated to 28.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        // Tab strip and pager are both set to page 0 so the highlighted tab and the shown page
        // agree.
        mTabs.setSelectItem(0);
        mPagers.setCurrentItem(0);
        // The right button changes only through this callback, that is, when a tab is tapped.
        mTabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                if(position==0){
                    DrugArchiveActivity.this.setRightButtonVisibility(View.GONE);
                    DrugArchiveActivity.this.setRightButtonVisibility(View.VISIBLE);
                    DrugArchiveActivity.this.setRightButtonBackground(R.drawable.update_img);
                    DrugArchiveActivity.this.setRightButton(new BaseRightClickListener() {
                        @Override
                        public void RightButtonClick(View v) {
                            showToast("点击编辑会变成可编辑状态");
                        }
                    });
                }else if(position==1){
                    // Tab 1 swaps in an add icon that opens AddDrugArchiveActivity.
                    setRightButtonBackground(R.drawable.add);
                    setRightButton(new BaseActivity.BaseRightClickListener() {
                        @Override
                        public void RightButtonClick(View v) {
                            startActivity(new Intent(DrugArchiveActivity.this,AddDrugArchiveActivity.class));
                        }
                    });
                }
            }
        });
    }

    /**
     * Serves the pager's pages; page count and titles both come from TITLES, so positions run from
     * 0 to 1.
     */
    class QualificationAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"基本信息", "药品备案"};
        private DrugArchiveFragment drugArchiveFragment;
        private DrugRecordFragment drugRecordFragment;
        QualificationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created once and reused on later calls; any position outside 0 and
            // 1 falls back to the first fragment.
            switch (position){
                case 0:
                    if(drugArchiveFragment==null){
                        drugArchiveFragment = new DrugArchiveFragment();
                    }
                    return drugArchiveFragment;
                case 1:
                    if(drugRecordFragment==null){
                        drugRecordFragment = new DrugRecordFragment();
                    }
                    return drugRecordFragment;
                default:
                    if(drugArchiveFragment==null){
                        drugArchiveFragment = new DrugArchiveFragment();
                    }
                    return drugArchiveFragment;
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
