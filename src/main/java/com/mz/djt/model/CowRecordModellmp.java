/*
 * Builds the request parameters for the bull farm-record server calls and sends each one through
 * RetrofitUtil. Each method fills a fresh HashMap with its own inputs, the stored session id under
 * "sid", and a fixed "pampasCall" string that names the server operation. It then wraps the map
 * with OtherUtil.getParamNoTime and sends it with get() for reads or post() for writes. The
 * server's answer goes to the SuccessListener and errors go to the FailureListener. No state is
 * kept between calls, and the session id is read again from PreferencesUtil on every call, so the
 * value stored at that moment is the one sent.
 */
package com.mz.djt.model;

import android.text.TextUtils;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class CowRecordModellmp implements CowRecordModel {
    @Override
    public void getCowRecordInOutModel(int pageNum, long farmId, String cowNumber, String status, SuccessListener listener, FailureListener failureListener) {
        // Page size is fixed at 20 as an int, and pageNum picks the page. cowNumber and status are
        // put in as given, even when null or empty, unlike the government listing below, which
        // drops empty filters.
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        params.put("farmId", farmId);
        params.put("cowNumber", cowNumber);
        params.put("status", status);
        // A new PreferencesUtil is built for each read, so the session id sent is whatever is
        // stored when the method runs.
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.bull.selectListByStatus");
        // This is a read-only listing, so it goes out as GET.
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getCowRecordInOutGovModel(int pageNum, long farmId, String fromDate, String toDate, String cowNumber, String status, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // Here pageSize is the string "20" rather than the int used in getCowRecordInOutModel,
        // though both ask for 20 rows.
        params.put("pageSize", "20");
        params.put("pageNum", pageNum);
        // Optional filters are left out of the map altogether when the string is null or empty or
        // farmId is 0. For example, farmId 0 with empty fromDate, toDate and cowNumber yields only
        // pageSize, pageNum, status, role, sid and pampasCall.
        if(!TextUtils.isEmpty(fromDate))params.put("fromDate", fromDate);
        if(farmId!=0)params.put("farmId", farmId);
        if(!TextUtils.isEmpty(toDate))params.put("toDate", toDate);
        if(!TextUtils.isEmpty(cowNumber))params.put("cowNumber", cowNumber);
        // status is always put, even when null, because HashMap accepts null values.
        params.put("status", status);
        // Unlike the farm-side listing above, this query also sends the stored app role code.
        params.put("role",new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.bull.selectByFarmIdAndDate");
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(params)).Success(listener).Failure(failureListener).get();
    }

    @Override
    public void getCowRecordAddModel(String cowRecord, int toStatus, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // cowRecord is a prebuilt string that is sent unchanged, together with the integer
        // toStatus. Writes go out as POST.
        params.put("cowRecord", cowRecord);
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.bull.createOne");
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(params)).Success(listener).Failure(failureListener).post();
    }

    @Override
    public void upDataCowEarModel(String cowRecord, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // This has the same shape as createOne but carries no toStatus, only the record string and
        // the session.
        params.put("cowRecord", cowRecord);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.bull.updateEarNumber");
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(params)).Success(listener).Failure(failureListener).post();
    }

    @Override
    public void getCowRecordImmuneModel(int cowRecordId, SuccessListener listener, FailureListener failureListener) {
        // The immunization, clinic and harmless reads all send the same parameters, cowRecordId
        // plus sid. Only their pampasCall string differs, so that string alone selects which list
        // comes back.
        Map<String, Object> params = new HashMap<>();
        params.put("cowRecordId",cowRecordId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrcords.farmrecordsimmunization.bull.selectBullImmunization");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void pushCowRecordImmuneModel(String farmRecordsImmunizationDto, int toStatus, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmRecordsImmunizationDto", farmRecordsImmunizationDto);
        params.put("toStatus",toStatus);
        // Only this immunization write adds the role code. The update below sends the same DTO
        // string and toStatus without it.
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsimmunization.bull.createOne");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void updateCowRecordImmuneModel(String farmRecordsImmunizationDto, int toStatus, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmRecordsImmunizationDto", farmRecordsImmunizationDto);
        params.put("toStatus",toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsimmunization.bull.updateByIdOrNumber");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getCowRecordBaseModel(int id, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // This fetches one record by its id, with no paging.
        params.put("id",id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.bull.selectById");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getCowRecordClinicModel(int cowRecordId, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("cowRecordId",cowRecordId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrcords.farmrecordspollution.bull.selectBullImmunization");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void postCowRecordClinicModel(String farmRecordsDiagnosis, int toStatus, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // This diagnosis write has the same parameter shape as the immunization update: a prebuilt
        // string, toStatus, sid and the call name.
        params.put("farmRecordsDiagnosis", farmRecordsDiagnosis);
        params.put("toStatus",toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordspollution.bull.createOne");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getCowRecordHarmlessModel(int cowRecordId, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("cowRecordId",cowRecordId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrcords.farmrecordsharmlesses.bull.selectBullImmunization");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }
}
