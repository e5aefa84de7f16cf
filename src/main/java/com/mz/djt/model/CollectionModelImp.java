/*
 * Builds the collection-report requests declared by CollectionModel. Each method fills a fresh map
 * with the session id and a call name, runs it through OtherUtil.getParams and sends it with a new
 * RetrofitUtil, using get for reads and post for the save. Optional filters are left out of the
 * map entirely rather than sent empty. A pointId of -1 drops collectPointId, and a null or empty
 * date drops that date.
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

public class CollectionModelImp implements CollectionModel {

    @Override
    public void getCollectionPoint(long userId, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pampasCall", "app.ucenter.factory.harmless.collectPoint.gov.userId.list");
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getCollectionList(long pointId, int pageNumber, String status, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // -1 is the marker for no point; any other value, including 0, is sent as collectPointId.
        if (pointId != -1){
            params.put("collectPointId", pointId);
        }
        params.put("pampasCall", "app.djtCollectReports.selectByStatus");
        // status is put even when null or empty, unlike the optional filters in the government
        // list.
        params.put("status", status);
        // Page size goes out as the string "20" while pageNum stays an int; both lists use this
        // fixed size.
        params.put("pageSize", "20");
        params.put("pageNum", pageNumber);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getCollectionListForGov(long pointId, int pageNumber, String fromDate, String toDate, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        if (pointId != -1){
            params.put("collectPointId", pointId);
        }
        // TextUtils.isEmpty is true for null and "", so pointId -1, pageNumber 2 and both dates
        // empty leave only pampasCall, pageSize, pageNum and sid in the request.
        if (!TextUtils.isEmpty(fromDate)){
            params.put("fromDate", fromDate);
        }
        if (!TextUtils.isEmpty(toDate)){
            params.put("toDate", toDate);
        }
        params.put("pampasCall", "app.djtCollectReports.selectCollectReportsGov");
        params.put("pageSize", "20");
        params.put("pageNum", pageNumber);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getCollectionDetailById(long id, SuccessListener listener, FailureListener failureListener) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.djtCollectReports.selectById");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void createOrUpdateCollectionDetail(String toStatus, String createJson, String actCode, SuccessListener listener, FailureListener failureListener) {

        Map<String, Object> params = new HashMap<>();
        // createJson is sent as already-built JSON text and actCode becomes pampasCall, so this
        // one method performs a create or an update depending on the call name passed in.
        params.put("djtCollectReports", createJson);
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", actCode);
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }
}
