/*
 * Shows OperQualiFragment and StaffFragment as two swipeable pages under a tab strip. initView
 * sets the title and a back button that finishes the activity, connects a CustomViewPager to
 * GovQualiAdapter and the tab strip to the pager, sizes the tab text and opens on page 0. It
 * reuses the activity_gov_quali layout that OperDanganActivity also uses.
 */
package com.mz.djt.ui.druggovqual;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.opratorArchives.OperQualiFragment;
import com.mz.djt.ui.opratorArchives.StaffFragment;
import com.mz.djt.utils.CustomViewPager;

/**
 * 资质档案
 */
public class OperQualiDetailActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    @Override
    public void initView() {
        setChildTitle("资质档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {finishActivity();});
        mTabs = findViewById(R.id.tabs);
        mPagers = findViewById(R.id.pager);
        // With two pages, a limit of 2 keeps both loaded whichever one is shown.
        mPagers.setOffscreenPageLimit(2);
        GovQualiAdapter pagerAdapter = new GovQualiAdapter(getSupportFragmentManager());
        mPagers.setAdapter(pagerAdapter);
        mTabs.setViewPager(mPagers);

        // Turns the tab_text_size integer from sp into whole pixels using the display metrics.
        int textsize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics());
        mTabs.setTextSize(textsize);
        mTabs.setSelectItem(0);

        mPagers.setCurrentItem(0);

    }

    /**
     * getItem builds each fragment on first request and caches it, so a second request for the
     * same position returns the same instance; any position other than 1 returns the cached
     * OperQualiFragment.
     */
    class GovQualiAdapter extends FragmentPagerAdapter{
        private final String[] TITLES = {"店铺档案", "药师档案"};
        private OperQualiFragment operQualiFragment;
        private StaffFragment staffFragment;
        GovQualiAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
                // Only 0 and 1 are valid positions; anything larger throws
                // ArrayIndexOutOfBoundsException.
                return TITLES[position];
        }
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if(null == operQualiFragment){
                        operQualiFragment = new OperQualiFragment();
                    }
                    return operQualiFragment;
                case 1:
                    if(null == staffFragment){
                        staffFragment = new StaffFragment();
                    }
                    return staffFragment;
                default:
                    if(null == operQualiFragment){
                        operQualiFragment = new OperQualiFragment();
                    }
                    return operQualiFragment;
            }
        }

        @Override
        public int getCount() {
            // Two titles give two pages; a third page needs a title here and a case in getItem.
            return TITLES.length;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_gov_quali;
    }
}
