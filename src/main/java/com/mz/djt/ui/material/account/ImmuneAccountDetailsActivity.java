/*
 * Shows one immunization record's details as a column of labelled text rows. initView binds the
 * sixteen TextColLayout fields through ButterKnife and sets up the title bar with a back button.
 * onDestroy releases the bindings.
 */
package com.mz.djt.ui.material.account;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;

/**
 * 免疫台账详情
 */
public class ImmuneAccountDetailsActivity extends BaseActivity {
    /**
     * Each field is filled with the view whose id is in its annotation when initView binds, and
     * set back to null when onDestroy unbinds.
     */
    @BindView(R.id.number)
    TextColLayout mNumberCol;
    @BindView(R.id.village)
    TextColLayout mVillageCol;
    @BindView(R.id.owner)
    TextColLayout mOwnerCol;
    @BindView(R.id.phone)
    TextColLayout mPhoneCol;
    @BindView(R.id.date)
    TextColLayout mDateCol;
    @BindView(R.id.animal_type)
    TextColLayout mAnimalTypeCol;
    @BindView(R.id.days)
    TextColLayout mDaysCol;
    @BindView(R.id.type)
    TextColLayout mTypeCol;
    @BindView(R.id.times)
    TextColLayout mTimesCol;
    @BindView(R.id.quantity)
    TextColLayout mQuantityCol;
    @BindView(R.id.vaccine_name)
    TextColLayout mVaccineNameCol;
    @BindView(R.id.access_no)
    TextColLayout mAccessNoCol;
    @BindView(R.id.batch)
    TextColLayout mBatchCol;
    @BindView(R.id.use_quantity)
    TextColLayout mUseQuantityCol;
    @BindView(R.id.unit)
    TextColLayout mUnitCol;
    @BindView(R.id.vet_name)
    TextColLayout mVetNameCol;
    private Unbinder mUnbinder;

    @Override
    public void initView() {
        // Returns the Unbinder kept for onDestroy; until this call all sixteen fields are null.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("免疫详情");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_immune_account_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Unbinder is null when initView never ran, and then there is nothing to release.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
