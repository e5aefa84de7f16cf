/*
 * Sends supervision-record requests. Each method fills a fresh map with its arguments, the stored
 * session id under sid and a fixed pampasCall name, then passes OtherUtil.getParams of that map
 * and the caller's listeners to a new RetrofitUtil. Nothing is returned and no field is kept, so
 * each call stands alone and can report back only through the listeners handed in. List, detail
 * and content lookups go out with get(); create and update go out with post().
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperviseRecordModelImp implements SuperviseRecordModel{
    @Override
    public void getSupervisionRecord_farm(long farmid, int pageNum, String statuses, SuccessListener success, FailureListener failure) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("farmId", farmid);
        mapParams.put("statuses", statuses);
        // The page size is fixed here, so callers choose only the page number. This method and
        // getSupervisionRecord_gov send it as the text "20", while getSupervisionTrackList sends
        // the number 16.
        mapParams.put("pageSize", "20");
        mapParams.put("pageNum", pageNum);
        // The session id is read from preferences on every call rather than kept in a field, so a
        // value stored after a new login is used by the next request.
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "paging.supervision.record.for.farm");

        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).get();
    }

    @Override
    public void getSupervisionRecord_gov(int pageNum, String statuses, SuccessListener success, FailureListener failure) {
        // Same paging request as the farm variant, but with no farmId; a different pampasCall
        // selects the government list.
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("statuses", statuses);
        mapParams.put("pageSize", "20");
        mapParams.put("pageNum", pageNum);
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "paging.supervision.record.for.gov.list");
        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).get();
    }

    @Override
    public void FindSupervision(int id, SuccessListener success, FailureListener failure) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("id", id);
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "find.supervision.record.by.id");
        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).get();
    }

    @Override
    public void CreateSupervision(String supervisionRecordDto, String toStatus, SuccessListener success, FailureListener failure) {
        // supervisionRecordDto arrives already as text, so the caller does the serializing, unlike
        // getSupervisionListForMap, which serializes its list here. The role stored under
        // approleCode is sent with it.
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("supervisionRecordDto", supervisionRecordDto);
        mapParams.put("toStatus", toStatus);
        mapParams.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "create.supervision.record");
        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).post();
    }

    @Override
    public void UpdateSupervision(String supervisionRecordDto, String toStatus, SuccessListener success, FailureListener failure) {
        // Identical to CreateSupervision except for the pampasCall name, so a change to the
        // request fields applies to both.
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("supervisionRecordDto", supervisionRecordDto);
        mapParams.put("toStatus", toStatus);
        mapParams.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "update.supervision.record");
        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).post();
    }

    @Override
    public void getCheckContent(SuccessListener success, FailureListener failure) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        // Sends only role, sid and pampasCall, so which content comes back depends on the stored
        // role and session, not on any argument.
        mapParams.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "find.supervision.content.by.area.code");
        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).get();
    }

    @Override
    public void getSupervisionListForMap(List<Integer> statuses, SuccessListener success, FailureListener failure) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        // The statuses list goes through GsonUtil.obj2Json before it is put in the map, so one
        // JSON value is sent rather than the raw List. The paging methods instead take statuses as
        // a ready-made String.
        mapParams.put("statuses", GsonUtil.obj2Json(statuses));
        mapParams.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "find.supervision.list.for.gov.map");
        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).get();
    }

    @Override
    public void getSupervisionTrackList(int pagenum, int status, long farmId, SuccessListener success, FailureListener failure) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("pageNum", pagenum);
        mapParams.put("status", status);
        // A farmId of 0 means no farm filter and the key is left out entirely. For example, farmId
        // 0 sends no farmId, while farmId 42 sends farmId=42.
        if (farmId != 0) {
            mapParams.put("farmId", farmId);
        }
        mapParams.put("pageSize", 16);
        mapParams.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        mapParams.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        mapParams.put("pampasCall", "paging.supervision.record.for.gov.trace");
        new RetrofitUtil().setParams(OtherUtil.getParams(mapParams)).Success(success).Failure(failure).get();
    }
}
