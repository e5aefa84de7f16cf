/*
 * Drives a checkpoint inspection form. The checkpoint list and a saved record's details are loaded
 * through the model and handed to the view; a loading indicator is shown before each request and
 * hidden in both callbacks. On submit, every form value is read from the view into one record and
 * validated field by field, and only a valid record is sent. The view is told of success, or shown
 * the error as a toast.
 */
package com.mz.djt.presenter;

import android.text.TextUtils;

import com.mz.djt.bean.CheckFlowBean;
import com.mz.djt.contract.ChckeFlowContract;
import com.mz.djt.utils.GsonUtil;
import com.mz.module_common.entry.DialogItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChckeFlowPresenter implements ChckeFlowContract.Presenter{

    private ChckeFlowContract.View mView;
    private ChckeFlowContract.Model  mModel;

    public ChckeFlowPresenter(ChckeFlowContract.View view, ChckeFlowContract.Model model) {
        mView=view;
        mModel=model;
    }

    @Override
    public void getCheckPointList() {
        mView.showLoading("");
        // Checkpoints arrive as JSON and become dialog items keyed by the id as text; a null or
        // empty list still reaches the view, as an empty item list.
        mModel.getCheckPointList(json -> {
            mView.hideLoading();
            List<CheckPoint> checkPointList = GsonUtil.parseList(json, CheckPoint.class);
            List<DialogItem> items=new ArrayList<>();
            if (checkPointList!=null && !checkPointList.isEmpty()){
                for (CheckPoint checkPoint : checkPointList) {
                    items.add(new DialogItem(String.valueOf(checkPoint.id),checkPoint.name));
                }
            }
            mView.getCheckPointsSuccess(items);
        }, errMessage -> {
            mView.hideLoading();
            mView.showToast(errMessage);
        });
    }

    /**
     * Its fields are only read here; they are set when parseList builds the objects from the JSON
     * keys id and name.
     */
    class CheckPoint {
        private long id;
        private String  name;
    }

    @Override
    public void getDetailsById(long id) {
        mView.showLoading("");
        mModel.getCheckFlowDetailsById(id,json -> {
            mView.hideLoading();
            // An empty response hides the indicator but delivers nothing, so the view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(json)){
                CheckFlowBean bean=GsonUtil.json2Obj(json,CheckFlowBean.class);
                mView.gotDetails(bean);
            }
        }, errMessage -> {
            mView.hideLoading();
            mView.showToast(errMessage);
        });
    }

    @Override
    public void submit() {
        // The record is built and checked before the loading indicator appears, so a rejected form
        // shows only the validation toast and no request is made.
        CheckFlowBean bean = jointBean();
        if (!checkData(bean)) {
            return;
        }
        mView.showLoading("");
        mModel.submitCheckFlow(bean,data->{
            mView.hideLoading();
            mView.submitSuccess();
        },err->{
            mView.hideLoading();
            mView.showToast(err);
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, showing one toast for it and
     * returning false; this order decides which message the user sees when several fields are
     * missing.
     */
    private boolean checkData(CheckFlowBean bean) {
        if (TextUtils.isEmpty(bean.getSourceArea())) {
            mView.showToast("请输入来源");
            return false;
        }
        if (TextUtils.isEmpty(bean.getOrigin())) {
            mView.showToast("请输入产地");
            return false;
        }
        if (TextUtils.isEmpty(bean.getDestination())) {
            mView.showToast("请输入目的地");
            return false;
        }
        if (TextUtils.isEmpty(bean.getTransportNumber())) {
            mView.showToast("请输入车牌号");
            return false;
        }
        if (TextUtils.isEmpty(bean.getCarrierMan())) {
            mView.showToast("请输入承运人");
            return false;
        }
        if (TextUtils.isEmpty(bean.getOwner())) {
            mView.showToast("请输入货主");
            return false;
        }
        if (TextUtils.isEmpty(bean.getProductType())) {
            mView.showToast("请输入品种");
            return false;
        }
        if (TextUtils.isEmpty(bean.getUnit())) {
            mView.showToast("请输入单位");
            return false;
        }
        if (TextUtils.isEmpty(bean.getUsage())) {
            mView.showToast("请选择用途");
            return false;
        }
        // Location fails when either coordinate string is empty or when both parse to zero, as
        // with "0.0" and "0.0"; a single zero coordinate is accepted.
        if (TextUtils.isEmpty(bean.getLongitude()) || TextUtils.isEmpty(bean.getLatitude()) ||
                (Double.parseDouble(bean.getLongitude()) == 0 && Double.parseDouble(bean.getLatitude()) == 0)) {
            mView.showToast("请定位");
            return false;
        }
        if (bean.getTransportPhotoList()==null || bean.getTransportPhotoList().isEmpty()) {
            mView.showToast("请给车辆拍照");
            return false;
        }
        if (bean.getCheckedQuantity()==0) {
            mView.showToast("请输入检查数量");
            return false;
        }
        // The checked count must equal approved plus unapproved plus died exactly. Each value
        // becomes a BigDecimal through its decimal string, so 0.1, 0.2 and 0 sum to exactly 0.3
        // and match a checked count of 0.3. Because compareTo ignores scale, 3.0 also matches 3.
        if (new BigDecimal(String.valueOf(bean.getCheckedQuantity())).compareTo(
                new BigDecimal(String.valueOf(bean.getApprovedQuantity()))
                        .add(new BigDecimal(String.valueOf(bean.getUnapprovedQuantity())))
                        .add(new BigDecimal(String.valueOf(bean.getDiedQuantity())))) != 0) {
            mView.showToast("数量输入有误");
            return false;
        }
        if (TextUtils.isEmpty(bean.getCheckResult())) {
            mView.showToast("请选择证件检查情况");
            return false;
        }
        return true;
    }

    /**
     * Copies every form value from the view into a new record. Several view names map to
     * differently named fields: produce address to origin, purpose to usage, the sign flag to
     * identifier, the cert department to issuing unit, and the move department to receive
     * department.
     */
    private CheckFlowBean jointBean() {
        long checkPointId=mView.getSelectedCheckPointId();
        String checkPointName=mView.getSelectedCheckPointName();
        String source=mView.getSource();
        String produceAddress=mView.getProduceAddress();
        String destination=mView.getDestination();
        String carNo=mView.getCarNo();
        String carrier=mView.getCarrier();
        String owner=mView.getOwner();
        String productType=mView.getProductType();
        String purpose=mView.getPurpose();
        double longitude=mView.getLongitude();
        double latitude=mView.getLatitude();
        String address=mView.getLocationAddress();
        List<String > carPhotos = mView.getPicList();
        float checkedNumber= mView.getCheckQuantity();
        float passNumber= mView.getThroughQuanity();
        float indeterminacyNumber= mView.getTreatmentQuantity();
        float deathNumber= mView.getDeathQuantity();
        int certResault = mView.getCheckResult();
        String moveDepartment = mView.getMoveDepartment();
        String quarantineNumber = mView.getQuarantineNumber();
        String disinfectionNumber = mView.getDisinfectNumber();
        int hasSign =  mView.getHasSign();
        String certDepartment = mView.getCertDepartment();
        String otherCertification = mView.getOtherCertType();
        String otherCertificationNumber = mView.getOtherCertNumber();
        String illegalReason = mView.getLawBreakReason();
        String punishResult = mView.getPolicePunish();
        String dealResult = mView.getPoliceManage();
        float punishCost=mView.getPunishMoney();
        float dealCost=mView.getMangeMoney();
        String passageResult= mView.getThroughResult();
        long staffId = mView.getSupervisorId();
        String staffName= mView.getSupervisorName();
        String unit = mView.getUnit();
        String qurantinePhoto = mView.getQuarantinePhoto();
        // The single quarantine photo is wrapped in a one-element list, so the list has one entry
        // even when the view returns null.
        List<String> quarantineNumberPhotoList=new ArrayList<>();
        quarantineNumberPhotoList.add(qurantinePhoto);
        CheckFlowBean bean=new CheckFlowBean();
        // Stamps the record with the current time in milliseconds at the moment it is built.
        bean.setDate(new Date().getTime());
        bean.setSourceArea(source);
        bean.setTransportNumber(carNo);
        bean.setCarrierMan(carrier);
        bean.setOwner(owner);
        bean.setProductType(productType);
        bean.setUsage(purpose);
        bean.setCheckedQuantity(checkedNumber);
        bean.setApprovedQuantity(passNumber);
        bean.setUnapprovedQuantity(indeterminacyNumber);
        bean.setDiedQuantity(deathNumber);
        bean.setUnit(unit);
        // The numeric check result and the coordinates are stored as text; checkData later parses
        // the coordinate strings back to doubles.
        bean.setCheckResult(certResault+"");
        bean.setReceiveDepartment(moveDepartment);
        bean.setOrigin(produceAddress);
        bean.setDestination(destination);
        bean.setQuarantineNumber(quarantineNumber);
        bean.setDisinfectionNumber(disinfectionNumber);
        bean.setIdentifier(hasSign);
        bean.setIssuingUnit(certDepartment);
        bean.setOtherCertificate(otherCertification);
        bean.setOtherCertificateNumber(otherCertificationNumber);
        bean.setIllegalReason(illegalReason);
        bean.setPunishDecision(punishResult);
        bean.setDealDecision(dealResult);
        bean.setPunishAmount(punishCost);
        bean.setDealAmount(dealCost);
        bean.setPassage(passageResult);
        bean.setCheckerId(staffId);
        bean.setCheckerName(staffName);
        bean.setLatitude(latitude+"");
        bean.setLongitude(longitude+"");
        bean.setTransportPhotoList(carPhotos);
        bean.setQuarantineNumberPhotoList(quarantineNumberPhotoList);
        bean.setCheckpointId(checkPointId);
        bean.setCheckpointName(checkPointName);
        bean.setAddress(address);
        return bean;
    }

    @Override
    public void onDestroy() {

    }
}
