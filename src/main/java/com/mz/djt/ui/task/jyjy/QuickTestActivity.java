/*
 * Hosts the quick-test screen: a title bar with back and add buttons, and a tab strip over a pager
 * of three task-list fragments. The add button opens QuickTestDetailActivity in new-request mode
 * (showWhat 0) with request code 666. The inner adapter builds each tab's fragment once and tags
 * it with flag 1, 2 or 3 in tab order. It keeps those fragments so that refresh() can reach every
 * one already built. isSelect follows the current tab through both swipe and tab-click events.
 */
package com.mz.djt.ui.task.jyjy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

public class QuickTestActivity extends BaseActivity {

    private QuickTestAdapter quickTestAdapter;
    /**
     * Index of the current tab, 0 to 2, written by both onPageSelected and the tab click listener.
     */
    private int isSelect = 0;


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quick_test;
    }

    @Override
    public void initView() {
        setChildTitle("检验检疫");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) { // 返回
                finishActivity();
            }
        });
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) { // 添加检测单
                Intent intent = new Intent(QuickTestActivity.this, QuickTestDetailActivity.class);
                intent.putExtra("showWhat", 0);
                startActivityForResult(intent, 666);
            }
        });


        final AdvancedPagerSlidingTabStrip tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_quick_test);
        CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.pager_quick_test);
        quickTestAdapter = new QuickTestAdapter(getSupportFragmentManager());
        // A limit of 4 is larger than the three pages, so every tab's fragment stays loaded once
        // it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(quickTestAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        tabStrip.setViewPager(viewPager);
        // Treats the integer resource as sp and converts it to pixels for this display; for
        // example, 14 with a scaled density of 2.0 gives 28.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics()));
        tabStrip.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                isSelect = index;
            }
        });
    }

    class QuickTestAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"全部",
                "待检测",
                "已检测"
        };
        /**
         * Cached fragments for tabs 0, 1 and 2; each stays null until the pager first asks for
         * that position.
         */
        private QuickTaskFragment qf1, qf2, qf3;

        public QuickTestAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // A fresh bundle is built on every call but attached only when a fragment is first
            // created, so an existing fragment keeps its original flag.
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    if (qf1 == null) {
                        qf1 = new QuickTaskFragment();
                        bundle.putInt("flag", 1);
                        qf1.setArguments(bundle);
                    }
                    return qf1;
                case 1:
                    if (qf2 == null) {
                        qf2 = new QuickTaskFragment();
                        bundle.putInt("flag", 2);
                        qf2.setArguments(bundle);
                    }
                    return qf2;
                case 2:
                    if (qf3 == null) {
                        qf3 = new QuickTaskFragment();
                        bundle.putInt("flag", 3);
                        qf3.setArguments(bundle);
                    }
                    return qf3;
                // Any position outside 0 to 2 falls back to the first tab's fragment.
                default:
                    if (qf1 == null) {
                        qf1 = new QuickTaskFragment();
                        bundle.putInt("flag", 1);
                        qf1.setArguments(bundle);
                    }
                    return qf1;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES directly, so position must lie between 0 and getCount() - 1.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * Refreshes only the fragments already created; each call goes through
         * QuickTaskFragment.refresh, which resets paging and reloads.
         */
        public void refresh() {
            if (qf1 != null)
                qf1.refresh();
            if (qf2 != null)
                qf2.refresh();
            if (qf3 != null)
                qf3.refresh();
        }
    }
}
