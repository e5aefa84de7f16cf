/*
 * Fetches a drug store's statistics for one enterprise and search date in two forms, chart data
 * and counts. Both methods send the same three parameters plus the session id through a new
 * RetrofitUtil with get(); only the pampasCall route differs.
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

public class StatisModelImpl implements StatisModel {
    @Override
    public void queryCharData(long enterpriseId, long searchDate, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("searchDate",searchDate);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.user.my.statistics.details");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void queryNumberData(long enterpriseId, long searchDate, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("searchDate",searchDate);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // The count query uses the chart route with ".count" appended, so both share the same
        // filters and differ only in the kind of result requested.
        params.put("pampasCall", "app.drugs.user.my.statistics.details.count");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }
}
