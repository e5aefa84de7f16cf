/*
 * Sends one statistics request for a farm, passing farmId, type and date through unchanged along
 * with the stored role and session id, as a get through OtherUtil.getParams.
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

public class BreedReportModelImp implements BreedReportModel {
    @Override
    public void getBreedReportData(long farmId, int type, String date, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmId", farmId);
        params.put("type", type);
        // date is a string the caller formats; it is not converted here, unlike the government
        // list queries that format longs with DateUtil.
        params.put("date", date);
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.myInfo.statistical.obtainStatistical");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
}
