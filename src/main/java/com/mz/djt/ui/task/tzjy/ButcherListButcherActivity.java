/*
 * Hosts four tabs of ButcherListButcherFragment pages, each listing butcher records filtered by
 * its own status list, under a tab strip bound to a ViewPager. initView builds the model, the
 * adapter and the tabs, then opens the second tab. The fragments reach the shared model through
 * getModel. Each onResume asks the adapter to refresh every page fragment it has seen, and the
 * adapter keeps those references current in instantiateItem. The add button opens
 * ButcherDetailsActivity with no extras.
 */
package com.mz.djt.ui.task.tzjy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.ButcherModel;
import com.mz.djt.model.ButcherModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;

public class ButcherListButcherActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    private ButcherListButcherAdapter mAdapter;
    private ButcherModel mModel;

    /**
     * Shared by every page fragment, which casts its host to this activity and calls this method
     * instead of creating its own model.
     */
    public ButcherModel getModel() {
        return mModel;
    }

    @Override
    public void initView() {
        setChildTitle("屠宰申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(v -> startActivity(ButcherDetailsActivity.class, null));
        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);
        mModel = new ButcherModelImp();
        // With four pages, a limit of 3 keeps every page attached whichever one is selected, so
        // refresh can reach all of them.
        mPagers.setOffscreenPageLimit(3);
        mAdapter = new ButcherListButcherAdapter(getSupportFragmentManager());
        mPagers.setAdapter(mAdapter);
        mTabs.setViewPager(mPagers);
        // Converts the integer resource from sp to pixels for the current display before passing
        // it to the tab strip.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        // The tab strip and the pager are both set to index 1, so the screen opens on the second
        // tab.
        mTabs.setSelectItem(1);
        mPagers.setCurrentItem(1);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every page fragment that has already been instantiated; pages not yet created
        // are skipped by the null checks in refresh.
        mAdapter.refresh();
    }
    class ButcherListButcherAdapter extends FragmentPagerAdapter {

        public ButcherListButcherAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Each non-null fragment starts its own refresh. A fragment whose view is not yet bound
         * ignores the call through its own null check.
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

        /**
         * Tab titles in tab order; their count fixes getCount at 4.
         */
        private final String[] TITLES = { "全部", "待处理", "处理中", "结果" };
        private ButcherListButcherFragment qf1;
        private ButcherListButcherFragment qf2;
        private ButcherListButcherFragment qf3;
        private ButcherListButcherFragment qf4;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment its FragmentManager already holds without
            // calling getItem, for example after the activity is recreated. The fields are
            // reassigned here so refresh reaches the fragments actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    qf1 = (ButcherListButcherFragment) fragment;
                    break;
                case 1:
                    qf2 = (ButcherListButcherFragment) fragment;
                    break;
                case 2:
                    qf3 = (ButcherListButcherFragment) fragment;
                    break;
                case 3:
                    qf4 = (ButcherListButcherFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its status list once, when its fragment is first created, and later
            // calls return the same instance. For example, position 2 gets [2, 3, 4] and position
            // 3 gets [-1, 5, 6].
            ArrayList<Integer> arrayList = new ArrayList<>();
            switch (position){
                case 0:
                    if(qf1==null){
                        arrayList.add(-2);
                        arrayList.add(-1);
                        arrayList.add(0);
                        arrayList.add(1);
                        arrayList.add(2);
                        arrayList.add(3);
                        arrayList.add(4);
                        arrayList.add(5);
                        arrayList.add(6);
                        qf1=ButcherListButcherFragment.newInstance(arrayList);
                    }
                    return qf1;
                case 1:
                    if(qf2==null){
                        arrayList.add(0);
                        arrayList.add(1);
                        qf2=ButcherListButcherFragment.newInstance(arrayList);
                    }
                    return qf2;
                case 2:
                    if(qf3==null){
                        arrayList.add(2);
                        arrayList.add(3);
                        arrayList.add(4);
                        qf3=ButcherListButcherFragment.newInstance(arrayList);
                    }
                    return qf3;
                case 3:
                    if(qf4==null){
                        arrayList.add(-1);
                        arrayList.add(5);
                        arrayList.add(6);
                        qf4=ButcherListButcherFragment.newInstance(arrayList);
                    }
                    return qf4;
                default:
                    // Any other position falls back to the all-status page used for position 0.
                    if(qf1==null){
                        arrayList.add(-2);
                        arrayList.add(-1);
                        arrayList.add(0);
                        arrayList.add(1);
                        arrayList.add(2);
                        arrayList.add(3);
                        arrayList.add(4);
                        arrayList.add(5);
                        arrayList.add(6);
                        qf1=ButcherListButcherFragment.newInstance(arrayList);
                    }
                    return qf1;
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }
}
