/*
 * Requests butcher-factory report figures for a time range and a list of factory ids: two kinds of
 * sums, a paged detail list, and one record by id. The three range queries serialize the id list
 * to JSON with GsonUtil, pass the map through OtherUtil.getParamNoTime and POST it. The
 * single-record lookup uses OtherUtil.getParam and GET instead. Every method sends the stored role
 * and session id and names its server operation in "pampasCall".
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

public class QuarantineWorkFormModellmp implements QuarantineWorkFormModel{
    
    @Override
    public void getQuarantineWorkFormAll(long startTime, long endTime, List<Integer> factoryIds, SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // startTime and endTime go out as the raw longs, with no date formatting, and the factory
        // id list travels as one JSON string under "butcherFactoryIds".
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("butcherFactoryIds", GsonUtil.obj2Json(factoryIds));
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.DjtButcherReportsForms.findSumAllBreedType");
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(map)).Success(success).Failure(failure).post();
    }
    
    @Override
    public void getQuarantineWorkFormListDetail(int pageNum, long startTime, long endTime, List<Integer> factoryIds,
                                                SuccessListener success, FailureListener failure) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNum", pageNum);
        // Pages of 20, counted by "pageNum" and sent as an integer.
        map.put("pageSize", 20);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("butcherFactoryIds", GsonUtil.obj2Json(factoryIds));
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.DjtButcherReportsForms.selectByVetUserIdAndReportTime");
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(map)).Success(success).Failure(failure).post();
    }
    
    @Override
    public void getQuarantineWorkFormItemDetail(int id, SuccessListener success, FailureListener failure) {
        // id is the only filter; this lookup goes through getParam and GET rather than
        // getParamNoTime and POST.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.DjtButcherReportsForms.findById");
        new RetrofitUtil().setParams(OtherUtil.getParam(map)).Success(success).Failure(failure).get();
    }
    
    @Override
    public void getQuarantineWorkFormTotal(long startTime, long endTime, List<Integer> factoryIds, SuccessListener success, FailureListener failure) {
        // Same fields as getQuarantineWorkFormAll; only the operation name differs.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("butcherFactoryIds", GsonUtil.obj2Json(factoryIds));
        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.reports.DjtButcherReportsForms.findSumGroupByAnimalType");
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(map)).Success(success).Failure(failure).post();
    }
}
