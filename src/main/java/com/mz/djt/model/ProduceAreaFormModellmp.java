/*
 * Implements the production-area report queries by building a parameter map per call and sending
 * it as a GET through a new RetrofitUtil with the caller's listeners. Besides the session id and
 * operation name, each request carries the role code stored under approleCode. The range queries
 * also carry the start and end times and the station id list. Three methods encode their map with
 * OtherUtil.getParamNoTime, while the single-form lookup uses OtherUtil.getParam, unlike the
 * getParams helper the other models use; keep each method's helper when editing or adding one.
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

public class ProduceAreaFormModellmp implements ProduceAreaFormModel {

    @Override
    public void getProduceAllForm(long startTime, long endTime, List<Integer> declareStationIds, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        // The id list is converted by GsonUtil.obj2Json and stored as one map value under
        // declareStationIds, rather than the List itself being put into the map.
        paramsMap.put("declareStationIds", GsonUtil.obj2Json(declareStationIds));
        // The role code goes with every report request alongside sid. Both are reread from
        // preferences on each call, so they follow whatever is stored at the time of the request.
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.reports.DjtFarmReportsForms.findSumAllBreedType");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getProduceAreaDetail(int pageNum, long startTime, long endTime, List<Integer> declareStationIds, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageNum", pageNum);
        // Only the detail list is paged, at a fixed 20 rows per page. The form and total queries
        // send the whole time range in one request, with no paging keys.
        paramsMap.put("pageSize", 20);
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        paramsMap.put("declareStationIds", GsonUtil.obj2Json(declareStationIds));
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.reports.DjtFarmReportsForms.selectByVetUserIdAndReportTime");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getProduceTotal(long startTime, long endTime, List<Integer> declareStationIds, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        paramsMap.put("declareStationIds", GsonUtil.obj2Json(declareStationIds));
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.reports.DjtFarmReportsForms.findSumGroupByBreedType");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParamNoTime(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getProduceAreaFormDetail(int id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Looks up by id alone, so no time range or station list is sent, only id, role, sid and
        // the operation name.
        paramsMap.put("id", id);
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.reports.DjtFarmReportsForms.findById");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParam(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
}
