/*
 * Stable-management menu, built the same way as the basic settings screen. It sets a title and a
 * back button. Its two rows open the stable list (StableListActivity) and the stable exchange list
 * (ExchangeStablesListActivity), passing no extras.
 */
package com.mz.djt.ui.task.jcsz;

import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.jcsz.stable.ExchangeStablesListActivity;
import com.mz.djt.ui.task.jcsz.stable.StableListActivity;

public class LansheManager extends BaseActivity implements View.OnClickListener{

    @Override
    public void initView() {
        setChildTitle("栏舍管理");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseActivity.BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View arg0) {
                finishActivity();
            }
        });
        // Both rows route to onClick below, which picks the target screen by the clicked view's
        // id.
        findViewById(R.id.rl_task_lsxx).setOnClickListener(this);
        findViewById(R.id.rl_task_dwzs).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two rows fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_task_lsxx:
                startActivity(StableListActivity.class, null);
                break;
            case R.id.rl_task_dwzs:
                startActivity(ExchangeStablesListActivity.class,null);
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_lanshemanager;
    }

}
