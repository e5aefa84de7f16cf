/*
 * Posts grouped summaries of the two reports over a start and end time. Breeding data is grouped
 * by breed factory town, and butcher admission inspections are grouped by butcher factory. Both
 * add the stored role code and session id, and they differ from the other report models only in
 * their pampasCall strings and parameter wrapping.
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

/** 生产所属区域
 *
 */
public class CropDirectionSourceModellmp implements CropDirectionSourceModel {

    @Override
    public void getCropDirectionSource(long startTime,long endTime, int breedType, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        // A zero breedType is treated as no filter and omitted. For example, a value of 2 becomes
        // breedType=2 in the posted map.
        if (breedType != 0)
             {params.put("breedType",breedType);}
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.reports.DjtFarmReportsForms.findSumGroupByBreedFactoryTown");
        new RetrofitUtil()
                .setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getButcherSourceDirection(long startTime,long endTime, int productType, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        // The same rule applies to productType: 0 drops the key from the request.
        if (productType != 0)
            {params.put("productType",productType);}
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // This method wraps its map with OtherUtil.getParam, while the breeding query above uses
        // getParamNoTime.
        params.put("pampasCall", "app.report.DjtButcherAdmissionInspections.findSumGroupByButcherFactory");
        new RetrofitUtil()
                .setParams(OtherUtil.getParam(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }
}
