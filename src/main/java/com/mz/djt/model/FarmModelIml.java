/*
 * Fetches farm data from the server for the current user. Each method fills a new HashMap with its
 * query fields, adds the role code and session id read from PreferencesUtil at call time, and
 * names the remote call in pampasCall. It then sends the map as a GET through a fresh
 * RetrofitUtil. Methods return nothing, so the outcome reaches the caller only through the
 * SuccessListener or FailureListener passed in. No state is kept between calls, so they can run in
 * any order.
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

public class FarmModelIml implements FarmModel {
    /**
     * Paged search by name. pageNum and pageSize are sent as given with no range check, and a null
     * name is still stored under "name", since HashMap accepts null values.
     */
    @Override
    public void getFarmsByLikeName(int pageNum, int pageSize, String name, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Role and session are re-read from preferences on every call, so a newly stored session
        // id is used by the next request without any rebuild.
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("name", name);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.Farm.selectLikeFarm");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        // OtherUtil.getParams turns the map into request parameters, and the chained Success and
        // Failure register the callbacks before get() sends the request.
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Takes no filter, so the stock returned depends only on the role and session sent.
     */
    @Override
    public void getStockGroupByAnimalType(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.Farm.selectStockByType");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    @Override
    public void getFarmsAndStock(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.user.selectUserFarms");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * farmId is sent exactly as given, with no check for zero or negative ids.
     */
    @Override
    public void getFarmById(long farmId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("farmId", farmId);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "appFarmStockDto.selectFarmsById");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }
}
