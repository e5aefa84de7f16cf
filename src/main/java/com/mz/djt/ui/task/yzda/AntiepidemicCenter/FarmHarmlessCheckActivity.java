/*
 * Screen titled "无害化处理" that shows the activity_farm_harmless_check layout and closes through its
 * back button in the title bar.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter;

import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

/*
    无害化处理
 */
public class FarmHarmlessCheckActivity extends BaseActivity {
    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_farm_harmless_check;
    }
}
