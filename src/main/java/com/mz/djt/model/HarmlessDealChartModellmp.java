/*
 * Fetches summed harmless figures for charts. Both methods send an optional animalType, the role
 * code, the session id and a pampasCall as GET requests through a fresh RetrofitUtil. Unlike the
 * other request classes in this package, they build parameters with OtherUtil.getParamNoTime.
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

public class HarmlessDealChartModellmp implements HarmlessDealChartModel {

    @Override
    public void getHarmlessDealWeek(int animalType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        // Zero means all animal types and leaves the key out, so animalType 0 sends only role, sid
        // and pampasCall.
        if (animalType != 0) {
            map.put("animalType", animalType);
        }
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.report.find.sum.harmless.forms.week");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(map)).Success(successListener).Failure(failureListener).get();
    }

    @Override
    public void getHarmlessDealALL(long startTime, long endTime, int animalType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        // Times are sent as raw long values, not turned into date strings as in
        // GovernCenterModelImp. They are sent even when zero.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (animalType != 0) {
            map.put("animalType", animalType);
        }
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.report.find.sum.harmless.forms");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(map)).Success(successListener).Failure(failureListener).get();
    }
}
