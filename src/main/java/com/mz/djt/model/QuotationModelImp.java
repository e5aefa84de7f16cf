/*
 * Requests quote data for one fixed province with GET, sending the session id and the operation
 * name.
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

public class QuotationModelImp implements QuotationModel {

    @Override
    public void getData(SuccessListener success, FailureListener failure) {
        //fin.quotesNewProvince.by.province?province=上海市
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("pampasCall", "fin.quotesNewProvince.by.province");
        // The province is fixed in code rather than taken from the caller, so every call asks for
        // the same data, and changing it means editing this literal.
        map.put("province", "上海市");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
}
