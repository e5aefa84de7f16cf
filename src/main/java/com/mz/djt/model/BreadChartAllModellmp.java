/*
 * Requests the two stock report queries from the gateway. Neither takes a farm or area, so the
 * server receives only the stored role, the session id and the method name. Each call builds its
 * own map and RetrofitUtil and is sent as get.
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

public class BreadChartAllModellmp implements BreadChartAllModel {
    @Override
    public void getBreadChartAll(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.reports.DjtFarmsStockForms.findByTypeAndArea");
        // The parameters pass through OtherUtil.getParamNoTime here, where the record models use
        // OtherUtil.getParams.
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getBreadChartLine(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Differs from getBreadChartAll only in this method name.
        params.put("pampasCall", "app.reports.DjtFarmsStockForms.findAWeekFarmsStockForms");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
}
