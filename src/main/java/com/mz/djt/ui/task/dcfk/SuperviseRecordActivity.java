/*
 * Shows supervision check records in three tabs, titled 全部, 待确认 and 已确认, with one fragment behind
 * each tab. initView creates the single SuperviseRecordModel that fragments can fetch through
 * getSuperviseRecordModel. It then connects the pager to the inner adapter and binds the tab strip
 * to the pager. The adapter keeps a reference to each fragment it creates or restores. When a
 * started screen returns RESULT_OK for request code 666, the activity asks every fragment it holds
 * to refresh.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.SuperviseRecordModel;
import com.mz.djt.model.SuperviseRecordModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;

public class SuperviseRecordActivity extends BaseActivity {

    /**
     * Created in initView and reached by fragments only through the public getter, so it is null
     * until initView has run.
     */
    private SuperviseRecordModel superviseRecordModel;

    public SuperviseRecordModel getSuperviseRecordModel() {
        return superviseRecordModel;
    }

    private AdvancedPagerSlidingTabStrip apst_superviserecord;

    private CustomViewPager pager_superviserecord;

    /**
     * Holds the current tab index; swiping (onPageSelected) and tapping a tab both write it.
     */
    private int isSelect=0;//0全部，1待确认，2已确认

    private SuperviseCenterAdapter superviseCenterAdapter;

    @Override
    public void initView() {
        setChildTitle("监督检查");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        superviseRecordModel=new SuperviseRecordModelImp();
        apst_superviserecord= (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_superviserecord);
        pager_superviserecord = (CustomViewPager) findViewById(R.id.pager_superviserecord);
        superviseCenterAdapter=new SuperviseCenterAdapter(getSupportFragmentManager());
        // A limit of 3 covers all three pages, so the pager keeps every tab's fragment alive
        // instead of destroying the views of tabs away from the current one.
        pager_superviserecord.setOffscreenPageLimit(3);
        pager_superviserecord.setAdapter(superviseCenterAdapter);
        pager_superviserecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                isSelect=position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override

            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Bound after setAdapter so the strip can read the three titles from the adapter's
        // getPageTitle.
        apst_superviserecord.setViewPager(pager_superviserecord);
        // The integer resource is treated as an sp value and converted to pixels for the current
        // display, e.g. 14 sp at a scale of 1.5 becomes 21 px.
        apst_superviserecord.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        apst_superviserecord.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelect=position;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, whatever the request code.
        if (resultCode!=RESULT_OK){
            return;
        }
        // Only request code 666 triggers a refresh, and only of the fragments the adapter
        // currently holds.
        if (requestCode==666){
            superviseCenterAdapter.refreshAll();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_superviserecord;
    }


    class SuperviseCenterAdapter extends FragmentPagerAdapter {

        private SuperviseFragment1 sf1;
        private SuperviseFragment2 sf2;
        private SuperviseFragment3 sf3;
        private final String[] TITLES = {"全部", "待确认", "已确认"};


        SuperviseCenterAdapter(FragmentManager fm1) {
            super(fm1);
        }

        /**
         * Skips any tab whose fragment has not been created or restored yet, so those tabs are not
         * refreshed.
         */
        void refreshAll(){
            if (sf1!=null){
                sf1.refresh();
            }
            if (sf2!=null){
                sf2.refresh();
            }
            if (sf3!=null){
                sf3.refresh();
            }
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    if (sf1 == null) {
                        sf1 = new SuperviseFragment1();
                    }
                    return sf1;
                case 1:
                    if (sf2 == null) {
                        sf2 = new SuperviseFragment2();
                    }
                    return sf2;
                case 2:
                    if (sf3 == null) {
                        sf3 = new SuperviseFragment3();
                    }
                    return sf3;
                default:
                    if (sf1 == null) {
                        sf1 = new SuperviseFragment1();
                    }
                    return sf1;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof SuperviseFragment1) {
                sf1 = (SuperviseFragment1) item;
            } else if (item instanceof SuperviseFragment2) {
                sf2 = (SuperviseFragment2) item;
            } else if (item instanceof SuperviseFragment3) {
                sf3 = (SuperviseFragment3) item;
            }
            return item;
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
