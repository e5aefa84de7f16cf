/*
 * Implements RetailModel by turning each call into one request. Each request is a fresh HashMap of
 * arguments plus the session id under sid and an operation name under pampasCall. The map is
 * passed through OtherUtil.getParams to a new RetrofitUtil carrying the caller's listeners. Writes
 * (farm create, update and status change) use post() and reads use get(). Some calls also send the
 * stored approleCode as role, and optional filters are left out of the map when empty or zero
 * rather than sent blank. The class keeps no fields, so calls are independent and can run in any
 * order.
 */
package com.mz.djt.model;

import android.text.TextUtils;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.RetailFarmBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class RetailModelImp implements RetailModel {
    /**
     * 根据农户名称模糊查询农场列表
     *
     * @param page
     * @param pageSize
     * @param name
     * @param successListener
     * @param failureListener
     */
    @Override
    public void getRetailFarmList(int page, int pageSize, String name, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        // TextUtils.isEmpty is true for both null and "", so in either case no farmsName key is
        // sent; e.g. (1, 10, null) sends only pageNum=1, pageSize=10, sid and pampasCall.
        if (!TextUtils.isEmpty(name)) {
            params.put("farmsName", name);
        }
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Same operation as getSelectRetailsFarms, which instead filters with status, name,
        // villageId and role and sends no paging keys.
        params.put("pampasCall", "app.Farm.selectRetail");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
    @Override
    public void getRetailTotalQuantity(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // role comes from the stored approleCode, read through a second PreferencesUtil instance
        // alongside the one used for sid.
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.retail.statis.home.cunlan.vacUser");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void updateFarm(RetailFarmBean bean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // Unlike createFarm, the JSON from obj2Json is passed through GsonUtil.removeProperty
        // before sending, so an update and a create of the same bean need not carry the same body.
        params.put("factoryFarmsRetail", GsonUtil.removeProperty(GsonUtil.obj2Json(bean)));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.retail.farms.update");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void createFarm(RetailFarmBean bean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The bean goes out as one JSON string under factoryFarmsRetail, exactly as obj2Json
        // produced it.
        params.put("factoryFarmsRetail", GsonUtil.obj2Json(bean));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.retail.farms.create");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getSelectRetailsFarms(int status, String name, int villageId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // status is always sent, including 0; only name and villageId are optional.
        params.put("status", status);
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        // A villageId of 0 means no village key: e.g. (1, "", 0) sends status=1, role, sid and
        // pampasCall, with neither name nor villageId.
        if (villageId != 0) {
            params.put("villageId", villageId);
        }
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.Farm.selectRetail");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();


    }

    @Override
    public void getStockGroupByType(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Takes no arguments beyond role and session; the grouping by type is left to the named
        // server operation.
        params.put("pampasCall", "app.Farm.selectStockByType");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void updateFarmStatus(int status, long factoryFarmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The id parameter is named factoryFarmsId but goes out under the key farmsId; the status
        // change is sent with post().
        params.put("farmsId", factoryFarmsId);
        params.put("status", status);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.retail.farms.status.update");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void queryFarmCount(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // This method and queryFarmAllInfo use the offline.retail operation names; the count sends
        // nothing beyond the session id.
        params.put("pampasCall", "app.cdc.offline.retail.farms.count");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void queryFarmAllInfo(int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // Pages through farm records with no name, status or role filter; pageNum and pageSize are
        // sent exactly as given.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.offline.retail.farms.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }
}
