/*
 * Shows a menu screen titled "产地检疫" inside BaseActivity's frame, with a back button that finishes
 * it. Tapping one of two rows opens QuarantineCenterActivty or HarmlessCenterActivity.
 */
package com.mz.djt.ui.task.cdjy;

import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessCenterActivity;
import com.mz.djt.ui.task.cdjy.quarantine.QuarantineCenterActivty;

public class QuarantineActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public int getChildLayoutId() {
        return R.layout.view_quarantine;
    }

    @Override
    public void initView() {
        setChildTitle("产地检疫");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {

            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        // The activity is the listener for both rows, so onClick must route by view id.
        findViewById(R.id.rl_task_jysb).setOnClickListener(this);
        findViewById(R.id.rl_task_whhcl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id does nothing; each launch passes null as the second argument to
        // BaseActivity's startActivity.
        switch (v.getId()) {
            case R.id.rl_task_jysb:
                startActivity(QuarantineCenterActivty.class, null);
                break;
            case R.id.rl_task_whhcl:
                startActivity(HarmlessCenterActivity.class, null);
                break;
        }
    }
}
