/*
 * Hosts the cow record list tabs and sets up the title bar's right button by the user's role.
 * Official vets get a filter button that opens ScreenActivity for a result, and farm staff or
 * managers get an add button that opens CowRecordAddFormActivity. When the activity restarts, the
 * fragments at adapter positions 0 and 1 are refreshed. Every activity result is forwarded to both
 * of them, so filter results reach the list fragments.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.CowRecordModel;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.CowRecordCenter.adapter.CowRecordCenterAdapter;
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.PreferencesUtil;

public class CowRecordCenterActivity extends BaseActivity {
    private CowRecordCenterAdapter adapterCow;
    private AdvancedPagerSlidingTabStrip apst_cow_record;
    private CustomViewPager pager_cow_record;
    private CowRecordModel model;

    /**
     * role is parsed from the "approleCode" preference when the object is created, so that
     * preference must already hold a numeric string; isSelect follows the current tab through the
     * two listeners below.
     */
    private int isSelect = 0, role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_cow_record_center;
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
        setRightButtonVisibility(View.VISIBLE);
        // For any other role the right button is made visible but no background or listener is set
        // here.
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            setRightButtonBackground(R.drawable.filter);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "牛档案");
                    // Type 4 and request code 222 go to the filter screen; its result returns
                    // through onActivityResult below.
                    bundle.putInt("type", 4);
                    startActivityForResult(ScreenActivity.class, bundle, 222);
                }
            });
        }else if (role == RoleEnum.FARM_STAFF.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode()) {
            setRightButtonBackground(R.drawable.add);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View view) {
                    startActivity(CowRecordAddFormActivity.class, null);
                }
            });
        }
        model = new CowRecordModellmp();

        apst_cow_record = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_cow_record);
        pager_cow_record = (CustomViewPager) findViewById(R.id.pager_cow_record);

        adapterCow = new CowRecordCenterAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side alive, so switching tabs does not recreate the
        // fragments.
        pager_cow_record.setOffscreenPageLimit(3);
        pager_cow_record.setAdapter(adapterCow);
        pager_cow_record.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        apst_cow_record.setViewPager(pager_cow_record);
        apst_cow_record.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelect = position;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Casts rely on the adapter returning the in fragment at position 0 and the out fragment
        // at position 1; another order would throw ClassCastException.
        CowRecordInFragment cowRecordInFragment = (CowRecordInFragment) adapterCow.getItem(0);
        cowRecordInFragment.reFresh();
        CowRecordOutFragment cowRecordOutFragment = (CowRecordOutFragment) adapterCow.getItem(1);
        cowRecordOutFragment.refreshOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded whatever the request code, so each fragment must ignore codes that
        // are not its own.
        CowRecordInFragment cowRecordInFragment = (CowRecordInFragment) adapterCow.getItem(0);
        CowRecordOutFragment cowRecordOutFragment = (CowRecordOutFragment) adapterCow.getItem(1);
        if(cowRecordInFragment != null){
            cowRecordInFragment.getActivityResult(requestCode, resultCode, data);
        }
        if(cowRecordOutFragment != null){
            cowRecordOutFragment.getActivityResult(requestCode, resultCode, data);
        }
    }
}
