/*
 * Sends butcher harmless report requests, all as POST through a fresh RetrofitUtil. Each method
 * fills a HashMap with the time range or record id, the role code and session id from
 * PreferencesUtil, and a pampasCall value. The three range queries build parameters with
 * OtherUtil.getParamNoTime. The single-record query uses OtherUtil.getParam and also reads the
 * user id from ImApplication.loginInfoBean, so that bean must be non-null before the call.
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

public class HarmlessFormModellmp implements HarmlessFormModel {
    /**
     * startTime and endTime go in as raw longs with no zero check, so 0 is sent as a value rather
     * than left out.
     */
    @Override
    public void getHarmlessFormAll(long startTime, long endTime, List<Integer> butcherFarmIdList, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("butcherFarmIdList", butcherFarmIdList);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.butcher.harmless.sum.all");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(map)).Success(successListener).Failure(failureListener).post();
    }

    /**
     * Paged list with page size fixed at 20, over the same filters as the totals.
     */
    @Override
    public void getHarmlessFormDetail(int pageNum, long startTime, long endTime, List<Integer> butcherFarmIdList, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // GsonUtil.obj2Json turns the id list into one value, and an empty list is still sent.
        map.put("butcherFarmIdList", GsonUtil.obj2Json(butcherFarmIdList));
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.butcher.harmless.list");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(map)).Success(successListener).Failure(failureListener).post();
    }

    /**
     * Here the record id is an int, not a long as in the other id lookups in these classes.
     */
    @Override
    public void getHarmlessFormItemDetail(int id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // vetUserId is the logged-in user's id.
        map.put("vetUserId", ImApplication.loginInfoBean.getUserId());
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.butcher.harmless.by.id");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParam(map)).Success(successListener).Failure(failureListener).post();
    }

    /**
     * Grouped totals with the same fields as getHarmlessFormAll, except that the id list is
     * converted with GsonUtil.obj2Json before sending.
     */
    @Override
    public void getHarmlessFormTotal(long startTime, long endTime, List<Integer> butcherFarmIdList, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("butcherFarmIdList", GsonUtil.obj2Json(butcherFarmIdList));
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.butcher.harmless.sum.group");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(map)).Success(successListener).Failure(failureListener).post();
    }
}
