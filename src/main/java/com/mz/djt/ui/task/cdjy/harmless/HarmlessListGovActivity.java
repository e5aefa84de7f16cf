/*
 * Tabbed screen of harmless-treatment lists with three fixed tabs, "全部", "处理中" and "结果", each
 * backed by its own fragment class. The activity creates one HarmlessCenterModel and shares it
 * through getModel. The nested FragmentPagerAdapter builds each tab fragment the first time it is
 * asked for, keeps it in a field, and returns that same instance after that.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.HarmlessCenterModel;
import com.mz.djt.model.HarmlessCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

/**
 * 无害化处理 列表
 */
public class HarmlessListGovActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;

    private CustomViewPager mPagers;

    /**
     * Created in initView and read by the tab fragments through getModel.
     */
    private HarmlessCenterModel mModel;

    public HarmlessCenterModel getModel() {
        return mModel;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_harmless_list_gov;
    }

    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);
        mModel = new HarmlessCenterModelImp();
        // Keeps up to three pages on each side alive, so all three tabs stay created while the
        // user switches between them.
        mPagers.setOffscreenPageLimit(3);

        mPagers.setAdapter(new HarmlessListGovAdapter(getSupportFragmentManager()));

        mTabs.setViewPager(mPagers);
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));

        // Both are set to index 1, so the screen opens on "处理中" with the tab indicator in step.
        mTabs.setSelectItem(1);
        mPagers.setCurrentItem(1);
    }

    /**
     * Inside this activity this name means the nested pager adapter, not the package-level list
     * adapter of the same name.
     */
    class HarmlessListGovAdapter extends FragmentPagerAdapter {

        /**
         * The titles are in tab order, and getCount uses the array's length, so valid positions
         * are 0 to 2.
         */
        private final String[] TITLES = {"全部", "处理中", "结果"};

        /**
         * Each field holds the fragment for one tab once it has been built. 0 maps to f1, 1 to f2
         * and 2 to f3.
         */
        private HarmlessListGovAllFragment f1;
        private HarmlessListGovDoneFragment f2;
        private HarmlessListGovResultFragment f3;

        HarmlessListGovAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (null == f1) {
                        f1 = new HarmlessListGovAllFragment();
                    }
                    return f1;
                case 1:
                    if (null == f2) {
                        f2 = new HarmlessListGovDoneFragment();
                    }
                    return f2;
                case 2:
                    if (null == f3) {
                        f3 = new HarmlessListGovResultFragment();
                    }
                    return f3;
            }
            // Any position outside 0 to 2 falls back to the first tab's fragment.
            if (null == f1) {
                f1 = new HarmlessListGovAllFragment();
            }
            return f1;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
