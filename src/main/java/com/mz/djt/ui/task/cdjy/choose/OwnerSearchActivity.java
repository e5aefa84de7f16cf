/*
 * Supplies a layout to the base activity and adds no view setup of its own, since initView is
 * empty.
 */
package com.mz.djt.ui.task.cdjy.choose;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

public class OwnerSearchActivity extends BaseActivity {
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_owner_search;
    }

    @Override
    public void initView() {

    }
}
