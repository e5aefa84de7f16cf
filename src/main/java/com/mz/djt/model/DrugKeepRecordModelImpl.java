/*
 * Sends drug keep-on record calls to the server: one create and three lookups. Each method fills a
 * fresh map with its own arguments, the stored "sessionId" preference as "sid" and a "pampasCall"
 * name that picks the server operation. It then hands OtherUtil.getParams(map) to a new
 * RetrofitUtil together with the caller's two listeners. The create goes out with post() and the
 * lookups with get(), and no state is kept between calls.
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

public class DrugKeepRecordModelImpl implements  DrugKeepRecordModel {
    /**
     * Puts the record string into the map unchanged under "druKeepOnRecordRequest"; nothing here
     * checks or encodes it before the post.
     */
    @Override
    public void addDrugKeepRecord(String druKeepOnRecordRequest, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("druKeepOnRecordRequest",druKeepOnRecordRequest);
        // The session id is read from preferences at each call, so a newly stored id is used
        // without recreating this object.
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.druKeepOn.record.create");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Asks for page pageNum of one enterprise's keep-on records, with the page size fixed at 20.
     */
    @Override
    public void queryDrugKeepRecord(int pageNum, long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.druKeepOn.record.paging");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Pages through the enterprise's store records with the same fixed size of 20, under a
     * different pampasCall from queryDrugKeepRecord.
     */
    @Override
    public void queryDrugStore(int pageNum, long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("enterpriseId", enterpriseId);
        map.put("pageSize", 20);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.drugs.store.record.paging");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Looks up store records by drug name within one enterprise; no paging keys are sent, and
     * drugsName goes into the map unchanged, null included.
     */
    @Override
    public void queryChoiceDrug(String drugsName, long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("drugsName", drugsName);
        map.put("enterpriseId", enterpriseId);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.drugs.store.record.findBy.drugsName");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

}
