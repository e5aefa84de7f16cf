/*
 * Shows a record screen built from activity_sale_details. The bound views are a set of labelled
 * fields, a search row with an edit box, an image and a button, and a submit button. initView
 * binds the views, sets the title and adds a back button that closes the screen. The binding is
 * released in onDestroy.
 */
package com.mz.djt.ui.account.sale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class SaleDetailsActivity extends BaseActivity {

    private Unbinder mUnbinder;
    @BindView(R.id.number)
    TextColLayout mNumberCol;
    @BindView(R.id.customer)
    TextColLayout mCustomerCol;
    @BindView(R.id.customer_address)
    TextColLayout mCustomerAddressCol;
    @BindView(R.id.customer_mobile)
    TextColLayout mCustomerMobileCol;
    @BindView(R.id.out_type)
    TextColForSelectLayout mOutTypeCol;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.scene)
    ImageView mSceneImage;
    @BindView(R.id.search_btn)
    Button mSearchBtnCol;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;
    @BindView(R.id.medicine_name)
    TextColLayout mMedicineNameCol;
    @BindView(R.id.medicine_batch)
    TextColLayout mMedicineBatchCol;
    @BindView(R.id.medicine_quantity)
    TextColLayout mMedicineQuantityCol;
    @BindView(R.id.medicine_unit_price)
    TextColLayout mMedicineUnitPriceCol;
    @BindView(R.id.medicine_remark)
    TextColLayout mMedicineRemarkCol;
    @BindView(R.id.total)
    TextColLayout mTotalCol;
    @BindView(R.id.out_date)
    TextColForSelectLayout mOutDateCol;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;


    @Override
    public void initView() {
        // Binding comes first so the annotated fields are assigned before anything in the activity
        // reads them.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("出库记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when no binding was made, which avoids a
        // NullPointerException during destroy.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        // Every id in the @BindView fields above must exist in this layout, or bind throws.
        return R.layout.activity_sale_details;
    }
}
