/*
 * Shows a four-tab pager of quarantine list fragments with a title bar whose right button opens
 * the details screen for a new entry. initView builds the adapter and pager and links the tab
 * strip. Each tab gets a QuarantineFarmListFragment whose "flag" argument is its position plus
 * one. When the details screen returns RESULT_OK for request NEED_REFRESH, onActivityResult asks
 * the adapter to refresh each fragment it holds. The adapter's four fragment fields are the shared
 * state between page creation and refresh.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.QuarantineConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.QuarantineCenterModel;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.PreferencesUtil;

/**
 * BaseActivity supplies the layout slot, title bar and the left/right button hooks used in
 * initView.
 */
public class QuarantineCenterActivty extends BaseActivity {

    private QuarantineCenterAdapter quarantineCenterAdapter;
    /**
     * Created in initView. Before initView runs, getQuarantineCenterModel returns null.
     */
    private QuarantineCenterModel quarantineCenterModel;
    private int isSelect=0;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_quarantinecenter;
    }

    /**
     * Exposes the activity's single model instance so that other classes can share it.
     */
    public QuarantineCenterModel getQuarantineCenterModel() {
        return quarantineCenterModel;
    }

    @Override
    public void initView() {
        setChildTitle("产地检疫申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        // The back button only finishes this activity; it sets no result.
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View mButton_left) {
                finishActivity();
            }
        });
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View mButton_right) {
                // The stored "approleCode" preference must be a decimal integer string, or
                // Integer.valueOf throws NumberFormatException and the click fails before any
                // screen opens.
                int approleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
                if (approleCode == RoleEnum.RETAIL.getRoleCode()) {
                    Intent intent = new Intent(QuarantineCenterActivty.this, MVPQuarantineDetailsActivity.class);
                    intent.putExtra("fromFarm", true);
                    // Request code NEED_REFRESH must match the check in onActivityResult, or the
                    // tabs are not refreshed after returning.
                    startActivityForResult(intent, QuarantineConstants.NEED_REFRESH);
                } else {
                    Intent intent = new Intent(QuarantineCenterActivty.this, MVPQuarantineDetailsActivity.class);
                    intent.putExtra("fromFarm", true);
                    startActivityForResult(intent, QuarantineConstants.NEED_REFRESH);
                }
            }
        });

        AdvancedPagerSlidingTabStrip quarantineCenterList_apst = findViewById(R.id.apst_quarantinecenter);
        CustomViewPager quarantineCenterList_pager = findViewById(R.id.pager_quarantinecenter);

        // A fresh model is made on every initView call, replacing any earlier instance.
        quarantineCenterModel = new QuarantineCenterModelImp();

        // The child fragment manager is not used; fragments live in the activity's support
        // FragmentManager.
        quarantineCenterAdapter = new QuarantineCenterAdapter(getSupportFragmentManager());

        // With 4 tabs the farthest page is 3 positions away, and 3 ≤ 4, so once shown no page is
        // destroyed. As a result the adapter's fields normally reference all four fragments when
        // refresh runs.
        quarantineCenterList_pager.setOffscreenPageLimit(4);
        quarantineCenterList_pager.setAdapter(quarantineCenterAdapter);
        quarantineCenterList_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                isSelect=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager must have its adapter before setViewPager, because the strip builds its tabs
        // from the adapter's count and titles.
        quarantineCenterList_apst.setViewPager(quarantineCenterList_pager);
        // Converts the sp integer resource into pixels. For example, 14 sp with a scaled density
        // of 2.0 gives 28.0, and the cast truncates to 28.
        quarantineCenterList_apst.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        quarantineCenterList_apst.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelect=position;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base activity and any fragments still see the result.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result does nothing, even for request NEED_REFRESH.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode==QuarantineConstants.NEED_REFRESH){
            // Refreshes all four tabs, not only the visible one, because a new entry may belong in
            // several lists.
            quarantineCenterAdapter.refresh();
        }
    }
    /**
     * Inner class so it can be built with the activity's FragmentManager. It caches one fragment
     * per tab so refresh can reach them.
     */
    class QuarantineCenterAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"全部", "待处理", "处理中", "结果"};

        private QuarantineFarmListFragment qf1;
        private QuarantineFarmListFragment qf2;
        private QuarantineFarmListFragment qf3;
        private QuarantineFarmListFragment qf4;

        /**
         * Pages are kept as whole fragments by FragmentPagerAdapter; only their views are
         * destroyed when they go off screen.
         */
        public QuarantineCenterAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Null checks skip tabs whose fragment has not been created yet.
         */
        public void refresh(){
            if(qf1!=null){
                qf1.refresh();
            }
            if(qf2!=null){
                qf2.refresh();
            }
            if(qf3!=null){
                qf3.refresh();
            }
            if(qf4!=null){
                qf4.refresh();
            }
        }

        @Override
        public Fragment getItem(int position) {

            // A new Bundle per call. It is only attached when a fragment is first created, so an
            // existing fragment keeps its original flag.
            Bundle bundle = new Bundle();

            switch (position) {
                case 0:
                    if (qf1 == null) {
                        qf1 = new QuarantineFarmListFragment();
                        bundle.putInt("flag", 1);
                        qf1.setArguments(bundle);
                    }
                    return qf1;
                case 1:
                    if (qf2 == null) {
                        qf2 = new QuarantineFarmListFragment();
                        bundle.putInt("flag", 2);
                        qf2.setArguments(bundle);
                    }
                    return qf2;
                case 2:
                    if (qf3 == null) {
                        qf3 = new QuarantineFarmListFragment();
                        bundle.putInt("flag", 3);
                        qf3.setArguments(bundle);
                    }
                    return qf3;
                case 3:
                    if (qf4 == null) {
                        qf4 = new QuarantineFarmListFragment();
                        bundle.putInt("flag", 4);
                        qf4.setArguments(bundle);
                    }
                    return qf4;
            }
            // Reached only for a position outside 0–3, which getCount never reports. It falls back
            // to the first tab.
            if (qf1 == null) {
                qf1 = new QuarantineFarmListFragment();
                bundle.putInt("flag", 1);
                qf1.setArguments(bundle);
            }
            return qf1;
        }

        /**
         * After the activity is recreated, FragmentPagerAdapter can return a fragment restored by
         * the FragmentManager without calling getItem. Recording the instance returned here keeps
         * qf1–qf4 pointing at the fragments actually on screen, so refresh reaches them.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds because getItem only ever returns QuarantineFarmListFragment.
            QuarantineFarmListFragment fragment = (QuarantineFarmListFragment) super.instantiateItem(container, position);
            switch (position) {
                case 0: qf1 = fragment; break;
                case 1: qf2 = fragment; break;
                case 2: qf3 = fragment; break;
                case 3: qf4 = fragment; break;
            }
            return fragment;
        }

        /**
         * Indexes TITLES directly. A position outside 0–3 throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        /**
         * The page count comes from the title array, so adding a tab needs a new title, a case in
         * getItem and a case in instantiateItem.
         */
        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
