/*
 * Sends two summary report queries over a start and end time. Each is posted through RetrofitUtil
 * with the stored role code and session id, and the results are returned to the given listeners.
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

public class CropDirectionApplyModellmp implements CropDirectionApplyModel {

    @Override
    public void getCropDirectionApply(long startTime,long endTime, int breedType, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        // A type of 0 means no filter and the key is left out. For example, breedType 0 posts only
        // startTime, endTime, role, sid and pampasCall, while breedType 3 also adds breedType=3.
        if (breedType != 0)
             {params.put("breedType",breedType);}
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.reports.DjtFarmReportsForms.findSum");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getButcherSourceApply(long startTime,long endTime, int productType, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        // productType follows the same rule: 0 drops the key, and any other value is sent as it
        // is.
        if (productType != 0)
            {params.put("productType",productType);}
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.report.DjtButcherAdmissionInspections.findSum");
        // This butcher query wraps its map with OtherUtil.getParam, whereas the breeding query
        // above uses getParamNoTime.
        new RetrofitUtil()
                .setParams(OtherUtil.getParam(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }
}
