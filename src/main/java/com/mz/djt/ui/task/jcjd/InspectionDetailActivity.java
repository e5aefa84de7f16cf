/*
 * Shows one inspection record, either read-only from a bean passed in the intent extra or as a
 * blank form that the inspector fills in and submits. In entry mode, the operator is picked in
 * ChoiceOperActivity and the two signatures are captured in SignatureActivity. Each returns
 * through onActivityResult under its own request code and fills the shared diasb and
 * enterpryBensinesBean. Submitting runs checkData; then commitData copies the form into diasb,
 * serializes it with GsonUtil and sends it through RegulatoryModel, closing with RESULT_OK on
 * success.
 */
package com.mz.djt.ui.task.jcjd;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DruInspectionAndSupervisionBean;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.model.RegulatoryModel;
import com.mz.djt.model.RegulatoryModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextChoiceLayout;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.aqjg.ChoiceOperActivity;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.utils.GsonUtil;
import com.squareup.picasso.Picasso;

public class InspectionDetailActivity extends BaseActivity implements ISetOther {

    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.oper_name)
    TextColForSelectLayout operName;
    @BindView(R.id.address)
    TextColLayout address;
    @BindView(R.id.master_name)
    TextColLayout masterName;
    @BindView(R.id.master_phone)
    TextColLayout masterPhone;
    @BindView(R.id.duty_name)
    TextColLayout dutyName;
    @BindView(R.id.duty_phone)
    TextColLayout dutyPhone;
    @BindView(R.id.card_status)
    TextColLayout cardStatus;
    @BindView(R.id.card_number)
    TextColLayout cardNumber;
    @BindView(R.id.choice_wuzheng)
    TextChoiceLayout choiceWuzheng;
    @BindView(R.id.choice_jilu)
    TextChoiceLayout choiceJilu;
    @BindView(R.id.choice_wuzheng_drug)
    TextChoiceLayout choiceWuzhengDrug;
    @BindView(R.id.choice_chaisan)
    TextChoiceLayout choiceChaisan;
    @BindView(R.id.choice_renyong)
    TextChoiceLayout choiceRenyong;
    @BindView(R.id.choice_jiamao)
    TextChoiceLayout choiceJiamao;
    @BindView(R.id.choice_jinyong)
    TextChoiceLayout choiceJinyong;
    @BindView(R.id.choice_quefa)
    TextChoiceLayout choiceQuefa;
    @BindView(R.id.choice_meiyou)
    TextChoiceLayout choiceMeiyou;
    @BindView(R.id.other)
    TextChoiceLayout other;
    @BindView(R.id.edit_other)
    EditText editOther;
    @BindView(R.id.inpect_result)
    EditText inpectResult;
    @BindView(R.id.iv_supervision_signature)
    ImageView ivSupervisionSignature;
    @BindView(R.id.opertor_signature)
    ImageView opertorSignature;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    /**
     * The record being shown or built. In view mode it comes from the intent; otherwise it starts
     * empty and collects the signatures, and on submit every form value.
     */
    private DruInspectionAndSupervisionBean diasb;
    private RegulatoryModel regulatoryModel;
    /**
     * The operator chosen in the picker. It stays null until request 111 returns, and checkData
     * refuses to submit while it is null; view mode never sets it.
     */
    private EnterpryBensinesBean enterpryBensinesBean;
    private Unbinder unbinder;

    /**
     * Binding must come first because every later step touches bound views. The presence of the
     * extra decides the mode: a passed bean goes through setData and the screen becomes read-only,
     * otherwise a new empty bean is created for entry.
     */
    @Override
    public void initView()
    {
        unbinder = ButterKnife.bind(this);
        regulatoryModel = new RegulatoryModelImpl();

        setChildTitle("检查监督");
        // 添加左部按钮（返回）
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        // Registers this activity with the other-item choice through its ISetOther methods, which
        // show or hide editOther, and starts the choice unchecked.
        other.setOnClick(this);
        other.setChecked(false);
        if (getIntent().hasExtra("druInspectionAndSupervisionBean")){
            diasb = (DruInspectionAndSupervisionBean) getIntent().getSerializableExtra("druInspectionAndSupervisionBean");
            setData();
        }else {
            diasb = new DruInspectionAndSupervisionBean();
        }
    }


    /**
     * Routes the four clickable views. The operator row opens the picker under 111. Each signature
     * image opens SignatureActivity under 126 or 127, so onActivityResult knows which slot to
     * fill. Submit commits only after checkData passes.
     */
    @OnClick({ R.id.oper_name, R.id.iv_supervision_signature, R.id.opertor_signature, R.id.tv_addhandle_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oper_name:
                choiceOper();
                break;
            case R.id.iv_supervision_signature:
                startActivityForResult(new Intent(this, SignatureActivity.class), 126);
                break;
            case R.id.opertor_signature:
                startActivityForResult(new Intent(this, SignatureActivity.class), 127);
                break;
            case R.id.tv_addhandle_commit:
                if (checkData()){
                    commitData();
                }
                break;
        }
    }

    /**
     * Makes the form read-only by removing the click listeners ButterKnife attached to the
     * operator row and both signatures, and by disabling the two text boxes.
     */
    private void setFalse(){
        operName.setOnClickListener(null);
        opertorSignature.setOnClickListener(null);
        ivSupervisionSignature.setOnClickListener(null);
        editOther.setEnabled(false);
        inpectResult.setEnabled(false);
    }
    /**
     * Fills the form from diasb in view mode. Each yes/no flag maps 1 to checked and any other
     * value to unchecked; a hold-cert status of 1 shows '已持证', anything else '未持证'. The choices
     * are disabled so the shown values cannot be changed.
     */
    private void setData(){
        setFalse();
        number.setValue(diasb.getReportId());
        operName.setValue(diasb.getUseObject());
        address.setValue(diasb.getAddress());
        masterName.setValue(diasb.getLegalPersion());
        masterPhone.setValue(diasb.getLegalPersionPhone());
        dutyName.setValue(diasb.getPersion());
        dutyPhone.setValue(diasb.getPersionPhone());
        if (diasb.getHoldCertStatus() == 1){
            cardStatus.setValue("已持证");
        }else {
            cardStatus.setValue("未持证");
        }
        cardNumber.setValue(diasb.getLicenseKey());
        choiceWuzheng.setEnable(false);
        if (diasb.getUnlicensedOperate() == 1){
            choiceWuzheng.setChecked(true);
        }else {
            choiceWuzheng.setChecked(false);
        }
        choiceJilu.setEnable(false);
        if (diasb.getRecordStatus() == 1){
            choiceJilu.setChecked(true);
        }else {
            choiceJilu.setChecked(false);
        }
        choiceWuzhengDrug.setEnable(false);
        if (diasb.getUnlicensedOperateDrugs() == 1){
            choiceWuzhengDrug.setChecked(true);
        }else {
            choiceWuzhengDrug.setChecked(false);
        }
        choiceChaisan.setEnable(false);
        if (diasb.getZeroSales() == 1){
            choiceChaisan.setChecked(true);
        }else {
            choiceChaisan.setChecked(false);
        }
        choiceRenyong.setEnable(false);
        if (diasb.getHumanDrug() == 1){
            choiceRenyong.setChecked(true);
        }else {
            choiceRenyong.setChecked(false);
        }
        choiceJiamao.setEnable(false);
        if (diasb.getFalseDrugs() == 1){
            choiceJiamao.setChecked(true);
        }else {
            choiceJiamao.setChecked(false);
        }
        choiceJinyong.setEnable(false);
        if (diasb.getDisableDrugs() == 1){
            choiceJinyong.setChecked(true);
        }else {
            choiceJinyong.setChecked(false);
        }
        choiceQuefa.setEnable(false);
        if (diasb.getLackProfessional() == 1){
            choiceQuefa.setChecked(true);
        }else {
            choiceQuefa.setChecked(false);
        }
        choiceMeiyou.setEnable(false);
        if (diasb.getNotInstitution() == 1){
            choiceMeiyou.setChecked(true);
        }else {
            choiceMeiyou.setChecked(false);
        }
        other.setEnable(false);
        // '0' is the stored marker for no other item, matching what commitData writes when that
        // choice is unchecked; any other text is shown in the disabled editOther.
        if (diasb.getOther().equals("0")){
            other.setChecked(false);
        }else {
            other.setChecked(true);
            editOther.setText(diasb.getOther());
            editOther.setEnabled(false);
        }
        inpectResult.setEnabled(false);
        inpectResult.setText(diasb.getCheckResults());
        ivSupervisionSignature.setOnClickListener(null);

        opertorSignature.setOnClickListener(null);
        // Picasso loads each stored signature string as an image location, sized to fit its view.
        Picasso.with(this).load(diasb.getCheckSign()).fit().into(ivSupervisionSignature);
        Picasso.with(this).load(diasb.getWitnessPersion()).fit().into(opertorSignature);
        // Hiding submit keeps view mode from reaching checkData, which would stop at its first
        // check because enterpryBensinesBean is never set here.
        tvAddhandleCommit.setVisibility(View.GONE);
    }

    private void choiceOper(){
        startActivityForResult(new Intent(this, ChoiceOperActivity.class), 111);
    }
    /**
     * Any result other than RESULT_OK, such as a cancelled picker or signature, returns early and
     * leaves the form as it was. The request code picks which part of the form the returned extra
     * fills.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case 111:
                enterpryBensinesBean = (EnterpryBensinesBean) data.getSerializableExtra("enterpryBensinesBean");
                operName.setValue(enterpryBensinesBean.getEnterpriseName());
                address.setValue(enterpryBensinesBean.getOperatingAddress());
                masterName.setValue(enterpryBensinesBean.getLegalPersion());
                masterPhone.setValue(enterpryBensinesBean.getLegalPersionPhone());
                dutyName.setValue(enterpryBensinesBean.getPersion());
                dutyPhone.setValue(enterpryBensinesBean.getPhone());
                // Derives the licence status label from which license lists are non-null. Both
                // present gives '完整', only the business list gives '缺少从业资格照', only the
                // qualification list gives '缺少营业执照', and neither gives '缺少营业执照和从业资格照'. commitData
                // later reads only whether the label is '完整'.
                if (enterpryBensinesBean.getBusinessLicenseList() != null && enterpryBensinesBean.getQualificationLicenseList() != null)
                {
                    cardStatus.setValue("完整");
                }else if (enterpryBensinesBean.getBusinessLicenseList() != null && enterpryBensinesBean.getQualificationLicenseList() == null)
                {
                    cardStatus.setValue("缺少从业资格照");
                }else if (enterpryBensinesBean.getBusinessLicenseList() == null && enterpryBensinesBean.getQualificationLicenseList() != null){
                    cardStatus.setValue("缺少营业执照");
                }else if (enterpryBensinesBean.getBusinessLicenseList() == null && enterpryBensinesBean.getQualificationLicenseList() == null){
                    cardStatus.setValue("缺少营业执照和从业资格照");
                }
                cardNumber.setValue(enterpryBensinesBean.getLicenseKey());
                break;
            case 126:
                // Stores the returned signature string on diasb, where checkData requires it to be
                // non-null, and shows it in the image view.
                String supervisonSign = data.getStringExtra("result");
                diasb.setCheckSign(supervisonSign);
                Picasso.with(this).load(supervisonSign).fit().into(ivSupervisionSignature);
                break;
            case 127:
                String operatorSign = data.getStringExtra("result");
                diasb.setWitnessPersion(operatorSign);
                Picasso.with(this).load(operatorSign).fit().into(opertorSignature);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings; the null check covers a destroy that happens before
        // initView assigned unbinder.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure with a toast. An operator
     * must be chosen, a check result entered, other-item text entered when that choice is checked,
     * and both signatures captured. Only a full pass returns true.
     */
    private boolean checkData()
    {
        if (enterpryBensinesBean == null){
            showToast("请选择经营户");
            return false;
        }

        if (TextUtils.isEmpty(inpectResult.getText()))
        {
            showToast("请填写检查结果");
            return false;
        }
        if (other.getChecked())
        {
            if (TextUtils.isEmpty(editOther.getText()))
            {
                showToast("请填写其它事项");
                return false;
            }
        }
        if (diasb.getCheckSign() ==  null){
            showToast("请检查人员签名");
            return false;
        }
        if (diasb.getWitnessPersion() ==  null){
            showToast("请被检人员签名");
            return false;
        }
        return true;
    }
    /**
     * Copies the chosen operator and the form into diasb, then submits it. For example, a card
     * status of '缺少营业执照' stores hold-cert status 0, and only '完整' stores 1. Each checked choice
     * stores 1 and each unchecked one stores 0.
     */
    private void commitData(){
        diasb.setUseObject(enterpryBensinesBean.getEnterpriseName());
        diasb.setUseObjectId(enterpryBensinesBean.getEnterpriseId());
        diasb.setAddress(enterpryBensinesBean.getOperatingAddress());
        diasb.setLegalPersion(enterpryBensinesBean.getLegalPersion());
        diasb.setPersion(enterpryBensinesBean.getPersion());
        if (cardStatus.getValue().equals("完整")){
            diasb.setHoldCertStatus(1);
        }else {
            diasb.setHoldCertStatus(0);
        }
        diasb.setLicenseKey(enterpryBensinesBean.getLicenseKey());
        diasb.setLegalPersionPhone(enterpryBensinesBean.getLegalPersionPhone());
        diasb.setPersionPhone(enterpryBensinesBean.getPhone());
        if (choiceWuzheng.getChecked()){
            diasb.setUnlicensedOperate(1);
        }else {
            diasb.setUnlicensedOperate(0);
        }
        if (choiceJilu.getChecked()){
            diasb.setRecordStatus(1);
        }else {
            diasb.setRecordStatus(0);
        }
        if (choiceWuzhengDrug.getChecked()){
            diasb.setUnlicensedOperateDrugs(1);
        }else {
            diasb.setUnlicensedOperateDrugs(0);
        }
        if (choiceChaisan.getChecked()){
            diasb.setZeroSales(1);
        }else {
            diasb.setZeroSales(0);
        }
        if (choiceRenyong.getChecked()){
            diasb.setHumanDrug(1);
        }else {
            diasb.setHumanDrug(0);
        }
        if (choiceJiamao.getChecked()){
            diasb.setFalseDrugs(1);
        }else {
            diasb.setFalseDrugs(0);
        }
        if (choiceJinyong.getChecked()){
            diasb.setDisableDrugs(1);
        }else {
            diasb.setDisableDrugs(0);
        }
        if (choiceQuefa.getChecked()){
            diasb.setLackProfessional(1);
        }else {
            diasb.setLackProfessional(0);
        }
        if (choiceMeiyou.getChecked()){
            diasb.setNotInstitution(1);
        }else {
            diasb.setNotInstitution(0);
        }
        // When the choice is unchecked, the other-item field gets the '0' marker that setData
        // reads back as unchecked.
        if (other.getChecked()){
            diasb.setOther(editOther.getText().toString());
        }else {
            diasb.setOther("0");
        }
        diasb.setCheckResults(inpectResult.getText().toString());
        // The inspector name comes from the logged-in user, not from the form.
        diasb.setInspector(ImApplication.getLoginInfo().getRealName());
        // The JSON of diasb is sent through addInsept. On success the screen returns RESULT_OK to
        // the caller and closes. On failure it shows the message and keeps the form filled, so
        // submit can be pressed again with the same data.
        regulatoryModel.addInsept(GsonUtil.obj2Json(diasb), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("devtag5","result = " + result);
                setResult(RESULT_OK);
                finishActivity();

            }
        }, new FailureListener() {
            @Override
            public void onError(String msg) {
                showToast(msg);

            }
        });
    }

    /**
     * ISetOther callbacks that only toggle the visibility of the other-item text box.
     */
    @Override
    public void setOtherShow() {
        editOther.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOtherGone() {
        editOther.setVisibility(View.GONE);
    }

    /**
     * The layout resource this screen supplies to BaseActivity.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_inspection_detail;
    }
}
