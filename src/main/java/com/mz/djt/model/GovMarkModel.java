/*
 * Requests paged lists from the server in eight variants: county or town, in or out, and summary
 * or detail. getInstance lazily creates one shared instance, which holds no fields of its own.
 * Each method builds a HashMap of paging fields, an id and the session id, then sends it as a GET
 * through a fresh RetrofitUtil. Summary lists take a localId and detail lists a batchId plus an
 * optional earmark filter, and the pampasCall value picks the variant. Results reach the caller
 * only through the listeners passed in.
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

public class GovMarkModel {
    /**
     * Shared instance, null until the first getInstance call.
     */
    private static GovMarkModel instance = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private GovMarkModel() {

    }

    /**
     * Tests instance twice. The outer test skips locking once the instance is set, and the inner
     * test, inside the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static GovMarkModel getInstance() {

        if (instance == null) {
            synchronized (GovMarkModel.class) {
                if (instance == null) {
                    instance = new GovMarkModel();
                }
            }
        }
        return instance;
    }

    /**
     * County-level summary list for localId. Unlike the farm requests, no role code is sent here,
     * only the session id.
     */
    public void getMarkListInCityGov(int pageNum, int pageSize, long localId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("localId", localId);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.county.in.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Same request shape as getMarkListInCityGov; only the pampasCall value switches it to the
     * town-level list.
     */
    public void getMarkListInTownGov(int pageNum, int pageSize, long localId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("localId", localId);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.town.in.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();

    }

    /**
     * Same fields as the in-list, but the pampasCall value selects the county out-list.
     */
    public void getMarkListOutCityGov(int pageNum, int pageSize, long localId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("localId", localId);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.county.out.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Town-level out-list, built the same way as the other three summary lists.
     */
    public void getMarkListOutTownGov(int pageNum, int pageSize, long localId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("localId", localId);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.town.out.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * County detail page for one batchId, optionally narrowed by earmark.
     */
    public void getMarkListDetailsInCityGov(int pageNum, int pageSize, long batchId, String earmark, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("batchId", batchId);
        // TextUtils.isEmpty treats null and "" alike, so both leave the earmark key out. For
        // example, earmark "" with batchId 7 sends only pageNum, pageSize, batchId, sid and
        // pampasCall.
        if (!TextUtils.isEmpty(earmark)) {
            map.put("earmark", earmark);
        }
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.county.in.detail.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * County out-detail; same optional earmark handling as the in-detail request.
     */
    public void getMarkListDetailsOutCityGov(int pageNum, int pageSize, long batchId, String earmark, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("batchId", batchId);
        if (!TextUtils.isEmpty(earmark)) {
            map.put("earmark", earmark);
        }
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.county.out.detail.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Town in-detail; differs from the county version only in pampasCall.
     */
    public void getMarkListDetailsInTownGov(int pageNum, int pageSize, long batchId, String earmark, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("batchId", batchId);
        if (!TextUtils.isEmpty(earmark)) {
            map.put("earmark", earmark);
        }
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.town.in.detail.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Town out-detail; an empty or null earmark again leaves the filter out.
     */
    public void getMarkListDetailsOutTownGov(int pageNum, int pageSize, long batchId, String earmark, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("batchId", batchId);
        if (!TextUtils.isEmpty(earmark)) {
            map.put("earmark", earmark);
        }
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.earmark.gov.town.out.detail.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }
}
