/*
 * Builds and sends the drug-store purchase and sale requests. Each method fills a fresh HashMap
 * with its own arguments, the session id read from preferences under "sessionId" and a pampasCall
 * route name, then passes the map through OtherUtil.getParams into a new RetrofitUtil together
 * with the caller's success and failure listeners. The methods return nothing, so results come
 * back only through those listeners, and no state is kept between calls. The two create methods
 * send with post(), while every query and both update methods send with get().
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
 * Holds no fields, so one instance can be shared and reused for any number of requests.
 */
public class SaleModelImpl implements SaleModel {
    @Override
    public void queryOnePrice(String traceabilityCode, long enterpriseId, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("traceabilityCode", traceabilityCode);
        params.put("enterpriseId", enterpriseId);
        // The session id is read from preferences again on each call, so a newly stored session is
        // picked up by the next request without rebuilding this object.
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // pampasCall carries the route name, which is the only thing that tells this request apart
        // from the other methods here, since all of them share the same builder chain.
        params.put("pampasCall", "app.drugs.store.record.findBy.traceabilityCode");
        // The chain registers both listeners on the builder before get() sends the request.
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void queryDruGroup(SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.data.group.purchase");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void queryDruSaleGroup(SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.data.group.sale");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void queryOneDrugTrue(String traceabilityCode, String drugsName,long enterpriseId,String productionBusiness,SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("traceabilityCode", traceabilityCode);
        params.put("drugsName", drugsName);
        params.put("productionBusiness", productionBusiness);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.store.record.findBy.drugsNameOrProductionBusiness");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void addDrugBuy(String druStorePurchaseRequest, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();

        params.put("druStorePurchaseRequest", druStorePurchaseRequest);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.purchase.create");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }

    @Override
    public void queryBuyList(int pageNum, long enterpriseId, String supplier, int type, long startDate, long endDate
            , SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("supplier", supplier);
        params.put("type", type);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.purchase.list.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void querySaleList(int pageNum, long enterpriseId, String customerName, int type, long startDate, long endDate,
                              SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("customerName", customerName);
        params.put("type", type);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("enterpriseId", enterpriseId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.sale.list.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void queryDrugDetail(String number, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.purchase.list.paging.details");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }



    @Override
    public void addDrugSale(String druStoreSaleRequest, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("druStoreSaleRequest", druStoreSaleRequest);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.sale.create");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }

    @Override
    public void querySaleDetail(String number, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.sale.list.paging.details");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void updateSale(String number, float payment, float surplus, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        params.put("payment", payment);
        params.put("surplus", surplus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.sale.list.paging.update");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void updateBuy(String number, float accountPrice, float noAccountPrice, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        // Key insertion order has no effect because HashMap keeps no order; accountPrice and
        // noAccountPrice are matched by key only.
        params.put("noAccountPrice", noAccountPrice);
        params.put("accountPrice", accountPrice);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.drugs.purchase.list.paging.update");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }
}
