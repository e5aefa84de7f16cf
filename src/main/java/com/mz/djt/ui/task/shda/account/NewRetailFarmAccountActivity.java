/*
 * Hosts a three-page tab screen. initView sets up the title bar, attaches a QualificationAdapter
 * to the CustomViewPager, binds the AdvancedPagerSlidingTabStrip to that pager and selects page 0.
 * The adapter creates each page's fragment on first request and keeps it in a field for reuse. Its
 * TITLES array fixes both the page count and the tab labels. A tab click listener changes the
 * title bar's right button to suit the tapped tab.
 */
package com.mz.djt.ui.task.shda.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.SuperviseRecordModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

public class NewRetailFarmAccountActivity extends BaseActivity {
    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    public static final String RETAIL_FARM = "retailFarmId";

    private SuperviseRecordModel mModel;

    public SuperviseRecordModel getModel() {
        return mModel;
    }

    @Override
    public void initView() {
        setChildTitle("养殖档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());


        mTabs = findViewById(R.id.tabs);
        mPagers = findViewById(R.id.pager);
        // With three pages, a limit of 2 keeps every page's fragment alive. From page 0, pages 1
        // and 2 are both within reach, so switching tabs does not rebuild a page.
        mPagers.setOffscreenPageLimit(2);
        QualificationAdapter mAdapter = new QualificationAdapter(getSupportFragmentManager());
        mPagers.setAdapter(mAdapter);
        mTabs.setViewPager(mPagers);
        // Converts the integer resource, read as sp, into pixels using the display metrics. For
        // example, 14 sp at a scaled density of 2.0 gives 28 px, and the int cast drops any
        // fraction.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        // Strip and pager are both set to index 0 so the highlighted tab and the visible page
        // agree at start.
        mTabs.setSelectItem(0);

        mPagers.setCurrentItem(0);
        // Runs only on tab clicks. Index 2 hides the right button.
        mTabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                if (index == 0) {//免疫
                    setRightButtonVisibility(View.GONE);
                    setRightButtonVisibility(View.VISIBLE);
                    setRightButtonBackground(R.drawable.update_img);
                    setRightButton(new BaseRightClickListener() {
                        @Override
                        public void RightButtonClick(View view) {
                            showToast("点击编辑会变成可编辑状态");
                        }
                    });
                } else if (index == 1) {//存栏
                    // This branch changes only the right button's image and listener and leaves
                    // its visibility as it was.
                    setRightButtonBackground(R.drawable.add);
                    setRightButton(new BaseRightClickListener() {
                        @Override
                        public void RightButtonClick(View view) {
                        }
                    });
                } else if (index == 2) {//已配标
                    setRightButtonVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }

    class QualificationAdapter extends FragmentPagerAdapter {
        private CImmuneDetailsFragment immuneFragment;
        private FeedFileDetailsFragment feedFileDetailsFragment;
        private com.mz.djt.ui.archivesTown.account.EarMarkFragment earMarkFragment;

        /**
         * Must stay in the same order as the switch in getItem, because getCount and the tab
         * labels both come from this array.
         */
        private final String[] TITLES = {"免疫", "存栏", "已配标"};

        QualificationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's fragment is created once and cached in its field, so repeated requests
            // for the same position return the same instance.
            Fragment fragment;
            switch (position) {
                case 0:
                    if (immuneFragment == null) immuneFragment = new CImmuneDetailsFragment();
                    fragment = immuneFragment;
                    break;
                case 1:
                    if (feedFileDetailsFragment == null) feedFileDetailsFragment = new FeedFileDetailsFragment();
                    fragment = feedFileDetailsFragment;
                    break;
                case 2:
                    if (earMarkFragment == null) earMarkFragment = new com.mz.djt.ui.archivesTown.account.EarMarkFragment();
                    fragment = earMarkFragment;
                    break;
                // Any position outside 0 to 2 falls back to the immune fragment.
                default:
                    if (immuneFragment == null) immuneFragment = new CImmuneDetailsFragment();
                    fragment = immuneFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }

}
