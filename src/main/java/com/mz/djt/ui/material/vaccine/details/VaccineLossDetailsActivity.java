/*
 * Shows a vaccine loss record, either read-only or as a new entry form. When a record is passed
 * in, it is displayed and the editable fields and submit button are turned off. Otherwise initData
 * builds a fresh bean stamped with the logged-in user and the current time. A vaccine chooser
 * dialog then copies vaccine, factory, batch, expiry and unit into that bean, and the submit click
 * copies in the typed fields, validates them and sends the record to the model. Bindings and the
 * dialog are released in onStop once the activity is finishing.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailVaccineLossItemBean;
import com.mz.djt.bean.RetailVaccineStoreBean;
import com.mz.djt.bean.VaccineStoreItemBean;
import com.mz.djt.constants.RetailVaccineConstants;
import com.mz.djt.model.RetailVaccineModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.material.vaccine.choose.VaccineChooseDialog;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.EventBusUtil;

import java.util.Date;

/**
 * 功能描述:疫苗报损的详情
 */

public class VaccineLossDetailsActivity extends BaseActivity {
    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.date)
    TextColLayout date;
    @BindView(R.id.user)
    TextColForSelectLayout user;
    @BindView(R.id.user_name)
    TextColForSelectLayout userName;
    @BindView(R.id.vaccine_name)
    TextColForSelectLayout vaccineName;
    @BindView(R.id.unit_scale)
    AppCompatEditText unitScale;
    @BindView(R.id.unit)
    Spinner unit;
    @BindView(R.id.quantity)
    TextColLayout quantity;
    @BindView(R.id.product_factory)
    TextColLayout productFactory;
    @BindView(R.id.batch)
    TextColLayout batch;
    @BindView(R.id.loss_reason)
    TextColLayout lossReason;
    @BindView(R.id.treatment)
    TextColLayout treatment;
    @BindView(R.id.user_care)
    TextColForSelectLayout userCare;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.unit_vaccine)
    TextColLayout unitVaccine;
    //是否可以编辑
    private boolean canEdit;
    /**
     * Record behind the screen: passed in for viewing, or built up by initData, the chooser and
     * getDataFromComponent for a new entry.
     */
    private RetailVaccineLossItemBean mBean;
    //选择疫苗
    private VaccineChooseDialog mDialog;
    private Unbinder mUnbinder;

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("疫苗报损");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        Intent intent = getIntent();
        // The presence of this extra on its own selects read-only mode.
        if (intent.hasExtra("passVaccineLossItem")) {
            canEdit = false;
            mBean = intent.getParcelableExtra("passVaccineLossItem");
            setValueToComponent();
        } else {
            canEdit = true;
            // initData must come before setValueToComponent so the maker name and date are already
            // on the bean when the columns are filled.
            initData();
            setValueToComponent();
            //进行疫苗的选择
            mDialog = new VaccineChooseDialog(this);
            mDialog.setVaccineSelectedListener(new VaccineChooseDialog.OnVaccineSelectedListener() {
                @Override
                public void onVaccineSelected(RetailVaccineStoreBean bean, VaccineStoreItemBean itemBean) {
                    // Unit and item come from the store entry, while factory, batch and expiry
                    // come from the chosen batch item.
                    mBean.setUnit(bean.getUnit());
                    mBean.setVacFactoryId(itemBean.getVacFactoryId());
                    mBean.setVacFactoryName(itemBean.getVacFactoryName());
                    mBean.setItemId(bean.getItemId());
                    mBean.setItemName(bean.getItemName());
                    mBean.setBatchNo(itemBean.getBatchNo());
                    mBean.setExpiryDate(itemBean.getExpiryDate());
                    vaccineName.setValue(mBean.getItemName());
                    productFactory.setValue(mBean.getVacFactoryName());
                    batch.setValue(mBean.getBatchNo());
                    // Setting this label matters, because checkValues treats an empty unit label
                    // as no vaccine chosen.
                    unitVaccine.setValue(RetailVaccineConstants.getVaccineUnitValue(mBean.getUnit()));
                }
            });
        }
        // Runs in both modes, so read-only mode turns off the same fields that edit mode turns on.
        setComponentStatus();
    }

    private void initData() {
        mBean = new RetailVaccineLossItemBean();

        LoginInfoBean bean = ImApplication.getLoginInfo();
        if (bean == null) {
            showToast("获取用户信息错误");
            finishActivity();
            return;
        }
        mBean.setVacUserId(bean.getUserId());
        mBean.setMakerUser(bean.getRealName());
        // The creation time is stored as epoch milliseconds and shown as a date by
        // setValueToComponent.
        mBean.setCreatedAt(new Date().getTime());
    }

    private void setValueToComponent() {
        number.setValue(mBean.getNumber());
        date.setValue(DateUtil.getYYYY_MM_DD(mBean.getCreatedAt()));
        userName.setValue(mBean.getMakerUser());
        vaccineName.setValue(mBean.getItemName());
        // Concatenating with an empty string turns the number into text for the column.
        quantity.setValue(mBean.getQuantity() + "");
        productFactory.setValue(mBean.getVacFactoryName());
        batch.setValue(mBean.getBatchNo());
        lossReason.setValue(mBean.getReason());
        treatment.setValue(mBean.getMethod());
        unitScale.setText(mBean.getAttribute());
        unitVaccine.setValue(RetailVaccineConstants.getVaccineUnitValue(mBean.getUnit()));
    }

    private void setComponentStatus() {
        vaccineName.setEnable(canEdit);
        quantity.setEnable(canEdit);
        lossReason.setEnable(canEdit);
        treatment.setEnable(canEdit);
        // In edit mode the button keeps whatever visibility the layout gives it.
        if (!canEdit) {
            submitButton.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.loss_reason, R.id.vaccine_name, R.id.treatment, R.id.submit_button})
    public void onViewClicked(View view) {
        // This guard also covers the submit button, which is already hidden in read-only mode.
        if (!canEdit) {
            //如果不能编辑，就直接返回
            return;
        }
        switch (view.getId()) {
            case R.id.loss_reason:
                break;
            case R.id.vaccine_name:
                mDialog.show();
                break;
            case R.id.treatment:
                break;
            case R.id.submit_button:
                // Fields are copied into the bean before validation because checkValues reads the
                // quantity from the bean, so the bean keeps the typed values even when validation
                // fails.
                getDataFromComponent();
                if (checkValues()) {
                    createVaccineLoss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将组件内的数据取出赋值给Bean
     */
    private void getDataFromComponent() {
        // An empty field becomes 0, which checkValues then rejects. Text that is not an integer
        // also becomes 0.
        int quantity;
        try {
            quantity = !TextUtils.isEmpty(this.quantity.getValue()) ? Integer.valueOf(this.quantity.getValue()) : 0;
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        String reason = lossReason.getValue();
        String method = treatment.getValue();
        // The unit scale text is stored exactly as typed, with no check.
        String scale = unitScale.getText().toString();
        mBean.setQuantity(quantity);
        mBean.setReason(reason);
        mBean.setMethod(method);
        mBean.setAttribute(scale);
    }

    /**
     * 检查页面填写的数据是否正确
     */
    private boolean checkValues() {
        // Checks run in a fixed order and stop at the first failure, so a quantity of 0 with an
        // empty reason shows only the quantity prompt.
        if (mBean.getQuantity() <= 0) {
            showToast("请输入正确数量");
            return false;
        }
        if (TextUtils.isEmpty(lossReason.getValue())) {
            showToast("请输入原因");
            return false;
        }
        if (TextUtils.isEmpty(treatment.getValue())) {
            showToast("请输入处理方式");
            return false;
        }
        // Whether a vaccine was chosen is judged by the unit label the chooser fills, not by an
        // item id.
        if (TextUtils.isEmpty(unitVaccine.getValue())) {
            showToast("请选择疫苗名称");
            return false;
        }
        return true;
    }

    private void createVaccineLoss() {
        showWaitProgress("提交");
        RetailVaccineModel.getInstance()
                .createVaccineLoss(
                        mBean,
                        s -> {
                            hideWaitProgress();
                            showToast("提交成功");
                            // Tells the loss list to reload so the new record appears after this
                            // screen closes.
                            EventBusUtil.post(new MessageEvent(EventTag.RETAIL_VACCINE_LOSS_REFRESH));
                            finishActivity();
                        },
                        error -> {
                            hideWaitProgress();
                            showToast(error);
                        }
                );
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleanup waits for isFinishing, so a stop caused by leaving the app briefly keeps the
        // views and dialog for when the screen returns.
        if (isFinishing()) {
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
            if (mDialog != null) {
                // The dialog gets its own teardown call before the reference is dropped.
                mDialog.onDestroy();
                mDialog = null;
            }
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_vaccine_loss_details;
    }
}
