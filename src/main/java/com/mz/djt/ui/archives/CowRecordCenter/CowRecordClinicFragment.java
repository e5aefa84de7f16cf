/*
 * Shows the clinic (treatment) records of one cow record and, in editable mode, lets the user fill
 * in and submit one new record. initView reads the record, the mode `type` and an ear number from
 * the activity intent and fragment arguments, then binds the adapter. Loading starts when the
 * fragment becomes visible or is pulled to refresh, and goes to getData or getDataGov depending on
 * `type`. getData adds a blank record to the server list for editing. onClick checks the last
 * adapter record and then calls postData, with `isClick` blocking repeat submits while a request
 * is pending.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordAddFormResultBean;
import com.mz.djt.bean.CowRecordInOutBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.TreatmentRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.CowRecordModel;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.archives.CowRecordCenter.adapter.CowRecordClinicAdapter;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CowRecordClinicFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {


    private Button btn_cowRecordClinic_submit;
    private SmartRefreshLayout srl_cowRecord_clinic;
    private TextColLayout tv_cowRecordClinic_num;
    private TextColLayout tv_cowRecordClinic_cowNum;
    private TextColLayout tv_cowRecordClinic_ear;
    private RecyclerView rv_cowRecordClinic_clinic;
    private LinearLayout ll_cowRecordClinic_content;
    private CowRecordClinicAdapter adapter;
    /**
     * Records from the last server response. In editable mode the blank record for the new entry
     * is appended here, and the same list is handed to the adapter.
     */
    List<TreatmentRecordBean> beanList;
    /**
     * Mode read from the intent extra "type", or -1 if absent; it is 0 until initView runs. Values
     * 1 and 3 show the submit button and 2, 4 and 5 hide it. Values 1, 3 and 4 load through
     * getData and 2 and 5 load through getDataGov.
     */
    private int type;
    private CowRecordModel model;
    CowRecordInOutBean.CowRecordBean cowRecordBean;
    CowRecordAddFormResultBean resultBean;
    /**
     * Cow record id used for both loading and posting. It is set from cowRecordBean, then from
     * resultBean, then from the intent extra "id", so the last source present wins.
     */
    private int id;
    private TreatmentRecordBean bean;
    /**
     * Ear tag number from the fragment arguments or setEarNumber. When not empty it replaces the
     * displayed ear tag and the ear tags of the posted record.
     */
    private String mEarNumber;
    /**
     * Role code read once, when the fragment is constructed, from the stored "approleCode" string.
     * getData compares it with the farm roles to decide whether to fill in farm id and name.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
    long farmId;
    String farmName;
    /**
     * Gate against double submission: postData sets it false, and only a failed request sets it
     * back to true.
     */
    private boolean isClick = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cow_record_clinic;
    }

    @Override
    public void onClick(View view) {
        if (!isClick)
            return;
        // validate the last (newly added) treatment record before submitting
        if (adapter.getData().isEmpty()) {
            return;
        }
        // Fields are checked in a fixed order: illness reason, vet name, drug name, dosage,
        // prescription photos, usage photos, withdrawal period. The first failure shows a toast
        // and returns without posting.
        TreatmentRecordBean bean = adapter.addClinicBean().get(adapter.addClinicBean().size() - 1);
        if (TextUtils.isEmpty(bean.getIllness_reason()) ||
                bean.getIllness_reason().equals("") ||
                bean.getIllness_reason() == null) {
            getBaseActivity().showToast("请填写病因");
            isClick=true;
            return;
        }
        if (TextUtils.isEmpty(bean.getUser_name()) ||
                bean.getUser_name().equals("") ||
                bean.getUser_name() == null) {
            getBaseActivity().showToast("请填写诊疗兽医");
            isClick=true;
            return;
        }
        if (TextUtils.isEmpty(bean.getDrug_name())
                || bean.getDrug_name().equals("")
                || bean.getDrug_name() == null) {
            getBaseActivity().showToast("请填写诊疗处方");
            isClick=true;
            return;
        }
        if (TextUtils.isEmpty(bean.getDrug_used_quantity())
                || !isPositiveInt(bean.getDrug_used_quantity())) {
            getBaseActivity().showToast("请输入适当的剂量");
            isClick=true;
            return;
        }
        if (bean.getPrescription_photo() == null || bean.getPrescription_photo().size() == 0) {
            getBaseActivity().showToast("请传入处方照片");
            isClick=true;
            return;
        }
        if (bean.getPicList() == null || bean.getPicList().size() == 0) {
            getBaseActivity().showToast("请传入用药照片");
            isClick=true;
            return;
        }
        if (TextUtils.isEmpty(bean.getWithdrawal_period())
                || !isPositiveInt(bean.getWithdrawal_period())) {
            getBaseActivity().showToast("请输入适当的休药期");
            isClick=true;
            return;
        }

        postData();
    }

    /**
     * Parses as a base-10 int and requires it to be above zero. For example "12" gives true, while
     * "0", "-3", "1.5", "abc" and null give false; parseInt throws NumberFormatException on null
     * and on non-numeric text.
     */
    private static boolean isPositiveInt(String value) {
        try {
            return Integer.parseInt(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Either the list-entry bean or the newly-created result bean is normally present; the
        // branches below fill the header fields from whichever is non-null.
        cowRecordBean = (CowRecordInOutBean.CowRecordBean) getActivity().getIntent().getSerializableExtra("CowRecordInOutBean");
        resultBean = (CowRecordAddFormResultBean) getActivity().getIntent().getSerializableExtra("resultBean");
        type = getActivity().getIntent().getIntExtra("type", -1);
        Bundle bundle = getArguments();
        if (bundle != null)
            mEarNumber = bundle.getString("earNumber");
        srl_cowRecord_clinic = (SmartRefreshLayout) view.findViewById(R.id.srl_cowRecord_clinic);
        tv_cowRecordClinic_num = (TextColLayout) view.findViewById(R.id.tv_cowRecordClinic_num);
        tv_cowRecordClinic_cowNum = (TextColLayout) view.findViewById(R.id.tv_cowRecordClinic_cowNum);
        tv_cowRecordClinic_ear = (TextColLayout) view.findViewById(R.id.tv_cowRecordClinic_ear);
        rv_cowRecordClinic_clinic = (RecyclerView) view.findViewById(R.id.rv_cowRecordClinic_clinic);
        rv_cowRecordClinic_clinic.setOnClickListener(this);
        btn_cowRecordClinic_submit = (Button) view.findViewById(R.id.btn_cowRecordClinic_submit);

        btn_cowRecordClinic_submit.setOnClickListener(this);
        btn_cowRecordClinic_submit.setClickable(isClick);


        // For any other type value the button keeps the visibility set in the layout.
        if (type == 1 || type == 3) {
            btn_cowRecordClinic_submit.setVisibility(View.VISIBLE);
        } else if (type == 2 || type == 4 || type == 5) {
            btn_cowRecordClinic_submit.setVisibility(View.GONE);
        }
        model = new CowRecordModellmp();
        adapter = new CowRecordClinicAdapter(this, R.layout.layout_cowrecord_clinic_item, type);
        adapter.bindToRecyclerView(rv_cowRecordClinic_clinic);
        rv_cowRecordClinic_clinic.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_cowRecordClinic_clinic.setAdapter(adapter);
        rv_cowRecordClinic_clinic.setHasFixedSize(true);
        srl_cowRecord_clinic.setOnRefreshListener(this);
        srl_cowRecord_clinic.setEnableHeaderTranslationContent(false);
        ll_cowRecordClinic_content = (LinearLayout) view.findViewById(R.id.ll_cowRecordClinic_content);
        if (cowRecordBean != null) {
            id = cowRecordBean.getId();
            tv_cowRecordClinic_num.setValue(cowRecordBean.getNumber());
            tv_cowRecordClinic_cowNum.setValue(cowRecordBean.getCow_number());
            tv_cowRecordClinic_ear.setValue(cowRecordBean.getEar_tag_number());
        }
        if (resultBean != null) {
            id = resultBean.getId();
            tv_cowRecordClinic_num.setValue(resultBean.getNumber());
            tv_cowRecordClinic_cowNum.setValue(resultBean.getCow_number());
            tv_cowRecordClinic_ear.setValue(resultBean.getEar_tag_number());
        }

        // A non-empty ear number from the arguments overrides the ear tag shown from either bean.
        if (!TextUtils.isEmpty(mEarNumber))
            tv_cowRecordClinic_ear.setValue(mEarNumber);
        if (getActivity().getIntent().hasExtra("id")) {
            id = getActivity().getIntent().getIntExtra("id", -1);
        }

    }

    /**
     * Must be called after initView, since it writes straight into the ear tag view.
     */
    public void setEarNumber(String earNumber) {
        mEarNumber = earNumber;
        tv_cowRecordClinic_ear.setValue(mEarNumber);
    }

    /**
     * Loads the records and builds the editable list. Farm id and name are filled only for farm
     * staff and farm managers; otherwise they keep their previous values, 0 and null on first
     * call. The response is parsed into beanList before the branches on cowRecordBean, type and
     * resultBean decide what the adapter shows.
     */
    public void getData() {
        if(role==RoleEnum.FARM_STAFF.getRoleCode()||role==RoleEnum.FARM_MANAGER.getRoleCode()) {
             farmId = ImApplication.breedManagerBean.getFarmsId();
             farmName = ImApplication.breedManagerBean.getFarmsName();

        }


        model.getCowRecordClinicModel(id, response -> {
            beanList = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(response), TreatmentRecordBean.class);
            if (cowRecordBean != null) {
                ll_cowRecordClinic_content.setVisibility(View.VISIBLE);
                // Read-only modes show the server list unchanged. An empty list only hides the
                // content and does not return, so control falls through to the resultBean check
                // and possibly the "no data" toast.
                if (type == 4 || type == 5 || type == 2) {
                    if (beanList == null || beanList.size() <= 0) {
                        ll_cowRecordClinic_content.setVisibility(View.GONE);
                    } else {
                        ll_cowRecordClinic_content.setVisibility(View.VISIBLE);
                        adapter.setNewData(beanList);
                        adapter.setAnimalSecondType(cowRecordBean.getBreed_second_type());
                        return;
                    }
                }

                // in editable mode append a new blank record after the existing ones
                if (beanList != null && type == 1) {
                    TreatmentRecordBean bean = new TreatmentRecordBean();
                    bean.setFarm_id(farmId);
                    bean.setFarm_name(farmName);
                    bean.setCow_record_id(id);
                    bean.setTimes(beanList.size() + 1);
                    bean.setArea(cowRecordBean.getArea());
                    bean.setStable_id(cowRecordBean.getStable_id());
                    bean.setStable_number(cowRecordBean.getStable_number());
                    bean.setDate(new Date().getTime());
                    bean.setWithdrawal_date(new Date().getTime());
                    bean.setStatus(1);
                    // Only the first option of each list is used. When getUseMethodList returns a
                    // list, its first type overwrites the drug method set here from the illness
                    // list.
                    List<OptionItem> sickType = MapConstants.getAnimalIllnessList(cowRecordBean.getBreed_second_type());
                    if (sickType != null) {
                        bean.setDrug_used_method(Integer.valueOf(sickType.get(0).getType()));
                    }
                    bean.setCow_number(cowRecordBean.getCow_number());
                    bean.setNumber(cowRecordBean.getNumber());
                    List<String> ears = new ArrayList<>();
                    ears.add(cowRecordBean.getEar_tag_number());
                    bean.setEar_tag_number(ears);
                    List<OptionItem> list = MapConstants.getUseMethodList();
                    if (list != null)
                        bean.setDrug_used_method(Integer.parseInt(list.get(0).getType()));
                    beanList.add(bean);
                    adapter.setNewData(beanList);
                    adapter.setAnimalSecondType(cowRecordBean.getBreed_second_type());

                    return;
                } else if (beanList == null && type == 1) {

                    TreatmentRecordBean bean = new TreatmentRecordBean();
                    bean.setTimes(1);
                    bean.setFarm_id(farmId);
                    bean.setFarm_name(farmName);
                    bean.setCow_record_id(id);
                    bean.setArea(cowRecordBean.getArea());
                    bean.setStable_id(cowRecordBean.getStable_id());
                    bean.setStable_number(cowRecordBean.getStable_number());
                    bean.setDate(new Date().getTime());
                    bean.setWithdrawal_date(new Date().getTime());
                    bean.setStatus(1);
                    bean.setCow_number(cowRecordBean.getCow_number());
                    bean.setNumber(cowRecordBean.getNumber());
                    List<String> ears = new ArrayList<>();
                    ears.add(cowRecordBean.getEar_tag_number());
                    bean.setEar_tag_number(ears);
                    List<OptionItem> list = MapConstants.getUseMethodList();
                    if (list != null)
                        bean.setDrug_used_method(Integer.parseInt(list.get(0).getType()));
                    beanList = new ArrayList<>();
                    beanList.add(bean);
                    adapter.setNewData(beanList);
                    adapter.setAnimalSecondType(cowRecordBean.getBreed_second_type());
                    return;
                }
            }
            // Reached when there is no cowRecordBean, or when its branch did not return (type 3,
            // or an empty read-only list). The blank record always gets `times` 1 and is appended
            // to whatever was loaded.
            if (resultBean != null) {
                TreatmentRecordBean bean = new TreatmentRecordBean();
                bean.setTimes(1);
                bean.setFarm_id(farmId);
                bean.setFarm_name(farmName);
                bean.setCow_record_id(id);
                bean.setArea(resultBean.getArea());
                bean.setStable_id(resultBean.getStable_id());
                bean.setStable_number(resultBean.getStable_number());
                bean.setDate(new Date().getTime());
                bean.setWithdrawal_date(new Date().getTime());
                bean.setStatus(1);
                bean.setCow_number(resultBean.getCow_number());
                bean.setNumber(resultBean.getNumber());
                List<String> ears = new ArrayList<>();
                ears.add(resultBean.getEar_tag_number());
                bean.setEar_tag_number(ears);
                List<OptionItem> list = MapConstants.getUseMethodList();
                if (list != null)
                    bean.setDrug_used_method(Integer.parseInt(list.get(0).getType()));
                if (beanList == null)
                    beanList = new ArrayList<>();
                beanList.add(bean);
                adapter.setNewData(beanList);
                adapter.setAnimalSecondType(resultBean.getBreed_second_type());
                return;
            }
            // Neither bean was given, or no branch produced a list: hide the content and report no
            // data.
            ll_cowRecordClinic_content.setVisibility(View.GONE);
            getBaseActivity().showToast("暂无数据");

        }, error -> getBaseActivity().showToast("请求失败: " + error));

    }

    /**
     * Submits the last adapter record, which is the one onClick validated. It shows a progress
     * dialog and clears isClick until the request finishes. The cast requires the host activity to
     * be CowRecordCheckActivity.
     */
    public void postData() {
        ((CowRecordCheckActivity) getActivity()).showWaitProgress("正在提交...");
        isClick=false;
        bean = adapter.addClinicBean().get(adapter.addClinicBean().size() - 1);
        // The ear tag list is cleared so that it holds only mEarNumber, creating the list first if
        // the record has none.
        if (!TextUtils.isEmpty(mEarNumber)) {
            if (bean.getEar_tag_number() == null)
                bean.setEar_tag_number(new ArrayList<>());
            bean.getEar_tag_number().clear();
            bean.getEar_tag_number().add(mEarNumber);
        }

        // On success the host activity is finished, so isClick stays false. On failure the
        // progress dialog is hidden and isClick is reset to allow another attempt.
        model.postCowRecordClinicModel(GsonUtil.obj2Json(bean), 1, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                ((CowRecordCheckActivity) getActivity()).hideWaitProgress();
                isClick=false;
                getBaseActivity().showToast("提交成功");
                getActivity().finish();
            }
        }, new FailureListener() {
            @Override
            public void onError(String e) {
                ((CowRecordCheckActivity) getActivity()).hideWaitProgress();
                getBaseActivity().showToast("提交失败" + e);
                isClick=true;
            }
        });


    }

    /**
     * Shows the server records as they are, with no blank record added. If both beans are present,
     * cowRecordBean's breed type is applied last and takes effect.
     */
    public void getDataGov() {
        model.getCowRecordClinicModel(id, response -> {
            beanList = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(response), TreatmentRecordBean.class);
            adapter.setNewData(beanList);
            if (resultBean != null) {
                adapter.setAnimalSecondType(resultBean.getBreed_second_type());
            }
            if (cowRecordBean != null) {
                adapter.setAnimalSecondType(cowRecordBean.getBreed_second_type());
            }
        }, error -> getBaseActivity().showToast("请求失败: " + error));

    }

    public interface BackData {
        void onActivityResult(int requestCode, int resultCode, Intent data);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on to the adapter, which handles them itself.
        if (resultCode != Activity.RESULT_OK)
            return;
        adapter.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (type == 1 || type == 3 || type == 4) {
            getData();
        } else if (type == 2 || type == 5) {
            getDataGov();
        }
        refreshLayout.finishRefresh();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (type == 1 || type == 3 || type == 4) {
            if (getUserVisibleHint()) {
                getData();
            }
        } else if (type == 2 || type == 5) {
            if (getUserVisibleHint()) {
                getDataGov();
            }
        }

    }
}
