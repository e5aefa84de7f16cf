/*
 * Sends the quarantine requests for animal forms: farm and government listings, lookup by id,
 * create and update, villages, two home-page lists, and the check, certificate, refusal and
 * step-back actions. Each method fills a new map with its own keys, the session id from
 * preferences under "sid" and an operation name under "pampasCall". It passes the map through
 * OtherUtil.getParams and sends it with a new RetrofitUtil, as GET for the reads and POST for the
 * actions. getQuarantineDataForFarm, FindQuarantineByID, CreateQuarantine, UpdateQuarantine and
 * decreaseStatus send no role; the rest add the stored "approleCode". No state is kept between
 * calls, and results come back through the listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.QuarantineFlowBean;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class QuarantineCenterModelImp implements QuarantineCenterModel {
    
    /**
     * pageNum is sent with 20 per page. status goes out as flag, and the farm id goes under
     * "farmsId", not "farmId".
     */
    @Override
    public void getQuarantineDataForFarm(long farmsId, int pageNum, int status,
                                         SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("farmsId", farmsId);
        map.put("flag", status);
        map.put("pageSize", "20");
        map.put("pageNum", pageNum);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.farms.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
    
    @Override
    public void FindQuarantineByID(long id, SuccessListener success, FailureListener failure) {
        // Looks up one form by its id with GET, sending no role.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.id.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
    
    @Override
    public void CreateQuarantine(String obj, int status, SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // obj is an already built string sent under "quaAnimalForms", with status as the state to
        // move to. Callers serialize the form themselves, unlike processCheck, which serializes
        // its bean here.
        map.put("quaAnimalForms", obj);
        map.put("toStatus", status);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.create");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }
    
    @Override
    public void UpdateQuarantine(String obj, int status, SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // Differs from CreateQuarantine only in the operation name, so both share one payload
        // shape.
        map.put("quaAnimalForms", obj);
        map.put("toStatus", status);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.update");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }
    
    /**
     * Government listing, 16 per page. status is sent as flag.
     */
    @Override
    public void getQuarantineDataForGov(int pageNum, int status, Date fromDate, Date toDate, int isResale, int declarePointId, int checkPointId,
                                        long createId, long farmId, SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 16);
        map.put("flag", status);
        // A null date leaves that bound out. A set Date goes through getTime() into
        // DateUtil.getYYYY_MM_DD, the same formatter the purchase queries apply to raw long times.
        if (fromDate != null) {
            map.put("fromDate", DateUtil.getYYYY_MM_DD(fromDate.getTime()));
        }
        if (toDate != null) {
            map.put("toDate", DateUtil.getYYYY_MM_DD(toDate.getTime()));
        }
        // Here 2, not 0, means no filter. isResale 0 is sent as isRetail=0, and only 2 leaves the
        // key out; note the server key is "isRetail".
        if (isResale != 2) {
            map.put("isRetail", isResale);
        }
        // These ids use 0 for no filter. checkPointId goes out as "certificatePointId" and
        // createId as "userId", so the server keys differ from the parameter names.
        if (declarePointId != 0) {
            map.put("declarePointId", declarePointId);
        }
        if (checkPointId != 0) {
            map.put("certificatePointId", checkPointId);
        }
        if (createId != 0) {
            map.put("userId", createId);
        }
        if (farmId != 0) {
            map.put("farmId", farmId);
        }
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.gov.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
    
    @Override
    public void getVillages(SuccessListener success, FailureListener failure) {
        // Sends only role, session and operation name, with no filter or paging.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "find.all.village.by.ids");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
    
    @Override
    public void getListForGovHome(int pageNum, String statuses, SuccessListener success,
                                  FailureListener failure) {
        // The home lists page with "pageNo" rather than "pageNum", and statuses is passed on as
        // the caller's string without change.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNum);
        map.put("pageSize", 16);
        map.put("statuses", statuses);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "paging.breed.report.multi");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
    
    @Override
    public void getListForGovHomeA(int pageNum, String statuses, SuccessListener success, FailureListener failure) {
        // Same parameters as getListForGovHome; only the operation name differs.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNum);
        map.put("pageSize", 16);
        map.put("statuses", statuses);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "paging.for.veterinarian");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
    
    @Override
    public void processCheck(QuarantineFlowBean bean, int status, SuccessListener success,
                             FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // The bean is serialized to JSON here with GsonUtil and sent under "quaAnimalCheck";
        // status gives the state the form should reach after the check.
        map.put("quaAnimalCheck", GsonUtil.obj2Json(bean));
        map.put("toStatus", status);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.process.check");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }
    
    @Override
    public void certSubmit(Long id,String certNumber, String certImg, SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // A null id is put into the HashMap as is, since HashMap accepts null values, so it does
        // not fail at this point.
        map.put("id", id);
        map.put("certNumber", certNumber);
        map.put("certImg", certImg);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.process.complete.check");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }
    
    @Override
    public void notCertSubmit(long reportId, SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // Uses the same "id" key as certSubmit but sends no certificate number or image.
        map.put("id", reportId);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.process.refuse.check");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }
    
    @Override
    public void decreaseStatus(long reportId, SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // Unlike the other actions, the id goes under "reportId" and no role is sent.
        map.put("reportId", reportId);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.go.back");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }
}
