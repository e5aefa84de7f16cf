/*
 * Hosts the tabs for checking one cow record, opening at the tab given by the "index" extra when
 * present. Fragments read the record id through intentId. CowRecordBaseFragment calls refreshData
 * after saving, and the new ear tag then reaches the tabs at positions 1 and 2. A tab already
 * added gets it directly; one not yet added gets it through its arguments.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordInOutBean;
import com.mz.djt.model.CowRecordModel;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.CowRecordCenter.adapter.CowRecordCheckAdapter;
import com.mz.djt.utils.CustomViewPager;

public class CowRecordCheckActivity extends BaseActivity implements View.OnClickListener {
    private AdvancedPagerSlidingTabStrip apst_cow_record_check;
    private CustomViewPager pager_cow_record_check;
    /**
     * isSelect follows the current tab through the two listeners below; position is not read in
     * this class.
     */
    private int isSelect = 0, position = 0;
    private CowRecordCheckAdapter adapterCheck;
    private CowRecordModel model;
    private CowRecordInOutBean.CowRecordBean bean;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_cow_record_check;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        setChildTitle("牛档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        model = new CowRecordModellmp();
        apst_cow_record_check = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_cow_record_check);
        pager_cow_record_check = (CustomViewPager) findViewById(R.id.pager_cow_record_check);

        adapterCheck = new CowRecordCheckAdapter(getSupportFragmentManager());
        pager_cow_record_check.setOffscreenPageLimit(3);
        pager_cow_record_check.setAdapter(adapterCheck);
        pager_cow_record_check.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                isSelect = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        apst_cow_record_check.setViewPager(pager_cow_record_check);
        apst_cow_record_check.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelect = position;
            }
        });

        // The tab strip and the pager are both set to the index so the highlighted tab matches the
        // page shown.
        if (getIntent().hasExtra("index")) {
            int index = getIntent().getIntExtra("index", 0);
            apst_cow_record_check.setSelectItem(index);
            pager_cow_record_check.setCurrentItem(index);
        }
    }

    /**
     * Returns -1 when the extras lack "id"; it assumes the intent carries some extras.
     */
    public int intentId() {
        return getIntent().getExtras().getInt("id",-1);
    }

    /**
     * Position 1 must hold the immune fragment and position 2 the clinic fragment, or the casts
     * fail.
     */
    public void refreshData(String str) {
        CowRecordImmuneFragment cowRecordImmuneFragment = (CowRecordImmuneFragment) adapterCheck.getItem(1);
        // An added fragment is updated through setEarNumber; arguments are set only on a fragment
        // not yet added, because the framework restricts setting them once a fragment is active.
        if (cowRecordImmuneFragment.isAdded()) {
            cowRecordImmuneFragment.setEarNumber(str);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("earNumber", str);
            cowRecordImmuneFragment.setArguments(bundle);
        }
        CowRecordClinicFragment cowRecordClinicFragment = (CowRecordClinicFragment) adapterCheck.getItem(2);
        if(cowRecordClinicFragment.isAdded()) {
            cowRecordClinicFragment.setEarNumber(str);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("earNumber", str);
            cowRecordClinicFragment.setArguments(bundle);
        }
    }
}
