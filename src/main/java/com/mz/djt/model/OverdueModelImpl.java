/*
 * Implements the overdue query as a single GET. The page number, enterprise id, session id and
 * operation name go into a map, pass through OtherUtil.getParams and are sent by a new
 * RetrofitUtil with the caller's listeners.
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

public class OverdueModelImpl implements OverdueModel {
    @Override
    public void queryOverdueList(int pageNum, long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageNum", pageNum);
        // Page size is fixed at 20 and is not a parameter, so callers move through results only by
        // changing pageNum.
        paramsMap.put("pageSize", 20);
        paramsMap.put("enterpriseId", enterpriseId);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.drugs.stock.overdue.analysis.list.paging");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
}
