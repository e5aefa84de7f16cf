/*
 * Menu screen of the basic settings. It sets its title and a back button that closes it. Its two
 * rows each open a further screen: stable management (LansheManager) and ear-mark management
 * (MarkManagementActivity).
 */
package com.mz.djt.ui.task.jcsz;

import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.jcsz.mark.MarkManagementActivity;

/**
 * 基础设置界面
 */
public class BasicSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setChildTitle("基础设置");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseActivity.BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View arg0) {
                finishActivity();
            }
        });
        // Both rows share this activity as their click listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.rl_task_lsgl).setOnClickListener(this);
        findViewById(R.id.rl_task_ebgl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Neither target receives any extras, so each screen starts from its own defaults.
        switch (v.getId()){
            case R.id.rl_task_lsgl:
                startActivity(LansheManager.class,null);
                break;
            case R.id.rl_task_ebgl:
                startActivity(MarkManagementActivity.class, null);
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_basicsetting;
    }

}
