/*
 * Shows ear marks in four tabs (all, in stock, worn, out) through a pager and a tab strip. The add
 * button appears only when MarkUtil.markInputable() allows it, and it opens MarkInputActivity.
 * MarkAdapter keeps a reference to each page fragment, so onResume can tell every page created so
 * far to refresh. Returning from the input screen therefore reloads the lists. One MarkModelImp is
 * created in initView and handed out through getMarkModel.
 */
package com.mz.djt.ui.task.jcsz.mark;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.MarkModel;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.MarkUtil;

public class MarkManagementActivity extends BaseActivity {
    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    private MarkAdapter mAdapter;
    private MarkModel mModel;

    @Override
    public void initView() {
        setChildTitle("耳标管理");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(v -> finishActivity());
        if (MarkUtil.markInputable()) {
            setRightButtonBackground(R.drawable.add);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(v -> {
                startActivity(MarkInputActivity.class, null);
            });
        }

        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);
        // With four pages, a limit of 4 keeps every created page alive, so refresh reaches all of
        // them and switching tabs does not destroy any.
        mPagers.setOffscreenPageLimit(4);
        mAdapter = new MarkAdapter(getSupportFragmentManager());
        mPagers.setAdapter(mAdapter);
        mTabs.setViewPager(mPagers);
        // The tab text size is stored as an sp integer and converted here to pixels for the
        // current display.
        mTabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics()));

        mModel = new MarkModelImp();
    }

    /**
     * Returns null until initView has run.
     */
    public MarkModel getMarkModel() {
        return mModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks submitted from MarkInputActivity appear once this screen is shown again.
        mAdapter.refresh();
    }



    @Override
    public int getChildLayoutId() {
        return R.layout.activity_mark_management;
    }

    /**
     * Maps each position to one fragment type, in the order of TITLES.
     */
    class MarkAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"全部", "库存", "已佩标", "已出库"};
        private MarkManagementBatchFragment batchFragment;
        private MarkManagementStoreFragment storeFragment;
        private MarkManagementWoreFragment woreFragment;
        private MarkManagementOutFragment outFragment;

        MarkAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages that have not been created yet are skipped.
         */
        void refresh() {
            if (batchFragment != null) batchFragment.refresh();
            if (storeFragment != null) storeFragment.refresh();
            if (woreFragment != null) woreFragment.refresh();
            if (outFragment != null) outFragment.refresh();
        }

        /**
         * After recreation, the FragmentManager may hand back restored fragments without calling
         * getItem. Capturing them here keeps the fields pointing at the fragments actually on
         * screen, and the casts assume position and type always match.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    batchFragment = (MarkManagementBatchFragment) fragment;
                    break;
                case 1:
                    storeFragment = (MarkManagementStoreFragment) fragment;
                    break;
                case 2:
                    woreFragment = (MarkManagementWoreFragment) fragment;
                    break;
                case 3:
                    outFragment = (MarkManagementOutFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (batchFragment == null)
                        batchFragment = new MarkManagementBatchFragment();

                    return batchFragment;
                case 1:
                    if (storeFragment == null)
                        storeFragment = new MarkManagementStoreFragment();
                    return storeFragment;
                case 2:
                    if (woreFragment == null)
                        woreFragment = new MarkManagementWoreFragment();
                    return woreFragment;
                case 3:
                    if (outFragment == null)
                        outFragment = new MarkManagementOutFragment();
                    return outFragment;
                default:
                    if (batchFragment == null)
                        batchFragment = new MarkManagementBatchFragment();
                    return batchFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles share their order with getItem, so tab labels line up with their pages.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
