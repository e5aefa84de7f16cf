/*
 * Sends stable (pen) requests: list per farm, lookup by id, add, update and delete. Each method
 * builds a fresh map with its arguments, the session id from preferences and a pampasCall route,
 * then sends it through a new RetrofitUtil with the caller's listeners. Reads use get() and
 * changes use post(). Only the per-farm list sets a cache on the builder, so only that response
 * may be served from a stored copy.
 */
package com.mz.djt.model;

import android.support.annotation.NonNull;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.StableBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class StableModelIml implements StableModel {
    @Override
    public void getStablesByFarmId(long farmId, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        // Asking for page 1 with a page size of 10000 fetches a farm's stables in one response as
        // long as it has no more than 10000 of them; the size goes in as a string while the page
        // number is an int.
        params.put("pageSize", "10000");
        params.put("pageNum", 1);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.Stables.findByFarmId");
        // The cache key is the fixed string "stables" for every farm id, and the lifetime works
        // out to 7 * 24 * 60 * 60 * 1000 = 604,800,000, seven days counted in milliseconds.
        new RetrofitUtil().setParams(OtherUtil.getParams(params)).setCache("stables", 7 * 24 * 60 * 60 * 1000L)
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void getStableById(int id, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.Stables.findById");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void addStable(@NonNull StableBean stables, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        // The bean is serialized to JSON with GsonUtil and sent as the single stables value;
        // updateStable uses the same key and shape.
        params.put("stables", GsonUtil.obj2Json(stables));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.Stables.createStable");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }

    @Override
    public void updateStable(@NonNull StableBean stables, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("stables", GsonUtil.obj2Json(stables));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.Stables.updateStable");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }

    @Override
    public void deleteStable(int id, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.Stables.deleteStable");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }
}
