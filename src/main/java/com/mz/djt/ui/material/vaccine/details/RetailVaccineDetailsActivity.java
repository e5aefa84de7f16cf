/*
 * Shows one vaccine distribution record and lets certain roles sign for it. initView takes only
 * the id from the passed record, then getDetailsById loads the full record, replaces flowBean,
 * fills the columns and decides whether the submit button appears. submit sends the sign-off for
 * flowBean's id, posts two list refresh events and closes the screen. mUnbinder also acts as a
 * liveness flag: onDestroy clears it, so a detail response that arrives late is dropped.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailVaccineFlowBean;
import com.mz.djt.constants.RetailVaccineConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailVaccineModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

/**
 * 功能描述:疫苗下发详情页面
 */
public class RetailVaccineDetailsActivity extends BaseActivity {

    @BindView(R.id.number)
    TextColLayout mNumberCol;
    @BindView(R.id.status)
    TextColLayout mStatusCol;
    @BindView(R.id.date)
    TextColLayout mDateCol;
    @BindView(R.id.type)
    TextColLayout mTypeCol;
    @BindView(R.id.vaccine_type)
    TextColLayout mVaccineTypeCol;
    @BindView(R.id.vaccine_name)
    TextColLayout mVaccineNameCol;
    @BindView(R.id.produce_factory)
    TextColLayout mProduceFactoryCol;
    @BindView(R.id.term)
    TextColLayout mTermCol;
    @BindView(R.id.submit_button)
    Button mSubmitButton;
    @BindView(R.id.vaccine_quantity)
    TextColLayout vaccineQuantity;
    private Unbinder mUnbinder;
    //疫苗流水详情
    private RetailVaccineFlowBean flowBean;

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // An int extra of 4 picks the sign-in title; a missing extra defaults to 0 and gives the
        // other title.
        if (getIntent().getIntExtra("status", 0) == 4) {
            setChildTitle("入库签收");
        } else {
            setChildTitle("下发");
        }
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        Intent intent = getIntent();
        // Without the record extra there is no id to load, so the screen closes at once.
        if (intent.hasExtra("vaccineFlowBean")) {
            //如果有数据传输
            flowBean = intent.getParcelableExtra("vaccineFlowBean");
            // The parceled record supplies only the id here; every value on screen comes from the
            // fetched copy.
            getDetailsById(flowBean.getId());
        } else {
            finishActivity();
        }
    }

    /**
     * 将数据设置到页面
     */
    private void setValueToComponent() {
        mNumberCol.setValue(flowBean.getTransNumber());
        // Status 0 shows as awaiting signature, and any other value shows as signed.
        mStatusCol.setValue(flowBean.getStatus() == 0 ? "待签收" : "已签收");
        mDateCol.setValue(DateUtil.getYYYY_MM_DD(flowBean.getTransDate()));
        // vacType 1 maps to the spring label; every other value, 0 included, maps to autumn.
        mTypeCol.setValue(flowBean.getVacType() == 1 ? "春防" : "秋防");
        mVaccineTypeCol.setValue(flowBean.getTypeName());
        mVaccineNameCol.setValue(flowBean.getItemName());
        mProduceFactoryCol.setValue(flowBean.getVacFactoryName());
        mTermCol.setValue(DateUtil.getYYYY_MM_DD(flowBean.getExpiryDate()));
        // Quantity and unit label are joined with no separator, so 10 is shown directly followed
        // by the unit text.
        vaccineQuantity.setValue(flowBean.getQuantity() + RetailVaccineConstants.getVaccineUnitValue(flowBean.getUnit()));
    }

    /**
     * 设置页面
     */
    private void setComponentStatus() {
        // The role code is stored as a string in preferences, so it must be numeric or
        // Integer.valueOf throws.
        int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        // Only a village vet or a farm epidemic worker sees the button, and only while the record
        // is at status 0; both branches wire the same submit.
        if (role == RoleEnum.VILLAGE_VET.getRoleCode() && flowBean.getStatus() == 0) {
            //如果是村级兽医的角色，并且流水状态为0(待签收)的状态
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setOnClickListener(view -> submit());
        } else if (role == RoleEnum.FARM_EPIDEMIC.getRoleCode() && flowBean.getStatus() == 0) {
            //如果是农场防疫员的角色，并且流水状态为0(待签收)的状态
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setOnClickListener(view -> submit());
        } else {
            // Any other role, or a record that is no longer at status 0, hides the button.
            mSubmitButton.setVisibility(View.GONE);
        }
    }

    /**
     * 获取详情
     */
    private void getDetailsById(long id) {
        RetailVaccineModel.getInstance()
                .getVaccineFlowDetailsById(
                        id,
                        op -> {
                            // A null mUnbinder means onDestroy has already run, so the response is
                            // ignored instead of touching cleared views.
                            if (mUnbinder == null) {
                                return;
                            }
                            // The parsed response replaces the parceled record, so submit later
                            // sends the id of the fetched record.
                            flowBean = GsonUtil.json2Obj(op, RetailVaccineFlowBean.class);
                            setValueToComponent();
                            setComponentStatus();
                        },
                        error -> showToast(error)
                );
    }

    /**
     * 提交
     */
    private void submit() {
        showWaitProgress("提交");
        RetailVaccineModel.getInstance()
                .submitAccess(
                        flowBean.getId(),
                        success -> {
                            hideWaitProgress();
                            showToast("签收成功");
                            // Refresh events go to both the waiting list and the store list before
                            // finishing, so those screens reload after the sign-off.
                            EventBusUtil.post(new MessageEvent(EventTag.RETAIL_VACCINE_WAIT_LIST_REFRESH));
                            EventBusUtil.post(new MessageEvent(EventTag.RETAIL_VACCINE_STORE_LIST_REFRESH));
                            finishActivity();
                        },
                        error -> {
                            hideWaitProgress();
                            showToast(error);
                        }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing the field is what the response check in getDetailsById relies on.
            mUnbinder = null;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_vaccine_details;
    }
}
