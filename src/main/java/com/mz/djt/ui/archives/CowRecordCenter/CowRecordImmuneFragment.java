/*
 * Shows the immunization entries of one cow record in a refreshable list, and lets farm-side users
 * append a new vaccine entry and send it to the server. initView reads the host intent's extras to
 * settle the record id and a numeric type. The type decides whether the submit button shows and
 * whether getData or getDataGov loads the list, and onRefresh repeats the same choice. getData
 * also fills immunizationRecord and update_times, and onClick depends on both: after checking the
 * newest entry it calls postData when update_times is zero and updateData otherwise.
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
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordAddFormResultBean;
import com.mz.djt.bean.CowRecordImmuneBean;
import com.mz.djt.bean.CowRecordInOutBean;
import com.mz.djt.bean.CowRecordPushImmuneBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.VaccinesBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.CowRecordModel;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.archives.CowRecordCenter.adapter.CowRecordImmuneAdapter;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Submitting casts the host activity to CowRecordCheckActivity to show and hide the wait dialog,
 * so postData and updateData need that activity as host.
 */
public class CowRecordImmuneFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {


    /**
     * Callback with the same signature as Fragment.onActivityResult, so an implementer can receive
     * activity results forwarded to it.
     */
    public interface BackData {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private RecyclerView rv_cowRecordImmune_immune;
    private SmartRefreshLayout srl_cowRecord_immune;
    private TextView tv_cowRecordImmune_num;
    private TextView tv_cowRecordImmune_cowNum;
    private TextView tv_cowRecordImmune_ear;
    private LinearLayout ll_cowRecordImmune_content;
    private CowRecordModel model;
    private String mEarNumber;
    private Button btn_cowRecordImmune_submit;

    /**
     * Set to false while a create or update request is in flight and back to true when a request
     * fails or a validation message is shown.
     */
    private boolean canClick = true;
    /**
     * Most recently loaded immunization record. Its vaccine list is what the adapter shows after a
     * load, and it stays null until a response with a data node arrives.
     */
    CowRecordImmuneBean bean;
    private CowRecordImmuneAdapter adapter;
    /**
     * Request body shared by postData and updateData. It is reused on every submit, with its
     * fields overwritten each time.
     */
    private CowRecordPushImmuneBean setBean = new CowRecordPushImmuneBean();
    /**
     * Header part of the request, filled by getData from the loaded record or the intent's cow
     * record before any submit can use it.
     */
    private CowRecordPushImmuneBean.CowImmunizationRecord immunizationRecord = new CowRecordPushImmuneBean.CowImmunizationRecord();
    /**
     * Read once when the fragment object is created. If the stored role code is not an integer
     * string, Integer.valueOf throws and the fragment cannot be constructed.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
    private int id;
    /**
     * Mode passed in by the host: 1 and 3 show the submit button, 2, 4 and 5 hide it; 1, 3 and 4
     * load through getData, 2 and 5 through getDataGov.
     */
    private int type;
    /**
     * Count of vaccine entries the server already holds for this record; zero means the next
     * submit creates the record, a positive count means it updates it.
     */
    private int update_times;
    CowRecordAddFormResultBean resultBean;
    CowRecordInOutBean.CowRecordBean cowRecordBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cow_record_immune;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Up to three sources can supply the record id: this cow record, the "resultBean" extra
        // and a plain "id" extra.
        cowRecordBean = (CowRecordInOutBean.CowRecordBean) getActivity().getIntent().getSerializableExtra("CowRecordInOutBean");
        if(getActivity().getIntent().hasExtra("id")){
            id = getActivity().getIntent().getIntExtra("id",-1);
        }
        resultBean = (CowRecordAddFormResultBean) getActivity().getIntent().getSerializableExtra("resultBean");
        type = getActivity().getIntent().getIntExtra("type", -1);

        srl_cowRecord_immune = view.findViewById(R.id.srl_cowRecord_immune);
        tv_cowRecordImmune_num = view.findViewById(R.id.tv_cowRecordImmune_num);
        tv_cowRecordImmune_cowNum = view.findViewById(R.id.tv_cowRecordImmune_cowNum);
        tv_cowRecordImmune_ear = view.findViewById(R.id.tv_cowRecordImmune_ear);
        rv_cowRecordImmune_immune = view.findViewById(R.id.rv_cowRecordImmune_immune);
        btn_cowRecordImmune_submit = view.findViewById(R.id.btn_cowRecordImmune_submit);
        btn_cowRecordImmune_submit.setOnClickListener(this);
        btn_cowRecordImmune_submit.setClickable(canClick);

        // Any other type value leaves the button with whatever visibility the layout gives it.
        if (type == 1 || type == 3) {
            btn_cowRecordImmune_submit.setVisibility(View.VISIBLE);
        } else if (type == 2 || type == 4 || type == 5) {
            btn_cowRecordImmune_submit.setVisibility(View.GONE);
        }

        model = new CowRecordModellmp();
        // The adapter gets this fragment and the mode, and builds the per-vaccine rows; its
        // addVaccinesBean() list is what gets validated and sent.
        adapter = new CowRecordImmuneAdapter(this, R.layout.layout_cowrecord_immune_item, type);
        adapter.bindToRecyclerView(rv_cowRecordImmune_immune);
        rv_cowRecordImmune_immune.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_cowRecordImmune_immune.setAdapter(adapter);
        rv_cowRecordImmune_immune.setHasFixedSize(true);
        srl_cowRecord_immune.setOnRefreshListener(this);
        // Keeps the list in place while the refresh header is pulled.
        srl_cowRecord_immune.setEnableHeaderTranslationContent(false);

        ll_cowRecordImmune_content = view.findViewById(R.id.ll_cowRecordImmune_content);

        // Header labels and id come from the cow record first; a resultBean processed just below
        // overwrites both.
        if (cowRecordBean != null) {
            id=cowRecordBean.getId();
            tv_cowRecordImmune_num.setText(cowRecordBean.getNumber());
            tv_cowRecordImmune_cowNum.setText(cowRecordBean.getCow_number());
            tv_cowRecordImmune_ear.setText(cowRecordBean.getEar_tag_number());
        }

        if (resultBean != null) {
            id=resultBean.getId();
            tv_cowRecordImmune_num.setText(resultBean.getNumber());
            tv_cowRecordImmune_ear.setText(resultBean.getEar_tag_number());
            tv_cowRecordImmune_cowNum.setText(resultBean.getCow_number());
        }

        // Read again after the beans so an explicit "id" extra always wins. For example, with
        // extra id 7 and a cow record whose id is 3, the request uses 7.
        if (getActivity().getIntent().hasExtra("id")) {
            id = getActivity().getIntent().getIntExtra("id", -1);
        }
        //是否可见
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

    /**
     * Needs initView to have run first, since it writes into the ear label. The stored value is
     * later sent as original_ear by postData.
     */
    public void setEarNumber(String earNumber) {
        mEarNumber = earNumber;
        tv_cowRecordImmune_ear.setText(mEarNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cowRecordImmune_submit:
                // With no rows there is nothing to validate, so the click is ignored.
                if (adapter.getData().isEmpty()) {
                    break;
                }
                // Only the last row is checked, which is the entry appended for this submit;
                // earlier rows are sent unchecked.
                VaccinesBean vaccinesBean = adapter.addVaccinesBean().get(adapter.addVaccinesBean().size() - 1);
                // Checks run in this order and stop at the first failure, which shows its own
                // message and re-enables submitting.
                if (vaccinesBean.getType() == 0) {
                    getBaseActivity().showToast("请选择病种");
                    canClick = true;
                } else if (vaccinesBean.getType() == 999 && (TextUtils.isEmpty(vaccinesBean.getOther_type()) || "".equals(vaccinesBean.getOther_type()))) {
                    getBaseActivity().showToast("请输入其它病种");
                    canClick = true;
                } else if (vaccinesBean.getVaccine_name().equals("")) {
                    getBaseActivity().showToast("请选择疫苗");
                    canClick = true;
                } else if (vaccinesBean.getVaccine_name().equals("")) {
                    getBaseActivity().showToast("请输入其它疫苗");
                    canClick = true;
                } else if (vaccinesBean.getDays() == 0) {
                    getBaseActivity().showToast("请输入日龄");
                    canClick = true;
                } else if (TextUtils.isEmpty(String.valueOf(vaccinesBean.getDrug_quantity())) || vaccinesBean.getDrug_quantity() <= 0) {
                    getBaseActivity().showToast("请输入适当的剂量");
                    canClick = true;
                } else if(vaccinesBean.getManufacturerList() == null||vaccinesBean.getManufacturerList().size()==0){
                    getBaseActivity().showToast("请传入厂商照片");
                    canClick = true;
                }else if(vaccinesBean.getBatchList() == null||vaccinesBean.getBatchList().size()==0){
                    getBaseActivity().showToast("请传入批号照片");
                    canClick = true;
                }else if(vaccinesBean.getCowPhoto() == null||vaccinesBean.getCowPhoto().size()==0){
                    getBaseActivity().showToast("请传入免疫照片");
                    canClick = true;
                }else if (vaccinesBean.getOperator_name().equals("")) {
                    getBaseActivity().showToast("请输入免疫人员姓名");
                    canClick = true;
                } else {
                    // The choice follows what the server returned at load time: 0 existing entries
                    // posts a new record, any positive count sends an update instead.
                    if (update_times == 0) {
                        postData();
                    } else if (update_times > 0) {
                        updateData();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the record for id and prepares the editable list. Which branch runs depends on whether
     * the intent carried a cow record or a resultBean, whether the server returned data, the type,
     * and the user's role.
     */
    public void getData() {
        // Cleared first so that a response without a data node leaves bean null and the branches
        // below treat it as no existing record.
        bean = null;
        adapter.notifyDataSetChanged();
        long farmId = ImApplication.breedManagerBean.getFarmsId();
        String farmName = ImApplication.breedManagerBean.getFarmsName();
        model.getCowRecordImmuneModel(id, response -> {
            srl_cowRecord_immune.finishRefresh();
            // Only the "data" node is parsed; if it is missing, bean stays null.
            JsonElement json = GsonUtil.parseJsonGetNode(response, "data");
            if (json != null) {
                bean = GsonUtil.json2Obj(json.toString(), CowRecordImmuneBean.class);
            }
            if (cowRecordBean != null) {
                // With a cow record in the intent, the list area is shown even before knowing
                // whether data exists.
                ll_cowRecordImmune_content.setVisibility(View.VISIBLE);

                //第一次请求有数据
                if (bean != null) {
                    immunizationRecord.setNumber(String.valueOf(bean.getNumber()));
                    immunizationRecord.setCow_number(String.valueOf(bean.getCow_number()));
                    immunizationRecord.setEar_number_list(bean.getEar_number_list());
                    immunizationRecord.setCow_record_id(cowRecordBean.getId());
                    immunizationRecord.setId(bean.getId());
                    immunizationRecord.setFarm_id(farmId);
                    immunizationRecord.setFarm_name(farmName);
                    immunizationRecord.setBreed_second_type(102);
                    // For example, a record with two saved vaccinations gives update_times 2, so a
                    // later submit goes through updateData.
                    update_times = bean.getVaccines().size();
                    // A blank entry for the next vaccination is appended only in edit mode 1, only
                    // when entries already exist, and only for farm staff or farm managers.
                    if (type == 1 && bean.getVaccines().size() != 0 && (role == RoleEnum.FARM_STAFF.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode())) {
                        VaccinesBean vaccinesBean1 = new VaccinesBean();
                        List<VaccinesBean> vaccinesBeanList = bean.getVaccines();
                        VaccinesBean vaccinesBean = vaccinesBeanList.get(vaccinesBeanList.size() - 1);
                        vaccinesBean1.setDate(new Date().getTime());
                        vaccinesBean1.setVaccine_code(vaccinesBean == null ? 101 : vaccinesBean.getVaccine_code());
                        // Numbers the new entry after the existing ones; with two saved entries it
                        // becomes time 3.
                        vaccinesBean1.setTimes(vaccinesBeanList.size() + 1);
                        // Stable and area carry over from the newest saved entry, so the new entry
                        // defaults to where the animal was last vaccinated.
                        vaccinesBean1.setStable_number(vaccinesBean.getStable_number());
                        vaccinesBean1.setStable_id(vaccinesBean.getStable_id());
                        vaccinesBean1.setArea(vaccinesBean.getArea());
                        if (ImApplication.getLoginInfo() != null) {
                            vaccinesBean1.setOperator_name(ImApplication.getLoginInfo().getRealName());
                        }
                        // Each default takes the first option of its list for the cow's breed
                        // type. Method is first set from the illness list and then replaced by the
                        // first use method whenever that list is non-null.
                        List<OptionItem> sickList = MapConstants.getAnimalIllnessList(cowRecordBean.getBreed_second_type());
                        if (sickList != null) {
                            vaccinesBean1.setMethod(Integer.valueOf(sickList.get(0).getType()));
                        }
                        List<OptionItem> typeList = MapConstants.getAnimalIllnessList(cowRecordBean.getBreed_second_type());
                        if (typeList != null) {
                            vaccinesBean1.setType(Integer.parseInt(typeList.get(0).getType()));
                        }

                        List<OptionItem> vaccineStyleList = MapConstants.getAnimalVaccineList(cowRecordBean.getBreed_second_type());
                        if (vaccineStyleList != null) {
                            vaccinesBean1.setVaccine_code(Integer.parseInt(vaccineStyleList.get(0).getType()));
                            vaccinesBean1.setVaccine_name(MapConstants.getAnimalVaccineValue(Integer.parseInt(vaccineStyleList.get(0).getType())));
                        }
                        List<OptionItem> useMethodList = MapConstants.getUseMethodList();
                        if (useMethodList != null) {
                            vaccinesBean1.setMethod(Integer.parseInt(useMethodList.get(0).getType()));
                        }
                        // Drug unit defaults to option code 5, labelled millilitres, so the parsed
                        // value is 5.
                        vaccinesBean1.setDrug_unit(Integer.parseInt(new OptionItem("5", "毫升").getType()));
                        bean.getVaccines().add(vaccinesBean1);
                        bean.setBreed_second_type(102);
                    }

                    adapter.setNewData(bean.getVaccines());
                    adapter.setAnimalSecondType(bean.getBreed_second_type());
                    // Returning here skips the resultBean branch below, so a loaded record is
                    // never replaced by a fresh one.
                    return;

                } else {
                    //第一次请求无数据
                    if (type == 1 && bean == null) {
                        immunizationRecord.setStatus(1);
                        immunizationRecord.setCow_record_id(cowRecordBean.getId());
                        immunizationRecord.setNumber(cowRecordBean.getNumber());
                        immunizationRecord.setCow_number(String.valueOf(cowRecordBean.getCow_number()));
                        immunizationRecord.setFarm_id(farmId);
                        immunizationRecord.setFarm_name(farmName);
                        immunizationRecord.setBreed_second_type(102);
                        List<String> stringList = new ArrayList<String>();
                        stringList.add(cowRecordBean.getEar_tag_number());
                        immunizationRecord.setEar_number_list(stringList);

                        bean = new CowRecordImmuneBean();
                        // Zero forces the next submit through postData, which creates the record.
                        update_times = 0;
                        VaccinesBean vaccinesBean1 = new VaccinesBean();
                        // Role is read again from preferences here rather than using the role
                        // field. Other roles get a bean with no vaccine list and see no editable
                        // entry.
                        if (Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.FARM_STAFF.getRoleCode() || Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.FARM_MANAGER.getRoleCode()) {
                            List<VaccinesBean> vaccinesBeanList = new ArrayList<VaccinesBean>();
                            vaccinesBean1.setDate(new Date().getTime());
                            vaccinesBean1.setArea(cowRecordBean.getArea());
                            vaccinesBean1.setStable_id(cowRecordBean.getStable_id());
                            vaccinesBean1.setStable_number(cowRecordBean.getStable_number());
                            // First vaccination for this animal, so times starts at 1.
                            vaccinesBean1.setTimes(1);
                            if (ImApplication.getLoginInfo() != null) {
                                vaccinesBean1.setOperator_name(ImApplication.getLoginInfo().getRealName());
                            }
                            List<OptionItem> sickList = MapConstants.getAnimalIllnessList(cowRecordBean.getBreed_second_type());
                            if (sickList != null) {
                                vaccinesBean1.setMethod(Integer.valueOf(sickList.get(0).getType()));
                            }
                            List<OptionItem> typeList = MapConstants.getAnimalIllnessList(cowRecordBean.getBreed_second_type());
                            if (typeList != null) {
                                vaccinesBean1.setType(Integer.parseInt(typeList.get(0).getType()));
                            }

                            List<OptionItem> vaccineStyleList = MapConstants.getAnimalVaccineList(cowRecordBean.getBreed_second_type());
                            if (vaccineStyleList != null) {
                                vaccinesBean1.setVaccine_code(Integer.parseInt(vaccineStyleList.get(0).getType()));
                                vaccinesBean1.setVaccine_name(vaccineStyleList.get(0).getName());
                            }
                            List<OptionItem> useMethodList = MapConstants.getUseMethodList();
                            if (useMethodList != null) {
                                vaccinesBean1.setMethod(Integer.parseInt(useMethodList.get(0).getType()));
                            }
                            vaccinesBean1.setDrug_unit(Integer.parseInt(new OptionItem("5", "毫升").getType()));
                            vaccinesBeanList.add(vaccinesBean1);
                            bean.setVaccines(vaccinesBeanList);
                            bean.setBreed_second_type(102);
                        }
                        adapter.setNewData(bean.getVaccines());
                        // Breed type is fixed at 102 for the new record.
                        adapter.setAnimalSecondType(102);
                        return;
                    }
                }
            }
            // Reached when the intent carried no cow record, or when the server had no record and
            // type is not 1. Here the record is always treated as new, built from the resultBean.
            if (resultBean != null) {
                immunizationRecord.setStatus(1);
                immunizationRecord.setCow_record_id(resultBean.getId());
                immunizationRecord.setNumber(resultBean.getNumber());
                immunizationRecord.setCow_number(String.valueOf(resultBean.getCow_number()));
                immunizationRecord.setFarm_id(farmId);
                immunizationRecord.setFarm_name(farmName);
                immunizationRecord.setBreed_second_type(102);
                List<String> stringList = new ArrayList<String>();
                stringList.add(resultBean.getEar_tag_number());
                immunizationRecord.setEar_number_list(stringList);

                // Any record parsed from the response is discarded here and replaced by a fresh
                // one containing at most the single default entry.
                bean = new CowRecordImmuneBean();
                update_times = 0;
                VaccinesBean vaccinesBean1 = new VaccinesBean();
                // As in the cow record branch, only farm staff and farm managers get a prefilled
                // first entry.
                if (Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.FARM_STAFF.getRoleCode() || Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.FARM_MANAGER.getRoleCode()) {
                    List<VaccinesBean> vaccinesBeanList = new ArrayList<VaccinesBean>();
                    vaccinesBean1.setDate(new Date().getTime());
                    vaccinesBean1.setArea(resultBean.getArea());
                    vaccinesBean1.setStable_id(resultBean.getStable_id());
                    vaccinesBean1.setStable_number(resultBean.getStable_number());
                    vaccinesBean1.setTimes(1);
                    if (ImApplication.getLoginInfo() != null) {
                        vaccinesBean1.setOperator_name(ImApplication.getLoginInfo().getRealName());
                    }
                    List<OptionItem> sickList = MapConstants.getAnimalIllnessList(resultBean.getBreed_second_type());
                    if (sickList != null) {
                        vaccinesBean1.setMethod(Integer.valueOf(sickList.get(0).getType()));
                    }
                    List<OptionItem> typeList = MapConstants.getAnimalIllnessList(resultBean.getBreed_second_type());
                    if (typeList != null) {
                        vaccinesBean1.setType(Integer.parseInt(typeList.get(0).getType()));
                    }

                    List<OptionItem> vaccineStyleList = MapConstants.getAnimalVaccineList(resultBean.getBreed_second_type());
                    if (vaccineStyleList != null) {
                        vaccinesBean1.setVaccine_code(Integer.parseInt(vaccineStyleList.get(0).getType()));
                        vaccinesBean1.setVaccine_name(vaccineStyleList.get(0).getName());
                    }
                    List<OptionItem> useMethodList = MapConstants.getUseMethodList();
                    if (useMethodList != null) {
                        vaccinesBean1.setMethod(Integer.parseInt(useMethodList.get(0).getType()));
                    }
                    vaccinesBean1.setDrug_unit(Integer.parseInt(new OptionItem("5", "毫升").getType()));
                    vaccinesBeanList.add(vaccinesBean1);
                    bean.setVaccines(vaccinesBeanList);
                    bean.setBreed_second_type(102);
                }
                adapter.setNewData(bean.getVaccines());
                adapter.setAnimalSecondType(102);
            } else {
                // Neither source bean is present, so the list area is hidden and a no-data message
                // shown.
                ll_cowRecordImmune_content.setVisibility(View.GONE);
                getBaseActivity().showToast("暂无数据");
            }
        }, error -> {
            // The refresh header is closed on failure as well, so the pull-to-refresh spinner does
            // not stay open.
            srl_cowRecord_immune.finishRefresh();
            getBaseActivity().showToast("请求失败: " + error);
        });
    }

    /**
     * Read-only load for modes 2 and 5. It only shows the server's entries and leaves
     * immunizationRecord and update_times untouched.
     */
    public void getDataGov() {
        model.getCowRecordImmuneModel(id, response -> {
            srl_cowRecord_immune.finishRefresh();
            JsonElement json = GsonUtil.parseJsonGetNode(response, "data");
            if (json != null) {
                // When the response has no data node, bean keeps whatever an earlier load left in
                // it, and that earlier list stays on screen.
                bean = GsonUtil.json2Obj(json.toString(), CowRecordImmuneBean.class);
            }
            if (bean != null) {
                adapter.setNewData(bean.getVaccines());
                adapter.setAnimalSecondType(bean.getBreed_second_type());
            }
        }, error -> {
            srl_cowRecord_immune.finishRefresh();
            getBaseActivity().showToast("请求失败: " + error);
        });
    }

    /**
     * Creates the immunization record on the server from immunizationRecord plus every adapter
     * row, and closes the screen on success.
     */
    public void postData() {
        ((CowRecordCheckActivity) getActivity()).showWaitProgress("正在提交...");
        canClick = false;
        // The ear number passed in through setEarNumber is sent as a one-item original_ear list;
        // without one the field is sent as null.
        if (!TextUtils.isEmpty(mEarNumber)) {
            List<String> stringList = new ArrayList<>();
            stringList.add(mEarNumber);
            setBean.setOriginal_ear(stringList);
        } else {
            setBean.setOriginal_ear(null);
        }
        setBean.setImmunizationRecord(immunizationRecord);
        setBean.setVaccines(adapter.addVaccinesBean());
        // The whole setBean is sent as one JSON string; the 1 is passed through to the model
        // unchanged.
        model.pushCowRecordImmuneModel(GsonUtil.obj2Json(setBean), 1, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                ((CowRecordCheckActivity) getActivity()).hideWaitProgress();
                getBaseActivity().showToast("提交成功");
                // Success finishes the host activity, so the user leaves this screen and no reload
                // happens here.
                getActivity().finish();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                ((CowRecordCheckActivity) getActivity()).hideWaitProgress();
                getBaseActivity().showToast("提交失败");
                // Only a failure re-enables submitting; the user can correct the data and press
                // submit again.
                canClick = true;
            }
        });
    }

    /**
     * Sends the same body shape as postData, but through the model's update call, for records that
     * already have vaccine entries.
     */
    public void updateData() {
        ((CowRecordCheckActivity) getActivity()).showWaitProgress("正在提交...");
        canClick = false;
        // Unlike postData, an update never carries an original ear number.
        setBean.setOriginal_ear(null);
        setBean.setImmunizationRecord(immunizationRecord);
        setBean.setVaccines(adapter.addVaccinesBean());
        model.updateCowRecordImmuneModel(GsonUtil.obj2Json(setBean), 1, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                ((CowRecordCheckActivity) getActivity()).hideWaitProgress();
                getBaseActivity().showToast("提交成功");
                getActivity().finish();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                ((CowRecordCheckActivity) getActivity()).hideWaitProgress();
                getBaseActivity().showToast("提交失败");
                canClick = true;
            }
        });
    }

    /**
     * Only successful results are passed on to the adapter, whose rows started the activities;
     * cancelled or failed results are dropped here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-to-refresh repeats the same loader choice as initView, so a refresh in mode 1 rebuilds
     * the default entry and discards unsent edits.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (type == 1 || type == 3 || type == 4) {
            getData();
        } else if (type == 2 || type == 5) {
            getDataGov();
        }
    }
}
