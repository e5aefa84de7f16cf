/*
 * Posts a summary request grouped by butcher factory, carrying the time range, an optional breed
 * type, the role and the session id.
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

public class CorpDirectionOutModellmp implements CorpDirectionOutModel {

    @Override
    public void getCorpDirectionOut(long start, long end, int breedType, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", start);
        params.put("endTime", end);
        // A breedType of 0 means no breed filter: the key is omitted, so 0 is never sent as a
        // breed value.
        if (breedType != 0) {
            params.put("breedType", breedType);

        }
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.reports.DjtFarmReportsForms.findSumGroupByButcherFactory");
        // The map goes through OtherUtil.getParamNoTime rather than the getParams helper used by
        // the other models here.
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }
}
