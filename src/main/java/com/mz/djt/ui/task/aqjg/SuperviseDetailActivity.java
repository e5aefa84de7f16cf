/*
 * Shows a safety supervision form with two modes, chosen by the "dssb" intent extra. View mode
 * fills every field from an existing record and locks the inputs. Add mode loads check-item
 * templates for four object types and collects the entries. The user picks an object type, an
 * enterprise, an optional previous record and two signatures, each through a child activity whose
 * result onActivityResult handles by request code. On submit, checkData validates the gathered
 * state and commitData copies it, with the adapter's check items, into druSecuritySuperviseBean
 * and sends it as JSON.
 */
package com.mz.djt.ui.task.aqjg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mz.djt.bean.DruSecuritySupervise;
import com.mz.djt.bean.DruSecuritySuperviseBean;
import com.mz.djt.bean.DruSecuritySuperviseTypeDetils;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.model.RegulatoryModel;
import com.mz.djt.model.RegulatoryModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.GsonUtil;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuperviseDetailActivity extends BaseActivity {
    private RegulatoryModel regulatoryModel;
    /**
     * Selected supervised-object type; initView sets it to "4", the only type for which an
     * enterprise can be chosen.
     */
    private OptionItem optionItem;
    /**
     * The chosen enterprise; it stays null until a 777 result arrives, and checkData refuses to
     * submit while it is null.
     */
    private EnterpryBensinesBean enterpryBensinesBean = null;

    private Unbinder unbinder;
    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.last_number)
    TextColForSelectLayout lastNumber;
    @BindView(R.id.regulatory_object)
    TextColForSelectLayout regulatoryObject;
    @BindView(R.id.object_neme)
    TextColForSelectLayout objectNeme;
    @BindView(R.id.master_name)
    TextColLayout masterName;
    @BindView(R.id.master_phone)
    TextColLayout masterPhone;
    @BindView(R.id.last_example)
    EditText lastExample;
    @BindView(R.id.edit_example)
    EditText editExample;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    @BindView(R.id.check_item)
    RecyclerView checkItem;
    @BindView(R.id.opertor_signature)
    ImageView opertorSignature;
    @BindView(R.id.iv_supervision_signature)
    ImageView ivSupervisionSignature;


    private DrugCheckContentAdapter mAdapter;
    private List<SupervisionCheckContentBean> mMapList;
    /**
     * Check-item templates for each object type, filled once from the queryCheckContent response
     * and swapped into the adapter when the type changes: 4 uses drugChecks, 3 drugFarms, 5
     * drugLivings and 6 drugStorages.
     */
    private List<SupervisionCheckContentBean> drugChecks;
    private List<SupervisionCheckContentBean> drugFarms;
    private List<SupervisionCheckContentBean> drugLivings;
    private List<SupervisionCheckContentBean> drugStorages;

    private DruSecuritySuperviseBean druSecuritySuperviseBean;
    /**
     * The record being edited or shown; in add mode its previous record number starts as the
     * sentinel "暂无", which checkData reads as no previous record.
     */
    private DruSecuritySupervise druSecuritySupervise;
    private DruSecuritySuperviseTypeDetils druSecuritySuperviseTypeDetils;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_supervise_detail;
    }

    @Override
    public void initView() {
        // Binding must come first so the @BindView fields are set before checkItem and the other
        // views are used below.
        unbinder = ButterKnife.bind(this);
        regulatoryModel = new RegulatoryModelImpl();
        druSecuritySupervise = new DruSecuritySupervise();
        druSecuritySupervise.setPreRecordNumber("暂无");
        druSecuritySuperviseBean = new DruSecuritySuperviseBean();
        optionItem = new OptionItem();
        optionItem.setType("4");
        checkItem.setLayoutManager(new LinearLayoutManager(this));
        checkItem.setHasFixedSize(true);

        setChildTitle("安全监管");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        if (getIntent().hasExtra("dssb")){
            //查看详情
            druSecuritySuperviseBean = (DruSecuritySuperviseBean) getIntent().getSerializableExtra("dssb");
            setData();
        }else{
            //新增
            getCheckContent();
        }

    }

    private void setData() {
        mAdapter = new DrugCheckContentAdapter(this,false);
        checkItem.setAdapter(mAdapter);
        druSecuritySupervise = druSecuritySuperviseBean.getDruSecuritySupervise();
        number.setValue(druSecuritySupervise.getReportId());
        lastNumber.setValue(druSecuritySupervise.getPreRecordNumber());
        objectNeme.setValue(druSecuritySupervise.getSuperviseObject());
        masterName.setValue(druSecuritySupervise.getOwnerName());
        masterPhone.setValue(druSecuritySupervise.getPhone());
        editExample.setText(druSecuritySupervise.getCheckResults());
        // Previous-record results are shown only when present and, after trimming, not equal to
        // the "暂无" sentinel.
        if(druSecuritySupervise.getPreRecordResults()!=null && !(druSecuritySupervise.getPreRecordResults().trim().equals("暂无"))){
            lastExample.setVisibility(View.VISIBLE);
            lastExample.setText(druSecuritySupervise.getPreRecordResults());
        }
        Picasso.with(this).load(druSecuritySupervise.getSuperviseSign()).fit().into(ivSupervisionSignature);
        Picasso.with(this).load(druSecuritySupervise.getSuperviseObjectSign()).fit().into(opertorSignature);

        // In view mode submit is hidden and the inputs are disabled; clearing the click listeners
        // removes the ButterKnife handlers, so the pickers and signature screens cannot be opened.
        tvAddhandleCommit.setVisibility(View.GONE);
        regulatoryObject.setEnable(false);
        regulatoryObject.setOnClickListener(null);
        objectNeme.setEnable(false);
        objectNeme.setOnClickListener(null);
        lastNumber.setEnable(false);
        lastNumber.setOnClickListener(null);
        lastExample.setEnabled(false);
        editExample.setEnabled(false);
        masterPhone.setEnable(false);
        masterName.setEnable(false);
        ivSupervisionSignature.setOnClickListener(null);
        opertorSignature.setOnClickListener(null);

        List<SupervisionCheckContentBean> mapList = new ArrayList<>();
        // Each saved detail becomes a check item, with superviseType as the code string, content
        // as the name and value as is_ok; this is the reverse of the mapping in commitData.
        for (DruSecuritySuperviseTypeDetils d:druSecuritySuperviseBean.getDruSecuritySuperviseTypeDetils()) {
            SupervisionCheckContentBean s = new SupervisionCheckContentBean();
            s.setCode(String.valueOf(d.getSuperviseType()));
            s.setName(d.getContent());
            s.setIs_ok(d.getValue());
            mapList.add(s);
        }
        mAdapter.setNewData(mapList);

    }

    private void getCheckContent() {
        showWaitProgress("数据加载...");
        // The adapter is attached before the request so that setCheckData has a target when the
        // response arrives.
        mAdapter = new DrugCheckContentAdapter(this, true);
        checkItem.setAdapter(mAdapter);
        regulatoryModel.queryCheckContent(result -> {
            hideWaitProgress();
            Log.i("devtag5","result = " + result);
            // Each of the four type sections is read from its "data" node and kept, so a later
            // change of type needs no new request.
            drugChecks = GsonUtil.parseList(GsonUtil.parseJsonGetNode(GsonUtil.parseJsonGetNode(result,"SECURITY_DRUGS_ENTERPRISE").toString(),"data").toString(), SupervisionCheckContentBean.class);
            drugFarms = GsonUtil.parseList(GsonUtil.parseJsonGetNode(GsonUtil.parseJsonGetNode(result,"SECURITY_FARMS_FACTORY").toString(),"data").toString(), SupervisionCheckContentBean.class);
            drugLivings = GsonUtil.parseList(GsonUtil.parseJsonGetNode(GsonUtil.parseJsonGetNode(result,"SECURITY_LIVING").toString(),"data").toString(), SupervisionCheckContentBean.class);
            drugStorages = GsonUtil.parseList(GsonUtil.parseJsonGetNode(GsonUtil.parseJsonGetNode(result,"SECURITY_STORAGE").toString(),"data").toString(),SupervisionCheckContentBean.class);
            // The first display uses drugChecks because optionItem starts as type "4".
            setCheckData(drugChecks);

        },error -> {
            hideWaitProgress();
            showToast("获取数据失败，error："+error);
        });

    }

    /**
     * Checks run in order and stop at the first failure, showing its message: enterprise chosen,
     * rectification text entered once a previous record is picked, supervisor signature, then
     * supervised-party signature. An empty result text is not rejected but replaced by the default
     * "未发现问题".
     */
    private boolean checkData() {
        if(enterpryBensinesBean == null){
            showToast("请选择监管对象");
            return false;
        }
        if(!(druSecuritySupervise.getPreRecordNumber().equals("暂无"))&&TextUtils.isEmpty(lastExample.getText())){
            showToast("请输入上次发现问题的整改情况");
            return false;
        }
        if(druSecuritySupervise.getSuperviseSign()==null){
            showToast("请监督人签字");
            return false;
        }
        if(druSecuritySupervise.getSuperviseObjectSign()==null){
            showToast("请被监督人签字");
            return false;
        }
        if(TextUtils.isEmpty(editExample.getText())){
            druSecuritySupervise.setCheckResults("未发现问题");
        }
        return true;
    }

    private void setCheckData(List<SupervisionCheckContentBean> list) {
        if(list!=null && list.size() > 0) {
            for (SupervisionCheckContentBean c : list) {
                // Each time a list is shown, is_ok is reset to 1 on the stored template objects
                // themselves, so switching type and back starts those items over.
                c.setIs_ok(1);
            }
        }
        mAdapter.setNewData(list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes: 666 object type, 888 previous record, 126 supervisor signature, 127
        // supervised-party signature, 777 enterprise.
        switch (requestCode) {
            case 666:
                optionItem = (OptionItem) data.getSerializableExtra("Q");
                regulatoryObject.setValue(optionItem.getName());
                // A type other than these four leaves the current check items in place.
                if(optionItem.getType().equals("4")){
                    setCheckData(drugChecks);
                }else if(optionItem.getType().equals("3")){
                    setCheckData(drugFarms);
                }else if(optionItem.getType().equals("5")){
                    setCheckData(drugLivings);
                }else if(optionItem.getType().equals("6")){
                    setCheckData(drugStorages);
                }
                break;
            case 888:
                DruSecuritySupervise drs = (DruSecuritySupervise) data.getSerializableExtra("druSecuritySupervise");
                lastNumber.setValue(drs.getReportId());
                lastExample.setVisibility(View.VISIBLE);
                // Replacing the sentinel makes checkData require the rectification text in
                // lastExample, which is now visible.
                druSecuritySupervise.setPreRecordNumber(drs.getReportId());
                break;
            case 126:
                // The "result" string from SignatureActivity is stored on the record and also
                // loaded by Picasso into the preview; checkData only requires it to be non-null.
                String superviseSign = data.getStringExtra("result");
                druSecuritySupervise.setSuperviseSign(superviseSign);
                Picasso.with(this).load(superviseSign).fit().into(ivSupervisionSignature);
                break;
            case 127:
                String superviseObjectSign = data.getStringExtra("result");
                druSecuritySupervise.setSuperviseObjectSign(superviseObjectSign);
                Picasso.with(this).load(superviseObjectSign).fit().into(opertorSignature);
                break;
            case 777:
                // Owner name and phone are taken from the chosen enterprise and locked so they
                // stay in step with it.
                enterpryBensinesBean = (EnterpryBensinesBean) data.getSerializableExtra("enterpryBensinesBean");
                objectNeme.setValue(enterpryBensinesBean.getEnterpriseName());
                masterName.setValue(enterpryBensinesBean.getPersion());
                masterPhone.setValue(enterpryBensinesBean.getPhone());
                masterPhone.setEnable(false);
                masterName.setEnable(false);
                break;


        }
    }

    @OnClick({R.id.regulatory_object, R.id.object_neme, R.id.last_number, R.id.tv_addhandle_commit, R.id.opertor_signature, R.id.iv_supervision_signature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regulatory_object:
                choiceObject();
                break;
            case R.id.object_neme:
                // Enterprise selection is allowed only for type "4"; for other types this shows a
                // toast and enterpryBensinesBean is left as it was.
                if(optionItem.getType().equals("4")){
                    choiceObjectName();
                }else {
                    showToast("当前仅支持兽药");
                }
                break;
            case R.id.last_number:
                // The previous-record picker needs the enterprise id, so an enterprise must be
                // chosen first.
                if(enterpryBensinesBean!=null){
                    Intent intent1 = new Intent(this,ChoiceSaveActivity.class);
                    intent1.putExtra("enterpriseId",enterpryBensinesBean.getEnterpriseId());
                    startActivityForResult(intent1,888);
                }else{
                    showToast("请先选择监督对象");
                }
                break;
            case R.id.tv_addhandle_commit:
                // commitData runs only after checkData passes, so enterpryBensinesBean is non-null
                // there.
                if(checkData()){
                    commitData();
                }
                break;
            case R.id.opertor_signature:
                startActivityForResult(new Intent(this, SignatureActivity.class), 127);
                break;
            case R.id.iv_supervision_signature:
                startActivityForResult(new Intent(this, SignatureActivity.class), 126);
                break;
        }
    }

    private void choiceObjectName() {
        startActivityForResult(new Intent(this,ChoiceOperActivity.class),777);
    }

    private void choiceObject() {
        // The four type codes offered here, 3 to 6, are the ones onActivityResult maps to template
        // lists; the chosen item comes back under the extra "Q" with request code 666.
        List<OptionItem> userGroupList = new ArrayList<>();
        OptionItem item1 = new OptionItem();
        OptionItem item2 = new OptionItem();
        OptionItem item3 = new OptionItem();
        OptionItem item4 = new OptionItem();

        item1.setType("3");
        item1.setName("养殖场");

        item2.setType("4");
        item2.setName("兽药、饲料经营企业(门店)");

        item3.setType("5");
        item3.setName("生鲜乳收购站");

        item4.setType("6");
        item4.setName("收贮运经纪人");


        userGroupList.add(item1);
        userGroupList.add(item2);
        userGroupList.add(item3);
        userGroupList.add(item4);
        Intent intent = new Intent(this, AreaChooseActivity.class);
        intent.putExtra("BreedArea", (Serializable) userGroupList);
        startActivityForResult(intent, 666);
    }

    private void commitData() {
        // Copies the enterprise fields and form values onto the record, taking the supervisor from
        // the login info.
        druSecuritySupervise.setSuperviseObject(enterpryBensinesBean.getEnterpriseName());
        druSecuritySupervise.setSuperviseObjectId(enterpryBensinesBean.getEnterpriseId());
        druSecuritySupervise.setOwnerName(enterpryBensinesBean.getPersion());
        druSecuritySupervise.setPhone(enterpryBensinesBean.getPhone());
        // Results that are only whitespace are also replaced by the default text.
        if(editExample.getText().toString().trim().equals("")){
            druSecuritySupervise.setCheckResults("未发现问题");
        }else {
            druSecuritySupervise.setCheckResults(editExample.getText().toString());
        }
        druSecuritySupervise.setPreRecordResults(lastExample.getText().toString());
        druSecuritySupervise.setSupervisor(ImApplication.getLoginInfo().getRealName());
        druSecuritySuperviseBean.setDruSecuritySupervise(druSecuritySupervise);
        List<DruSecuritySuperviseTypeDetils> dl = new ArrayList<>();
        // Each check item becomes a detail row tagged with the currently selected object type, and
        // its code must be a numeric string for Integer.valueOf. Example: code "2" with is_ok 1
        // under type 4 gives superviseType 2, type 4 and value 1.
        for (SupervisionCheckContentBean s:mAdapter.getData()) {
            DruSecuritySuperviseTypeDetils d = new DruSecuritySuperviseTypeDetils();
            d.setSuperviseType(Integer.valueOf(s.getCode()));
            d.setContent(s.getName());
            d.setType(Integer.valueOf(optionItem.getType()));
            d.setValue(s.getIs_ok());
            dl.add(d);
        }
        druSecuritySuperviseBean.setDruSecuritySuperviseTypeDetils(dl);
        // On success RESULT_OK is set before finishing, which makes the list screen refresh; on
        // failure only the error is shown and the form stays open with its data.
        regulatoryModel.addSave(GsonUtil.obj2Json(druSecuritySuperviseBean), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("devtag","result = " + result);
                showToast("添加成功");
                setResult(RESULT_OK);
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

}
