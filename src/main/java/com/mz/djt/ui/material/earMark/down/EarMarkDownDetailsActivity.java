/*
 * Shows the detail screen for an ear-tag issuing record. initView binds the vet selector, sets the
 * title and back button, and makes a tap on the selector open VetListActivity; onDestroy releases
 * the binding that initView made.
 */
package com.mz.djt.ui.material.earMark.down;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;

/**
 * Description:   耳标下发-耳标下发记录详情
 **/

public class EarMarkDownDetailsActivity extends BaseActivity {

    private Unbinder mUnbinder;

    @BindView(R.id.vet)
    TextColForSelectLayout mVetCol;

    @Override
    public void initView() {
        // This must run before mVetCol is used below; the returned Unbinder is kept so that
        // onDestroy can clear the binding.
        mUnbinder = ButterKnife.bind(this);

        setChildTitle("耳标下发");
        //返回按钮
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        mVetCol.setOnClickListener(view -> startActivity(VetListActivity.class, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where the activity is destroyed before initView has run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_mark_down_details;
    }
}
