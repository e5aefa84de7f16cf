/*
 * Posts the findSumByIsToLocal variants of the breeding-report summary and the butcher-inspection
 * summary. Each covers a start and end time and carries the stored role code and session id, and
 * the results go to the given listeners.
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

/**本地化
 * */
public class CropDirectionIsLocaledModellmp implements CropDirectionIsLocaledModel {

    @Override
    public void getCropDirectionIsLocaled(long startTime,long endTime, int breedType, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        // A zero breedType leaves the key out of the map. Any non-zero value, including a negative
        // one, is sent as it is.
        if (breedType != 0)
             {params.put("breedType",breedType);}
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.reports.DjtFarmReportsForms.findSumByIsToLocal");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getButcherIsLocaled(long startTime,long endTime, int productType, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        // The same rule applies to productType: 0 omits it and anything else is posted.
        if (productType != 0)
            {params.put("productType",productType);}
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Unlike the matching butcher method in the Apply and Source models, this one wraps its
        // map with getParamNoTime.
        params.put("pampasCall", "app.report.DjtButcherAdmissionInspections.findSumByIsToLocal");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }
}
