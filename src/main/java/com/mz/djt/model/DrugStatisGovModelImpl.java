/*
 * Sends the two statistics requests as get calls. Each request carries the stored session id as
 * "sid" and a "pampasCall" operation name and goes through a new RetrofitUtil with the caller's
 * listeners.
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

public class DrugStatisGovModelImpl implements  DrugStatisGovModel {
    /**
     * Sends no arguments besides the session id and the operation name.
     */
    @Override
    public void queryDuchaNumber(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.user.my.statistics.details.gov.count");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * type goes into the map unchecked, so any int value is passed on as given.
     */
    @Override
    public void queryByJidu(int type, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.drugs.user.my.statistics.details.gov");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
}
