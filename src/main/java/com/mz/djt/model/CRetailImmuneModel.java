/*
 * Sends retail-farm immune records to the server for creation or update through one shared, lazily
 * created instance. Each method serializes the RetailImmuneBean to JSON and drops the "baseObjId",
 * "offline" and "commitId" properties. It then posts the result with the session id and a fixed
 * pampasCall. The offline variants differ only in using a caller-supplied Context, both for
 * reading the session id and for RetrofitUtil.getContext, instead of the application context.
 */
package com.mz.djt.model;

import android.content.Context;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class CRetailImmuneModel {
    private static CRetailImmuneModel instance;

    private CRetailImmuneModel() {
    }

    /**
     * Checks instance once without the lock and again inside it, so threads racing on the first
     * call still end up with one instance, and later calls skip the lock.
     */
    public static CRetailImmuneModel getInstance() {
        if (null == instance) {
            synchronized (CRetailImmuneModel.class) {
                if (null == instance) {
                    instance = new CRetailImmuneModel();
                }
            }
        }
        return instance;
    }

    public void createRetailImmune(RetailImmuneBean immuneBean, final SuccessListener successListener, final FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The three properties are removed from the JSON text before sending, so those bean fields
        // never reach the server; create sends under "newFarmrecordsRetailImmune" and update under
        // "farmrecordsRetailImmune".
        params.put("newFarmrecordsRetailImmune", GsonUtil.removeProperty(GsonUtil.obj2Json(immuneBean), "baseObjId", "offline", "commitId"));
        params.put("pampasCall", "app.cdc.retail.farms.immune.create");
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    public void createOffLineRetailImmune(Context context, RetailImmuneBean immuneBean, final SuccessListener successListener, final FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("newFarmrecordsRetailImmune", GsonUtil.removeProperty(GsonUtil.obj2Json(immuneBean), "baseObjId", "offline", "commitId"));
        params.put("pampasCall", "app.cdc.retail.farms.immune.create");
        // The session id comes from preferences opened on the passed context rather than
        // ImApplication.mAppContext, and that same context goes to RetrofitUtil below.
        params.put("sid", new PreferencesUtil(context).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .getContext(context)
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }


    public void updateRetailImmune(RetailImmuneBean immuneBean, final SuccessListener successListener, final FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmrecordsRetailImmune", GsonUtil.removeProperty(GsonUtil.obj2Json(immuneBean), "baseObjId", "offline", "commitId"));
        params.put("pampasCall", "app.cdc.retail.farms.immune.update");
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    public void updateOffLineRetailImmune(Context context, RetailImmuneBean immuneBean, final SuccessListener successListener, final FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmrecordsRetailImmune", GsonUtil.removeProperty(GsonUtil.obj2Json(immuneBean), "baseObjId", "offline", "commitId"));
        params.put("pampasCall", "app.cdc.retail.farms.immune.update");
        params.put("sid", new PreferencesUtil(context).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .getContext(context)
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }
}
