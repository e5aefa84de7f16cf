/*
 * An activity whose only behaviour is to use the activity_cow_record_form layout; its click
 * handler and initView do nothing.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

public class CowRecordFormActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onClick(View view) {

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_cow_record_form;
    }

    @Override
    public void initView() {

    }
}
