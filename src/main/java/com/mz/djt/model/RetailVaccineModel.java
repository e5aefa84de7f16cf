/*
 * Wraps vaccine stock operations on the server at two levels. At the vaccination-user level it
 * covers incoming transfers and their acceptance, stock, batches, change history and loss records.
 * At the government level it covers stock, detail, sign-off and loss lists, mostly keyed by
 * localId. One shared instance is handed out by getInstance and created on first use. It keeps no
 * other state, so the request methods are independent of each other. Each method fills a new map
 * with its arguments, the session id and a pampasCall name, passes it through OtherUtil.getParams
 * into a fresh RetrofitUtil with the caller's listeners, and sends it with get(), or with post()
 * for acceptance and loss creation.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.RetailVaccineLossItemBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class RetailVaccineModel {

    /**
     * Created on the first getInstance call; it is the only field, so the instance itself holds no
     * request state.
     */
    private static RetailVaccineModel instance;

    /**
     * The outer null test skips locking once the instance exists; the inner test, made while
     * holding the class lock, stops two threads that both saw null from each building an instance.
     */
    public static RetailVaccineModel getInstance() {
        if (instance == null) {
            synchronized (RetailVaccineModel.class) {
                if (instance == null) {
                    instance = new RetailVaccineModel();
                }
            }
        }
        return instance;
    }

    /**
     * 获取待收疫苗
     *
     * @param pageNum
     * @param pageSize
     * @param successListener
     * @param failureListener
     */
    public void getVaccineWaitPaging(int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Pages the transfers waiting for this user; each transfer's id is what submitAccess and
        // getVaccineFlowDetailsById take as flowId.
        params.put("pampasCall", "app.cdc.vac.vacUser.stock.transfer.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取待收疫苗签收
     *
     * @param flowId
     * @param successListener
     * @param failureListener
     */
    public void submitAccess(long flowId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // flowId goes out under the key id, as in getVaccineFlowDetailsById; acceptance is sent
        // with post(), unlike the transfer queries.
        params.put("id", flowId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.vacUser.stock.transfer.accept");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * 获取疫苗库存
     *
     * @param pageNum
     * @param pageSize
     * @param successListener
     * @param failureListener
     */
    public void getVaccineStorePaging(int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Stock paging with no filter beyond page number and size.
        params.put("pampasCall", "app.cdc.vac.vacUser.stock.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取出库详情
     *
     * @param flowId
     * @param successListener
     * @param failureListener
     */
    public void getVaccineFlowDetailsById(long flowId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", flowId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.vacUser.stock.transfer.query");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取疫苗批次
     *
     * @param itemId
     * @param vacUserId
     * @param successListener
     * @param failureListener
     */
    public void getVaccineListBatch(long itemId, long vacUserId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // Both ids are always sent and there are no paging keys, so the batch list for one item
        // and user comes back in a single request.
        params.put("vacUserId", vacUserId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.vacUser.stock.remainder.list");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取疫苗库存变更记录
     *
     * @param pageNum
     * @param pageSize
     * @param itemId
     * @param successListener
     * @param failureListener
     */
    public void getVaccineStoreChangePaging(int pageNum, int pageSize, long itemId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // itemId narrows the change history to one vaccine item; putting it first does not fix its
        // place, since a HashMap does not keep insertion order.
        params.put("itemId", itemId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.vacUser.stock.change.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取疫苗报废记录
     *
     * @param pageNum
     * @param pageSize
     * @param successListener
     * @param failureListener
     */
    public void getVaccineDestroyPaging(int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // This is the vacUser loss list; getLossListForGov uses the stock.loss.paging operation
        // without the vacUser segment.
        params.put("pampasCall", "app.cdc.vac.vacUser.stock.loss.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 生成报废记录
     *
     * @param vaccineLossItemBean
     * @param successListener
     * @param failureListener
     */
    public void createVaccineLoss(RetailVaccineLossItemBean vaccineLossItemBean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The loss item bean is sent whole as a JSON string under vacStockLoss by post(); its
        // operation name has no vacUser segment, unlike the reads above.
        params.put("vacStockLoss", GsonUtil.obj2Json(vaccineLossItemBean));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.stock.loss.create");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * 政府疫苗分页
     *
     * @param pageNum
     * @param pageSize
     * @param successListener
     * @param failureListener
     */
    public void getVaccineListGov(int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Government-level stock paging; no localId is sent, only page number and size.
        params.put("pampasCall", "app.cdc.vac.gov.stock.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取疫苗库存详情
     * @param itemId
     * @param localId
     * @param successListener
     * @param failureListener
     */
    public void getVaccineStoreDetailsGov(long itemId, long localId, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // itemId and localId together pick one item's stock detail; both are sent as given, even
        // when 0.
        params.put("localId", localId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.gov.county.stock.detail.list");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取签收记录
     * @param pageNum
     * @param pageSize
     * @param localId
     * @param successListener
     * @param failureListener
     */
    public void getAccessListForGov(int pageNum, int pageSize, long localId, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        // Unlike getLossListForGov, localId is sent here even when 0.
        params.put("localId", localId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.gov.county.stock.transfer.sign.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取废弃记录
     * @param pageNum
     * @param pageSize
     * @param localId
     * @param successListener
     * @param failureListener
     */
    public void getLossListForGov(int pageNum, int pageSize, long localId, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        // A zero localId leaves the key out: e.g. (1, 20, 0) sends pageNum=1, pageSize=20, sid and
        // pampasCall only, while (1, 20, 5) adds localId=5.
        if(localId!=0) {
            params.put("localId", localId);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.vac.stock.loss.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

}
