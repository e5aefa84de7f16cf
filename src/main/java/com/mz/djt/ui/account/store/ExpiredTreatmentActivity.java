/*
 * Shows the expired-drug handling screen, whose layout holds drug, product, validity, count, unit
 * price and loss fields, a reason selector, a list, a signature image and a submit button.
 * initView binds these views, sets the title and makes the back button finish the activity; no
 * other behaviour is attached to them here, and onDestroy releases the binding.
 */
package com.mz.djt.ui.account.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class ExpiredTreatmentActivity extends BaseActivity {
    @BindView(R.id.drug_name)
    TextColLayout drugName;
    @BindView(R.id.product_name)
    TextColLayout productName;
    @BindView(R.id.term_validity)
    TextColLayout termValidity;
    @BindView(R.id.count)
    TextColLayout count;
    @BindView(R.id.unit_price)
    TextColLayout unitPrice;
    @BindView(R.id.loss_price)
    TextColLayout lossPrice;
    @BindView(R.id.reason_select)
    TextColForSelectLayout reasonSelect;
    @BindView(R.id.rv_loss_drug)
    RecyclerView rvLossDrug;
    @BindView(R.id.iv_supervision_signature)
    ImageView ivSupervisionSignature;
    @BindView(R.id.submit)
    Button submit;
    private Unbinder unbinder;

    @Override
    public void initView() {
        // Binding has to come before any annotated field is used; the Unbinder is kept so
        // onDestroy can clear the fields.
        unbinder = ButterKnife.bind(this);
        setChildTitle("过期药品处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        // The base activity inflates this layout, which must contain every id bound above.
        return R.layout.activity_expired_treatment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The check skips unbinding when initView never stored an Unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
