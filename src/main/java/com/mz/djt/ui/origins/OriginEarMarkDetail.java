/*
 * Shows the full trace of one ear-tagged animal from an OriginEarMarkDetailBean that the launching
 * Intent passes as a Serializable extra under "originDetail". initView sets up the title bar,
 * stores the bean and then calls initViews. initViews fills three parts of the screen:
 * immunization, quarantine with outbound transport, and harmless treatment. Each part is either
 * filled in, with a clickable header, or hidden and replaced by a "none" text view. onClick reads
 * the same bean to open the matching detail screen, and a header gets this listener only in the
 * branch that fills its part.
 */
package com.mz.djt.ui.origins;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.HarmlessBean;
import com.mz.djt.bean.ImmuneRecordBean;
import com.mz.djt.bean.ImmuneRecordDetailQueryDto;
import com.mz.djt.bean.OriginEarMarkDetailBean;
import com.mz.djt.bean.QuarantineBean;
import com.mz.djt.bean.RetailImmuneFileDetailsBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.DivisionColLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.ui.task.cdjy.quarantine.MVPQuarantineDetailsActivity;
import com.mz.djt.ui.task.shda.ImmuneFileDetailsActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddImmuneActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

/**
 * 耳标明细
 */

public class OriginEarMarkDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in initView and read by both initViews and onClick; if the extra is missing it is
     * null and initViews fails on its first getter.
     */
    private OriginEarMarkDetailBean originBean;

    private TextColLayout tl_earMark;
    private TextColLayout tl_farmName;
    private TextColLayout tl_farmOwner;
    private TextColLayout tl_ownerPhone;
    private TextColLayout tl_animalSecondType;
    private TextColLayout tl_farmAddress;
    private TextColLayout tl_immuneDate;
    private TextColLayout tl_immuneType;
    private TextColLayout tl_immuneMethod;
    private TextColLayout tl_immuneDays;
    private TextColLayout tl_immuneOperator;

    private TextColLayout tl_quarantDate;
    private TextColLayout tl_quarantOwner;
    private TextColLayout tl_quarantPhone;
    private TextColLayout tl_quarantUseWay;
    private TextColLayout tl_quarantDeclar;

    private TextColLayout tl_outPoint;
    private TextColLayout tl_outArrivePlace;

    private TextColLayout tl_harmlessDate;
    private TextColLayout tl_harmlessWay;
    private TextColLayout tl_harmlessRemark;

    private DivisionColLayout dcl_immuneInfo;
    private DivisionColLayout dcl_quarantInfo;
    private DivisionColLayout dcl_harmlessInfo;

    private LinearLayout lt_immuneInfo;
    private LinearLayout lt_quarantInfo;
    private LinearLayout lt_outInfo;
    private LinearLayout lt_harmlessInfo;

    private TextView tv_immuneNo;
    private TextView tv_quarantNo;
    private TextView tv_outNo;
    private TextView tv_harmlessNo;

    /**
     * Shared by the click handlers only to launch detail screens; each click overwrites it.
     */
    private Intent intent;

    @Override
    public void initView() {
        setChildTitle("溯源明细");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        originBean = (OriginEarMarkDetailBean) getIntent().getSerializableExtra("originDetail");
        initViews();
    }

    private void initViews() {
        tl_earMark = findViewById(R.id.tl_earMark);
        // The animal mark and breeding factory are read without null checks, so the bean must
        // always carry both.
        tl_earMark.setValue(originBean.getAnimalMark().getMarkNumber());

        tl_farmName = findViewById(R.id.tl_farmName);
        tl_farmName.setValue(originBean.getBreedFactory().getFarmsName());

        tl_farmOwner = findViewById(R.id.tl_farmOwner);
        tl_farmOwner.setValue(originBean.getBreedFactory().getLinkman());

        tl_ownerPhone = findViewById(R.id.tl_ownerPhone);
        tl_ownerPhone.setValue(originBean.getBreedFactory().getPhone());

        tl_animalSecondType = findViewById(R.id.tl_animalSecondType);
        // The stored sub-type code is turned into display text by MapConstants instead of being
        // shown raw.
        tl_animalSecondType.setValue(MapConstants.getAnimalSecondType(originBean.getBreedFactory().getAnimalTwoType()));

        tl_farmAddress = findViewById(R.id.tl_farmAddress);
        tl_farmAddress.setValue(originBean.getBreedFactory().getAddress());

        // Farm immunization records take precedence over retail ones when both lists are non-empty.
        // A null or empty list hides the section.
        if (originBean.getImmunizationSubRecords() != null && !originBean.getImmunizationSubRecords().isEmpty()) {
            dcl_immuneInfo = findViewById(R.id.dcl_immuneInfo);
            dcl_immuneInfo.setImageVisibility(View.VISIBLE);
            dcl_immuneInfo.setOnClickListener(this);

            tl_immuneDate = findViewById(R.id.tl_immuneDate);
            // Shows the last entry of the list. A non-null list must hold at least one entry, since
            // get(size - 1) on an empty list throws.
            ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub immunizationSubRecord =
                    originBean.getImmunizationSubRecords().get(originBean.getImmunizationSubRecords().size() - 1);
            // The record's date value is formatted by DateUtil with the pattern "yyyy-MM-dd", the
            // same pattern used for the quarantine and harmless dates.
            tl_immuneDate.setValue(DateUtil.getYYYY_MM_DD(immunizationSubRecord.getDate(), "yyyy-MM-dd"));

            tl_immuneType = findViewById(R.id.tl_immuneType);
            tl_immuneType.setValue(MapConstants.getImmuneType(immunizationSubRecord.getType()));

            tl_immuneMethod = findViewById(R.id.tl_immuneMethod);
            tl_immuneMethod.setValue(MapConstants.getUseMethod(immunizationSubRecord.getMethod()));

            tl_immuneDays = findViewById(R.id.tl_immuneDays);
            // The farm record's days value is passed to setValue directly.
            tl_immuneDays.setValue(immunizationSubRecord.getDays());

            tl_immuneOperator = findViewById(R.id.tl_immuneOperator);
            tl_immuneOperator.setValue(immunizationSubRecord.getOperator_name());
        } else if (originBean.getRetailImmunizationSubRecords() != null && !originBean.getRetailImmunizationSubRecords().isEmpty()) {
            dcl_immuneInfo = findViewById(R.id.dcl_immuneInfo);
            dcl_immuneInfo.setImageVisibility(View.VISIBLE);
            dcl_immuneInfo.setOnClickListener(this);

            tl_immuneDate = findViewById(R.id.tl_immuneDate);
            RetailImmuneFileDetailsBean.VaccinesBean immunizationSubRecord =
                    originBean.getRetailImmunizationSubRecords().get(originBean.getRetailImmunizationSubRecords().size() - 1);
            tl_immuneDate.setValue(DateUtil.getYYYY_MM_DD(immunizationSubRecord.getDate(), "yyyy-MM-dd"));

            tl_immuneType = findViewById(R.id.tl_immuneType);
            // Retail records keep the type under getVaccine_type, but it is mapped through the
            // same getImmuneType lookup as the farm type.
            tl_immuneType.setValue(MapConstants.getImmuneType(immunizationSubRecord.getVaccine_type()));

            tl_immuneMethod = findViewById(R.id.tl_immuneMethod);
            tl_immuneMethod.setValue(MapConstants.getUseMethod(immunizationSubRecord.getMethod()));

            tl_immuneDays = findViewById(R.id.tl_immuneDays);
            // The retail record's days value is converted with String.valueOf before display.
            tl_immuneDays.setValue(String.valueOf(immunizationSubRecord.getDays()));

            tl_immuneOperator = findViewById(R.id.tl_immuneOperator);
            tl_immuneOperator.setValue(immunizationSubRecord.getOperator_name());
        } else {
            // Every layout field is looked up only inside the branch that uses it, so fields such
            // as lt_immuneInfo stay null when the section is filled.
            lt_immuneInfo = findViewById(R.id.lt_immuneInfo);
            lt_immuneInfo.setVisibility(View.GONE);

            tv_immuneNo = findViewById(R.id.tv_immuneNo);
            tv_immuneNo.setVisibility(View.VISIBLE);
        }

        // One breed report feeds both the quarantine and the outbound rows, so a single null check
        // controls both sections.
        if (originBean.getBreedReport() != null) {
            QuarantineBean breedReport = originBean.getBreedReport();
            dcl_quarantInfo = findViewById(R.id.dcl_quarantInfo);
            dcl_quarantInfo.setImageVisibility(View.VISIBLE);
            dcl_quarantInfo.setOnClickListener(this);

            tl_quarantDate = findViewById(R.id.tl_quarantDate);
            tl_quarantOwner = findViewById(R.id.tl_quarantOwner);
            tl_quarantPhone = findViewById(R.id.tl_quarantPhone);
            tl_quarantUseWay = findViewById(R.id.tl_quarantUseWay);
            tl_quarantDeclar = findViewById(R.id.tl_quarantDeclar);

            tl_outPoint = findViewById(R.id.tl_outPoint);
            tl_outArrivePlace = findViewById(R.id.tl_outArrivePlace);

            tl_quarantDate.setValue(DateUtil.getYYYY_MM_DD(breedReport.getDate(), "yyyy-MM-dd"));
            tl_quarantOwner.setValue(breedReport.getOwner());
            tl_quarantPhone.setValue(breedReport.getOwner_mobile());
            // The purpose code is shown through the lookup returned by
            // MapConstants.getPurposeTypeMap.
            tl_quarantUseWay.setValue(MapConstants.getPurposeTypeMap().get(breedReport.getPurpose_type()));
            tl_outPoint.setValue(breedReport.getCertificate_station_name());
            // The destination depends on is_to_local. A value of 1 shows the butcher farm name.
            // Any other value shows the "butcher" entry of the receive address map, or "" when the
            // map is null. For example, is_to_local 0 with a map holding "butcher" shows that
            // entry's text.
            tl_outArrivePlace.setValue(breedReport.getIs_to_local() == 1 ?
                    breedReport.getButcher_farm_name() :
                    breedReport.getReceive_address_map() == null ? "" :
                            breedReport.getReceive_address_map().get("butcher"));
            tl_quarantDeclar.setValue(breedReport.getApply_station_name());
        } else {
            // Quarantine and outbound sections are hidden together, each with its own placeholder
            // text, because both come from the missing report.
            lt_quarantInfo = findViewById(R.id.lt_quarantInfo);
            lt_quarantInfo.setVisibility(View.GONE);
            tv_quarantNo = findViewById(R.id.tv_quarantNo);
            tv_quarantNo.setVisibility(View.VISIBLE);

            lt_outInfo = findViewById(R.id.lt_outInfo);
            lt_outInfo.setVisibility(View.GONE);
            tv_outNo = findViewById(R.id.tv_outNo);
            tv_outNo.setVisibility(View.VISIBLE);
        }

        if (originBean.getHarmless() != null) {
            HarmlessBean harmless = originBean.getHarmless();

            dcl_harmlessInfo = findViewById(R.id.dcl_harmlessInfo);
            dcl_harmlessInfo.setImageVisibility(View.VISIBLE);
            dcl_harmlessInfo.setOnClickListener(this);

            tl_harmlessDate = findViewById(R.id.tl_harmlessDate);
            // The treatment date shown is the record's updatedAt value, formatted like the other
            // dates.
            tl_harmlessDate.setValue(DateUtil.getYYYY_MM_DD(harmless.getUpdatedAt(), "yyyy-MM-dd"));

            tl_harmlessWay = findViewById(R.id.tl_harmlessWay);
            // The treatment code is shown through the lookup returned by
            // MapConstants.getHarmlessTreatmentType.
            tl_harmlessWay.setValue(MapConstants.getHarmlessTreatmentType().get(harmless.getTreatment()));

            tl_harmlessRemark = findViewById(R.id.tl_harmlessRemark);
            tl_harmlessRemark.setValue(harmless.getRemark());
        } else {
            lt_harmlessInfo = findViewById(R.id.lt_harmlessInfo);
            lt_harmlessInfo.setVisibility(View.GONE);
            tv_harmlessNo = findViewById(R.id.tv_harmlessNo);
            tv_harmlessNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three section headers register this listener, and each case matches one header
        // id.
        switch (view.getId()) {
            case R.id.dcl_immuneInfo:
                // The farm path requires the farm record and a non-empty sub list. It fetches the
                // full record by id through AntiepidemicCenterModelImp, parses the JSON reply with
                // GsonUtil, and opens AddImmuneActivity with it under "RecordBean_Look". A failure
                // shows a toast with the error text.
                if (originBean.getImmunizationRecord() != null &&
                        originBean.getImmunizationSubRecords() != null && !originBean.getImmunizationSubRecords().isEmpty()) {
                    AntiepidemicCenterModelImp antiepidemicCenterModelImp = new AntiepidemicCenterModelImp();
                    antiepidemicCenterModelImp.getExisitingImmuneDataById(originBean.getImmunizationRecord().getId(), s -> {
                        ImmuneRecordBean recordBean = GsonUtil.json2Obj(s, ImmuneRecordBean.class);
                        intent = new Intent(OriginEarMarkDetail.this, AddImmuneActivity.class);
                        intent.putExtra("RecordBean_Look", recordBean);
                        startActivity(intent);
                    }, s -> showToast("查询失败" + s));
                } else if (originBean.getRetailImmunizationRecord() != null &&
                        originBean.getRetailImmunizationSubRecords() != null) {
                    intent = new Intent(OriginEarMarkDetail.this, ImmuneFileDetailsActivity.class);
                    intent.putExtra("immuneFileId", originBean.getRetailImmunizationRecord().getId());
                    startActivity(intent);
                }
                break;
            case R.id.dcl_quarantInfo:
                // The breed report is non-null here, because this header gets the listener only
                // when the report exists.
                MVPQuarantineDetailsActivity.actionStart(this, originBean.getBreedReport().getId(), false);
                break;
            case R.id.dcl_harmlessInfo:
                // The harmless record is non-null here for the same reason: the listener is
                // attached only when it exists.
                HarmlessDetailsActivity.startAction(this, originBean.getHarmless().getId());
                break;
            default:
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        // This layout must contain every view id looked up in initViews, including the placeholder
        // text views.
        return R.layout.activity_earmark_origin_detail;
    }
}
