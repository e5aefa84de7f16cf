/*
 * Posts one value under a caller-given parameter name, along with the session id and operation,
 * through RetrofitUtil with the caller's Context.
 */
package com.mz.djt.model;

import android.content.Context;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class OffLineModelImpl implements OffLineModel {

    public void commitOffLineData(Context context, String key, String str, String pampsCall,
                                               SuccessListener successListener, FailureListener errorListener) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, str);

        // Every key except immunizationRequest also sends toStatus 1. key must be non-null, since
        // equals is called on it.
        if (!key.equals("immunizationRequest")) {
            map.put("toStatus", "1");
        }

        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", pampsCall);
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).getContext(context).Success(successListener).Failure(errorListener).post();
    }
}
