/*
 * Hosts three tabbed list pages of harmless-treatment records in a pager with a sliding tab strip.
 * It owns a single HarmlessCenterModel, which the pages fetch through getHarmlessCenterModel to
 * load their data. The inner adapter keeps references to the page fragments it creates or
 * restores. Each onResume asks every page that exists to reload, so the lists are current when the
 * user returns to this screen.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.HarmlessCenterModel;
import com.mz.djt.model.HarmlessCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

public class HarmlessCenterActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip apst_harmlesscenter;
    private CustomViewPager pager_harmlesscenter;

    private HarmlessCenterAdapter harmlessCenterAdapter;

    /**
     * Updated both by swiping and by tab clicks, so it follows whichever page is showing.
     */
    private int isSelect = 0; //当前选中的标签页

    private HarmlessCenterModel harmlessCenterModel;

    /**
     * The fragments cast their host to this class and call this, so the model must be created in
     * initView before any page loads.
     */
    public HarmlessCenterModel getHarmlessCenterModel() {
        return harmlessCenterModel;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_harmlesscenter;
    }

    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });

        apst_harmlesscenter = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_harmlesscenter);
        pager_harmlesscenter = (CustomViewPager) findViewById(R.id.pager_harmlesscenter);

        harmlessCenterModel = new HarmlessCenterModelImp();
        harmlessCenterAdapter = new HarmlessCenterAdapter(getSupportFragmentManager());

        // With only three pages, a limit of 3 keeps every page alive, so the cached fragment
        // references stay attached.
        pager_harmlesscenter.setOffscreenPageLimit(3);
        pager_harmlesscenter.setAdapter(harmlessCenterAdapter);
        pager_harmlesscenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                isSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        apst_harmlesscenter.setViewPager(pager_harmlesscenter);

        // Converts the sp value from resources into pixels, the unit the tab strip's setTextSize
        // takes here.
        apst_harmlesscenter.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics()));

        apst_harmlesscenter.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelect = position;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the pages may not exist yet, in which case refreshFragment skips
        // them and their own lazy load fetches the data.
        harmlessCenterAdapter.refreshFragment();
    }


    /**
     * Caches the three page fragments so the activity can ask them to reload without looking them
     * up in the FragmentManager.
     */
    class HarmlessCenterAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"全部", "通知", "完成"};
        private HarmlessFragment1 hf1;
        private HarmlessFragment2 hf2;
        private HarmlessFragment3 hf3;

        public HarmlessCenterAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * 刷新已创建的fragment，未创建的跳过
         */
        void refreshFragment() {
            if (hf1 != null) {
                hf1.refresh();
            }
            if (hf2 != null) {
                hf2.refresh();
            }
            if (hf3 != null) {
                hf3.refresh();
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentPagerAdapter superclass may return a fragment the FragmentManager
            // restored rather than one from getItem, so the cached fields are updated here to
            // point at the instance actually shown.
            Object item = super.instantiateItem(container, position);
            if (item instanceof HarmlessFragment1) {
                hf1 = (HarmlessFragment1) item;
            } else if (item instanceof HarmlessFragment2) {
                hf2 = (HarmlessFragment2) item;
            } else if (item instanceof HarmlessFragment3) {
                hf3 = (HarmlessFragment3) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a cached page when one exists, so a page is never created twice while this
            // adapter lives.
            switch (position) {
                case 0:
                    if (hf1 == null) {
                        hf1 = new HarmlessFragment1();
                    }
                    return hf1;
                case 1:
                    if (hf2 == null) {
                        hf2 = new HarmlessFragment2();
                    }
                    return hf2;
                case 2:
                    if (hf3 == null) {
                        hf3 = new HarmlessFragment3();
                    }
                    return hf3;
                // getCount limits positions to 0 to 2, so this branch only mirrors page 0.
                default:
                    if (hf1 == null) {
                        hf1 = new HarmlessFragment1();
                    }
                    return hf1;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
