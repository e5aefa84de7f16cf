/*
 * Sends pharmacist record and business enterprise calls to the server, one request per method.
 * Each method builds a map of its arguments, adds the stored session id as "sid" and a
 * "pampasCall" operation name, and passes OtherUtil.getParams(map) to a new RetrofitUtil with the
 * caller's listeners. Reads use get(), while add, update and delete use post(). Record payloads
 * arrive as strings and go into the map unchanged, and nothing is kept between calls.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class DrugQualificationModelImpl implements DrugQualificationModel {
    /**
     * Lists all pharmacist records for one enterprise in a single get; no page number or size is
     * sent.
     */
    @Override
    public void queryDrugStoreQualification(long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.pharmacist.record.list");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


    /**
     * Posts a new pharmacist record under "druPharmacistRecord" without checking the string.
     */
    @Override
    public void addDrugPersonQualification(String druPharmacistRecord, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("druPharmacistRecord", druPharmacistRecord);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.pharmacist.record.create");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Reads the enterprise's own information record by enterpriseId, not its pharmacist records.
     */
    @Override
    public void queryEntryDangAn(long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.record.business.enterprise.info");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Posts the updated enterprise record string under "druBusinessEnterprise".
     */
    @Override
    public void updateBesinesQual(String druBusinessEnterprise, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("druBusinessEnterprise", druBusinessEnterprise);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.record.business.enterprise.update");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }
    /**
     * Uses the same "druPharmacistRecord" key as the add call, so only the pampasCall tells create
     * and update apart.
     */
    @Override
    public void updateDrugPersonQualification(String druPharmacistRecord, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("druPharmacistRecord", druPharmacistRecord);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.pharmacist.record.update");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }
    /**
     * The id argument is sent under the key "userId", alongside enterpriseId, as a post.
     */
    @Override
    public void deleteDrugPersonQualification(long id,long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("userId", id);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.pharmacist.record.del");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }
}
