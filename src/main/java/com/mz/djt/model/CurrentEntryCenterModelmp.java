/*
 * Sends the entry-center record listings for one farm (feed, drug, disinfection, inspection and
 * pollution) as paged GET requests filtered by status. It also provides a pollution analysis read
 * and a pollution record write. The listing, analysis and pollution write methods each build a
 * fresh map with the session id from PreferencesUtil and a pampasCall name, wrap it with
 * OtherUtil.getParams, and pass the results to the given listeners. The pollution write takes its
 * pampasCall from the caller, so one method serves whichever create or update operation that
 * string names.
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

/**
 * 当前录入中心列表数据
 */
public class CurrentEntryCenterModelmp implements CurrentEntryCenterModel {
    @Override
    public void getFeedRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener) {
        // The feed and drug listings ask for 10 rows per page as an int. The disinfection,
        // inspection and pollution listings below ask for 20 as the string "20", so the same
        // pageNum covers different row ranges across them.
        Map<String, Object> params = new HashMap<>();
        // Nothing here drops empty filters: farmId 0 is sent as 0, and status is put even when
        // null or empty.
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", 10);
        params.put("pageNum", pageNum);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsfeed.selectListByStatus");
        // Listings only read data, so they go out as GET with the map wrapped by getParams.
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getDrugsRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener) {
        // These are the same parameters as the feed listing, including the int page size of 10.
        // Only the pampasCall differs.
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", 10);
        params.put("pageNum", pageNum);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsdrugs.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getDisinfectRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        // From this listing on, the page size is the string "20" rather than an int.
        params.put("pageSize", "20");
        params.put("pageNum", pageNum);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsdisinfect.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getCheckRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", "20");
        params.put("pageNum", pageNum);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsinspection.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getPollutionRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("status", status);
        params.put("pageSize", "20");
        params.put("pageNum", pageNum);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordspollution.selectListByStatus");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getPollutionAnalysis(long farmId, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // Only farmId and the session are sent, with no paging or status filter.
        params.put("farmId", farmId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.farmrecords.farmrecordsPollution.pollutionAnalysis");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void createOrUpdatePollutionRecord(String farmRecordsPollution, String toStatus, String pampasCall, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // farmRecordsPollution is a prebuilt string that is sent unchanged with toStatus. The
        // caller chooses the server operation through pampasCall, so a create and an update both
        // go through this code.
        params.put("farmRecordsPollution", farmRecordsPollution);
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", pampasCall);
        // This writes data, so it is sent as POST, unlike the GET listings above.
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .post();

    }

    @Override
    public void createOrUpdateCheckRecord(String record, String toStatus, String pampasCall, SuccessListener listener, FailureListener failureListener) {
    }

    @Override
    public void createOrUpdateDisinfectRecord(String record, String toStatus, String pampasCall, SuccessListener listener, FailureListener failureListener) {
    }

    @Override
    public void createOrUpdateDrugsRecord(String record, String toStatus, String pampasCall, SuccessListener listener, FailureListener failureListener) {
    }

    @Override
    public void createOrUpdateFeedRecord(String record, String toStatus, String pampasCall, SuccessListener listener, FailureListener failureListener) {
    }

}
