/*
 * Opens the 添加抽检记录 screen with a back button that closes it; it binds no views and loads no data.
 */
package com.mz.djt.ui.task.cjjl;

import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

public class SampleInspectionDetailActivity extends BaseActivity {

    @Override
    public void initView() {

        setChildTitle("添加抽检记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_sample_detail;
    }

}
