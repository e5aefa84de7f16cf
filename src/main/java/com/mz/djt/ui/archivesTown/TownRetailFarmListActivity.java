/*
 * Screen titled for vaccinators that shows RetailFarmListFragment inside the R.id.fragment
 * container of its layout, with a back button in the title bar that closes it.
 */
package com.mz.djt.ui.archivesTown;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.shda.RetailFarmListFragment;

public class TownRetailFarmListActivity extends BaseActivity {

    @Override
    public void initView() {
        this.setChildTitle("防疫员");
        this.setLeftButtonBackground(R.drawable.back);
        this.setLeftButtonVisibility(View.VISIBLE);
        // The back button closes the screen through the base class's finishActivity.
        this.setLeftButton(view -> {
            finishActivity();
        });
        //装碎片的对象
        RetailFarmListFragment fragment = new RetailFarmListFragment();
        //开启事务
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        //添加碎片
        beginTransaction.add(R.id.fragment, fragment);
        //展示碎片（显示）
        beginTransaction.show(fragment);
        //提交事务
        beginTransaction.commit();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_town_retail_farm_list;
    }
}
