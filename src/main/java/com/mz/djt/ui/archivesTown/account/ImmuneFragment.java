/*
 * Returns the immune layout for BaseFragment and does nothing in initView, so the page holds only
 * what that layout declares.
 */
package com.mz.djt.ui.archivesTown.account;

import android.os.Bundle;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;

/**
 * 免疫
 */
public class ImmuneFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_retail_details_immune;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
