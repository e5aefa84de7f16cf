/*
 * Shows the "我的" screen with a back button, its layout given by activity_farm_user_info.
 */
package com.mz.djt.ui.me;

import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

public class FarmUserInfoActivity extends BaseActivity {
    @Override
    public void initView() {
        setChildTitle("我的");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());


    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_farm_user_info;
    }
}
