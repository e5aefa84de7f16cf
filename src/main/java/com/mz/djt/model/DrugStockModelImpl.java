/*
 * Runs the two stock list queries as get calls with the page size fixed at 20. Each method adds
 * its filters, the stored session id as "sid" and a "pampasCall" name to a fresh map, then hands
 * OtherUtil.getParams(map) to a new RetrofitUtil with the caller's listeners.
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

public class DrugStockModelImpl implements DrugStockModel {

    /**
     * All five filters go into the map even when null or zero, unlike the town-level calls in
     * EpidemicTownModel, which drop zero ids.
     */
    @Override
    public void queryStockList(int pageNum,int type,long enterpriseId,String producer,String drugsName, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("type", type);
        map.put("producer", producer);
        map.put("enterpriseId", enterpriseId);
        map.put("drugsName", drugsName);
        map.put("pageSize", 20);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.drugs.stock.list.paging");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Pages the detail rows for one traceabilityCode within an enterprise, again 20 per page,
     * through a separate pampasCall.
     */
    @Override
    public void queryStockDetailList(int pageNum, long enterpriseId, String traceabilityCode, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("enterpriseId", enterpriseId);
        map.put("traceabilityCode", traceabilityCode);
        map.put("pageSize", 20);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.drugs.stock.list.paging.details");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


}
