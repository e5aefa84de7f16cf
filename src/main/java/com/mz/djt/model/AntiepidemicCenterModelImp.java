/*
 * Sends requests for immunization, disinfection, diagnosis, inspection and harmless-disposal farm
 * records to one gateway, where the key pampasCall names the server method. Each method fills a
 * fresh parameter map and adds the session id stored in preferences under sid. It then passes the
 * map through OtherUtil.getParams to a new RetrofitUtil along with the caller's listeners.
 * Per-farm pages, lookups by id and government-wide queries go out as get; create and update calls
 * go out as post. Nothing is returned or kept, so results reach the caller only through the
 * success or failure listener.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of calls; each call builds its own map and
 * its own RetrofitUtil.
 */
public class AntiepidemicCenterModelImp implements AntiepidemicCenterModel {

    /**
     * Asks for one page of a farm's immunization records in the given status. status and num go
     * out unchanged, num as pageNum, and the page size is a fixed 20.
     */
    @Override
    public void getImmuneRecord(long farmId, String status, int num, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        // The page size is a literal 20 for the per-farm lists; the government queries further
        // down ask for 16.
        params.put("pageSize", 20);
        params.put("pageNum", num);
        // The session id is read from preferences on every call rather than cached, so a session
        // stored after login is used by the next request without rebuilding the model.
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Among the paged per-farm list methods, this method name is the only difference; it
        // selects which kind of record the server reads.
        params.put("pampasCall", "app.farmrecords.farmrecordsimmunization.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Same paging and status filter as getImmuneRecord, sent to the disinfection record method.
     */
    @Override
    public void getDisinfectRecord(long farmId, String status, int num, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", "20");
        params.put("pageNum", num);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsdisinfect.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Treatment records are served by the diagnosis record method on the server.
     */
    @Override
    public void getTreatmentRecord(long farmId, String status, int num, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", 20);
        params.put("pageNum", num);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsdiagnosis.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Checkout records are served by the inspection record method on the server.
     */
    @Override
    public void getCheckoutRecord(long farmId, String status, int num, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", "20");
        params.put("pageNum", num);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsinspection.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Handle records are served by the harmless-disposal group whose name ends in NoCenter;
     * findHarmlessByid and getHarmlessListForGov call the same group.
     */
    @Override
    public void getHandleRecord(long farmId, String status, int num, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", "20");
        params.put("pageNum", num);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsHarmlessesNoCenter.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


    /**
     * Writes one harmless-disposal record. The caller supplies the record already as a string, the
     * status to move it to, and in sign the full server method name. That lets this single method
     * carry whichever create or update call the caller picks.
     */
    @Override
    public void createOrUpdateHarmless(String farmRecordsHarmlesses, String toStatus, String sign, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmRecordsHarmlesses", farmRecordsHarmlesses);
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // pampasCall comes from the caller here instead of a constant, and it is not checked on
        // this side before sending.
        params.put("pampasCall", sign);
        // Writes go out through post, while the listing and lookup methods in this class use get.
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Loads one harmless-disposal record by its id through selectById, in the same server group as
     * getHandleRecord.
     */
    @Override
    public void findHarmlessByid(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsHarmlessesNoCenter.selectById");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Same shape as createOrUpdateHarmless, but the record string travels under
     * farmRecordsInspection, the key used with the inspection methods.
     */
    @Override
    public void createOrUpdateCheckout(String farmRecordsInspection, String toStatus, String sign, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmRecordsInspection", farmRecordsInspection);
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", sign);
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Diagnosis counterpart of createOrUpdateHarmless; the record string goes under
     * farmRecordsDiagnosis, and sign again picks the server method.
     */
    @Override
    public void createOrUpdateTreatment(String farmRecordsDiagnosis, String toStatus, String sign, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmRecordsDiagnosis", farmRecordsDiagnosis);
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", sign);
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Disinfection counterpart of createOrUpdateHarmless; the record string goes under
     * farmRecordsDisinfect.
     */
    @Override
    public void createOrUpdateDisinfect(String farmRecordsDisinfect, String toStatus, String sign, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmRecordsDisinfect", farmRecordsDisinfect);
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", sign);
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Fetches one immunization record by id through selectById, the single-record read for the
     * group that getImmuneRecord pages through.
     */
    @Override
    public void getExisitingImmuneDataById(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsimmunization.selectById");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Unlike the other createOrUpdate methods, this one sends no toStatus; only the request string
     * and the caller-chosen method in sign go out.
     */
    @Override
    public void createOrUpdateImmune(String immunizationRequest, String sign, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("immunizationRequest", immunizationRequest);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", sign);
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Reuses the immunizationRequest key but fixes the server method to updateEarNumber, so
     * callers pass no sign.
     */
    @Override
    public void createOrUpdateEarNumber(String immunizationRequest, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("immunizationRequest", immunizationRequest);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsimmunization.updateEarNumber");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * One page of 16 treatment records for the government view, filtered by the caller's stored
     * role. Each of startTime, endTime, farmId and categoryId left at 0 drops that filter. For
     * example, startTime 0 with a nonzero endTime asks only for records up to toDate.
     */
    @Override
    public void getDiagnosisListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 16);
        // Each filter is tested on its own, so any mix of the four can be sent.
        if (startTime != 0) {
            // Both bounds are turned into text by DateUtil.getYYYY_MM_DD before sending; the raw
            // long values never go out.
            params.put("fromDate", DateUtil.getYYYY_MM_DD(startTime));
        }
        if (endTime != 0) {
            params.put("toDate", DateUtil.getYYYY_MM_DD(endTime));
        }
        if (farmId != 0) {
            params.put("farmId", farmId);
        }
        if (categoryId != 0) {
            // The category filter goes out under the key breedSecondType.
            params.put("breedSecondType", categoryId);
        }
        // Unlike the per-farm list methods, these government queries also send the stored
        // approleCode as role.
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsdiagnosis.selectByFarmIdAndDate");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Same optional filters, page size of 16 and role as getDiagnosisListForGov, sent to the
     * disinfection record method.
     */
    @Override
    public void getDisinfectionListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 16);
        if (startTime != 0) {
            params.put("fromDate", DateUtil.getYYYY_MM_DD(startTime));
        }
        if (endTime != 0) {
            params.put("toDate", DateUtil.getYYYY_MM_DD(endTime));
        }
        if (farmId != 0) {
            params.put("farmId", farmId);
        }
        if (categoryId != 0) {
            params.put("breedSecondType", categoryId);
        }
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsdisinfect.selectByFarmIdAndDate");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Same optional filters, page size and role as getDiagnosisListForGov, sent to the
     * harmless-disposal NoCenter group.
     */
    @Override
    public void getHarmlessListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 16);
        if (startTime != 0) {
            params.put("fromDate", DateUtil.getYYYY_MM_DD(startTime));
        }
        if (endTime != 0) {
            params.put("toDate", DateUtil.getYYYY_MM_DD(endTime));
        }
        if (farmId != 0) {
            params.put("farmId", farmId);
        }
        if (categoryId != 0) {
            params.put("breedSecondType", categoryId);
        }
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsHarmlessesNoCenter.selectByFarmIdAndDate");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Same optional filters, page size and role as getDiagnosisListForGov, sent to the
     * immunization record method.
     */
    @Override
    public void getImmuneListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 16);
        if (startTime != 0) {
            params.put("fromDate", DateUtil.getYYYY_MM_DD(startTime));
        }
        if (endTime != 0) {
            params.put("toDate", DateUtil.getYYYY_MM_DD(endTime));
        }
        if (farmId != 0) {
            params.put("farmId", farmId);
        }
        if (categoryId != 0) {
            params.put("breedSecondType", categoryId);
        }
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsimmunization.selectByFarmIdAndDate");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Same optional filters, page size and role as getDiagnosisListForGov, sent to the inspection
     * record method.
     */
    @Override
    public void getInspectionListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 16);
        if (startTime != 0) {
            params.put("fromDate", DateUtil.getYYYY_MM_DD(startTime));
        }
        if (endTime != 0) {
            params.put("toDate", DateUtil.getYYYY_MM_DD(endTime));
        }
        if (farmId != 0) {
            params.put("farmId", farmId);
        }
        if (categoryId != 0) {
            params.put("breedSecondType", categoryId);
        }
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsinspection.selectByFarmIdAndDate");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
}
