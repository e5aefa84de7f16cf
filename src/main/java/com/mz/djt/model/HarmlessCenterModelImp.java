/*
 * Sends harmless record requests: three paged list queries, a lookup by id, and two writes. Each
 * method fills a new HashMap with its fields and the session id from PreferencesUtil, then names
 * the call in pampasCall. The map passes through OtherUtil.getParams to a fresh RetrofitUtil.
 * Reads use get(), while the update and farm-complete calls use post(). Results come back only
 * through the listeners passed in.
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

public class HarmlessCenterModelImp implements HarmlessCenterModel {

    /**
     * Farm list. The id is sent under farmsId, statusList is the caller's string, and page size is
     * fixed at 20. Unlike the butcher and government lists, no role code is sent.
     */
    @Override
    public void getHarmlessDataForFarm(long farmsId, String statusList, int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("farmsId", farmsId);
        map.put("statusList", statusList);
        map.put("pageSize", "20");
        map.put("pageNum", pageNum);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.harmless.qua.farms.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Butcher list, with the same paging as the farm list plus the stored role code.
     */
    @Override
    public void getHarmlessDataForButcher(long butcherId, String statusList, int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("butcherId", butcherId);
        map.put("statusList", statusList);
        map.put("pageSize", "20");
        map.put("pageNum", pageNum);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.harmless.qua.butcher.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Government list with a page size of 16 and the role code.
     */
    @Override
    public void getHarmlessDataForGov(int pageNum, List<Integer> statusList, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        // The Integer list is converted by GsonUtil.obj2Json before it goes into the map, so the
        // whole list travels as one parameter value.
        map.put("statusList", GsonUtil.obj2Json(statusList));
        map.put("pageNum", pageNum);
        map.put("pageSize", 16);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.harmless.qua.gov.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * The lookup sends only the record id and session id, with no role.
     */
    @Override
    public void FindHarmlessById(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.harmless.qua.id.query");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Write request sent with post(). The caller-built record string goes under harmless, with the
     * target status beside it.
     */
    @Override
    public void UpdateHarmless(String harmless, String toStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("harmless", harmless);
        map.put("toStatus", toStatus);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.harmless.qua.update");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).post();
    }

    /**
     * Sends only the id and session, using post() as the update does.
     */
    @Override
    public void farmSubmit(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.harmless.qua.farms.complete");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).post();
    }
}
