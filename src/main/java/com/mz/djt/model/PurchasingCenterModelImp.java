/*
 * Builds and sends the server requests for farm purchase and introduce records. It covers paged
 * lists by status, create or update, and government queries filtered by date range, farm and breed
 * type. Each method fills a new map with its filters, the stored session id under "sid" and an
 * operation name under "pampasCall". It then passes the map through OtherUtil.getParams and hands
 * it to a new RetrofitUtil along with the caller's listeners. Reads go out as GET and writes as
 * POST. Nothing is kept between calls, and since each method returns void, a response reaches the
 * caller through the listeners.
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

public class PurchasingCenterModelImp implements PurchasingCenterModel {
    
    @Override
    public void getOtherRecord(long farmId, String status, int type, int pageNum, SuccessListener success, FailureListener failure) {
        // Farm-side purchase list. status and type narrow the records and pageNum picks the page.
        // pageSize goes in as the string "20", not the integer 16 that the government queries
        // below send.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("farmId", farmId);
        map.put("status", status);
        map.put("type", type);
        map.put("pageSize", "20");
        map.put("pageNum", pageNum);
        // The session id is read from preferences on each call rather than cached, so the next
        // request uses whatever session is stored at that moment.
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordspurchase.selectListByStatus");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();

    }

    @Override
    public void getIntroduce(long farmId, String status, int pageNum, SuccessListener success,FailureListener failure) {
        // Same request shape as getOtherRecord without the type filter, aimed at the introduce
        // records operation.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("farmId", farmId);
        map.put("status", status);
        map.put("pageSize", "20");
        map.put("pageNum", pageNum);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordsintroduce.selectListByStatus");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }

    @Override
    public void createOrUpdateMaterial(String obj, String toStatus, String pampasCall, SuccessListener success, FailureListener failure) {
        // obj arrives as an already built string and goes out under "farmRecordsPurchase". The
        // operation name comes from the caller, so this one method serves both create and update;
        // toStatus carries the state the record should move to.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("farmRecordsPurchase", obj);
        map.put("toStatus", toStatus);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", pampasCall);
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }

    @Override
    public void createOrUpdateIntroduce(String obj, String toStatus, String pampasCall, SuccessListener success, FailureListener failure) {
        // Introduce counterpart of createOrUpdateMaterial: same fields, but the record string goes
        // under "farmRecordsIntroduce".
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("farmRecordsIntroduce", obj);
        map.put("toStatus", toStatus);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", pampasCall);
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }
    
    
    @Override
    public void getIntroductionForGov(int pageNum, long fromTime, long toTime, long farmId, int breedSecondType,
                                        SuccessListener success, FailureListener failure) {
        // A zero in fromTime, toTime, farmId or breedSecondType means no filter. That key is left
        // out of the request rather than sent as 0.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 16);
        if (fromTime != 0) {
            // For example, fromTime 0 with a nonzero toTime sends only toDate, so the range is
            // open at the start. Each bound that is set is turned into a string by
            // DateUtil.getYYYY_MM_DD.
            map.put("fromDate", DateUtil.getYYYY_MM_DD(fromTime));
        }
        if (toTime != 0) {
            map.put("toDate", DateUtil.getYYYY_MM_DD(toTime));
        }
        if (farmId != 0) {
            map.put("farmId", farmId);
        }
        if (breedSecondType != 0) {
            map.put("breedSecondType", breedSecondType);
        }
        // Government queries also send the stored role code from "approleCode", which the
        // farm-side requests above do not.
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordsintroduce.selectByFarmIdAndDate");
        new RetrofitUtil().setParams(OtherUtil.getParams(map))
                .Success(success)
                .Failure(failure)
                .get();
    }
    
    @Override
    public void getPurchaseRecordForGov(int type, int pageNum, long fromTime, long toTime, long farmId, int animlaType,
                                          SuccessListener success, FailureListener failure) {
        // Follows the same rule as getIntroductionForGov, where a zero filter leaves its key out.
        // type is sent even when it is 0, and animlaType goes out under "breedSecondType", the
        // same key the introduce query uses.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNum", pageNum);
        map.put("type", type);
        map.put("pageSize", 16);
        if (fromTime != 0) {
            map.put("fromDate", DateUtil.getYYYY_MM_DD(fromTime));
        }
        if (toTime != 0) {
            map.put("toDate", DateUtil.getYYYY_MM_DD(toTime));
        }
        if (farmId != 0) {
            map.put("farmId", farmId);
        }
        if (animlaType != 0) {
            map.put("breedSecondType", animlaType);
        }
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordspurchase.selectByFarmIdAndDate");
        new RetrofitUtil().setParams(OtherUtil.getParams(map))
                .Success(success)
                .Failure(failure)
                .get();
    }
}
