/*
 * Fetches the animal type list with a single GET whose parameters carry the stored role code, the
 * session id and the operation name, and returns the outcome through the caller's listeners.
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

/**
 * @package name：com.mz.djt.model
 */
public class AnimalTypeModellmp implements AnimalTypeModel {
    @Override
    public void getAnimalType(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.reports.DjtFarmsStockForms.animalTypeList");
        // The map is passed through OtherUtil.getParamNoTime, not the getParams used by the
        // admission model.
        new RetrofitUtil().setParams(OtherUtil.getParamNoTime(params)).Success(successListener).Failure(failureListener).get();
    }
}
