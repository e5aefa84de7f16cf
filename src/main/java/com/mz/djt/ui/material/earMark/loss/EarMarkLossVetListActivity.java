/*
 * Hosts an EarMarkLossFragment under the 散户报损 title, with a visible back button that finishes the
 * activity.
 */
package com.mz.djt.ui.material.earMark.loss;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

/**
 * 散户报损列表，点击乡镇列表中的防疫员进入
 */

public class EarMarkLossVetListActivity extends BaseActivity {
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_mark_loss_vet_list;
    }

    @Override
    public void initView() {
        setChildTitle("散户报损");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        // The fragment gets no arguments, so it loads records by the current user's role like any
        // other EarMarkLossFragment.
        EarMarkLossFragment fragment = new EarMarkLossFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, fragment);
        transaction.show(fragment);
        transaction.commit();
    }
}
