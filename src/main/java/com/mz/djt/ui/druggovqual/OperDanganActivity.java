/*
 * Hosts three list fragments as swipeable pages under a tab strip and gives them access to the
 * enterprise record the activity was started with. initView sets the title and a back button that
 * finishes the activity, connects a CustomViewPager to GovQualiAdapter and the tab strip to the
 * pager, and opens on page 0. The pages reach the enterprise through getEnterpryBensinesBean,
 * which reads the Intent extra "enterpryBensinesBean" each time it is called. PurcahseListFragment
 * casts its host to this activity in order to call it.
 */
package com.mz.djt.ui.druggovqual;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

/**
 * 经营档案
 */
public class OperDanganActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    @Override
    public void initView() {
        setChildTitle("经营档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {finishActivity();});
        mTabs = findViewById(R.id.tabs);
        mPagers = findViewById(R.id.pager);
        // With a limit of 2 and only three pages, every page stays alive whichever one is shown,
        // so none of them is torn down and reloaded while swiping.
        mPagers.setOffscreenPageLimit(2);
        GovQualiAdapter pagerAdapter = new GovQualiAdapter(getSupportFragmentManager());
        mPagers.setAdapter(pagerAdapter);
        mTabs.setViewPager(mPagers);

        // Converts the tab_text_size integer from sp to pixels; the cast drops any fraction, so
        // 14sp at a scaled density of 1.3 gives 18 px rather than 18.2.
        int textsize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics());
        mTabs.setTextSize(textsize);
        // The tab strip and the pager are both set to 0, so the highlighted tab matches the first
        // page shown.
        mTabs.setSelectItem(0);

        mPagers.setCurrentItem(0);

    }

    /**
     * Creates each page fragment on first request and caches it in a field, so repeated getItem
     * calls for a position return the same instance; position 0 and any position outside 0 to 2
     * share one cached fragment.
     */
    class GovQualiAdapter extends FragmentPagerAdapter{
        private final String[] TITLES = {"采购", "销售", "库存"};
        private PurcahseListFragment purcahseListFragment;
        private SaleListFragment saleListFragment;
        private StoreListFragment storeListFragment;
        GovQualiAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
                // Valid only for positions 0 to 2; a larger index throws
                // ArrayIndexOutOfBoundsException.
                return TITLES[position];
        }
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if(null == purcahseListFragment){
                        purcahseListFragment = new PurcahseListFragment();
                    }
                    return purcahseListFragment;
                case 1:
                    if(null == saleListFragment){
                        saleListFragment = new SaleListFragment();
                    }
                    return saleListFragment;
                case 2:
                    if(null == storeListFragment){
                        storeListFragment = new StoreListFragment();
                    }
                    return storeListFragment;
                default:
                    if(null == purcahseListFragment){
                        purcahseListFragment = new PurcahseListFragment();
                    }
                    return purcahseListFragment;
            }
        }

        @Override
        public int getCount() {
            // The page count comes from TITLES, so a new page needs both a title here and a case
            // in getItem.
            return TITLES.length;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_gov_quali;
    }

    public EnterpryBensinesBean getEnterpryBensinesBean() {
        // Returns null when the activity was started without this extra.
        return (EnterpryBensinesBean)getIntent().getSerializableExtra("enterpryBensinesBean");
    }
}
