/*
 * Implements add by posting the request string with the stored session id as "sid" and the store
 * record create operation as "pampasCall", through a new RetrofitUtil.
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

public class DrugStoreRecordModelImpl implements DrugStoreRecordModel {

    /**
     * The interface names this parameter druCaigouRecordRequest; the map key follows the local
     * name "druStoreRecordRequest".
     */
    @Override
    public void add(String druStoreRecordRequest, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("druStoreRecordRequest", druStoreRecordRequest);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.drugs.store.record.create");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }
}
