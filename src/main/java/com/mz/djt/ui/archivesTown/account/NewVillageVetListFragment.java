/*
 * Hosts a two-tab pager inside this fragment, with VillageTableFragment on the first tab and
 * VillageTableCountFragment on the second. initView binds the tab strip and pager through
 * ButterKnife, installs AntiepidemicCentereAdapter and links the tab strip to the pager. It also
 * records the current tab in isSelect whenever a page is selected or a tab is clicked.
 * onDestroyView releases the bindings made in initView.
 */
package com.mz.djt.ui.archivesTown.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.CustomViewPager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 新版村防疫员账簿列表界面
 */
public class NewVillageVetListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Index of the current tab, 0 or 1, written both by the page-change listener and by the tab
     * click listener.
     */
    private int isSelect;
    private AntiepidemicCentereAdapter antiepidemicCentereAdapter;
    /**
     * Holds the ButterKnife binding made in initView; onDestroyView calls unbind on it, so
     * initView must have run first.
     */
    Unbinder unbinder;
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // Takes this fragment's child fragment manager, so the page fragments are attached to
        // this fragment, not to the activity.
        antiepidemicCentereAdapter = new AntiepidemicCentereAdapter(getChildFragmentManager());
        // With only two pages, a limit of 5 keeps both page fragments alive whichever tab is
        // shown.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(antiepidemicCentereAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        tabs.setViewPager(pager);
        // Reads tab_text_size as an sp count and converts it to pixels. For example, 14 on a
        // screen whose scaled density is 2 gives 28 pixels, and the int cast drops any fraction.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        tabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelect = position;
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_harmless_list_gov;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * TITLES order must match the cases in getItem, because tab 0 is labelled TITLES[0] and shows
     * the fragment from case 0.
     */
    class AntiepidemicCentereAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"免疫种类和数量", "存栏数量"};
        /**
         * Each page fragment is created on its first getItem call and then reused, so repeated
         * calls for one position return the same instance.
         */
        private VillageTableFragment villageTableFragment;
        private VillageTableCountFragment villageTableCountFragment;

        public AntiepidemicCentereAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (villageTableFragment == null) {
                        villageTableFragment = new VillageTableFragment();
                    }
                    return villageTableFragment;
                case 1:
                    if (villageTableCountFragment == null) {
                        villageTableCountFragment = new VillageTableCountFragment();
                    }
                    return villageTableCountFragment;

                // Any position other than 0 or 1 falls back to the first page's fragment.
                default:
                    if (villageTableFragment == null) {
                        villageTableFragment = new VillageTableFragment();
                    }

                    return villageTableFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on the pager asking only for positions below getCount; any other position
            // throws ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
