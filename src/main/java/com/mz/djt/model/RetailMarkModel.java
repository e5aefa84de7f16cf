/*
 * Wraps the server operations for earmark stock: batch creation, stock paging and counts,
 * stock-out records and their details, and loss records at user and government level. Every method
 * follows one pattern. It fills a fresh HashMap with its own arguments, the session id read from
 * PreferencesUtil under "sessionId", and a "pampasCall" string naming the remote operation. It
 * then passes the map through OtherUtil.getParams to a new RetrofitUtil with the two listeners and
 * fires get() or post(). The class holds no fields, so calls share no state and may come in any
 * order, and each returns nothing: the caller sees the outcome only through its listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.RetailMarkOutBean;
import com.mz.djt.bean.RetailsBatchMarkBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Created directly by callers, with no shared instance as RetailVaccineModel has; since it keeps
 * no fields, one instance or many behave the same.
 */
public class RetailMarkModel {

    /**
     * 批量下发标识表
     *
     * @param retailsBatchMarkBean
     * @param successListener
     * @param failureListener
     */
    public void createMarkGroup(RetailsBatchMarkBean retailsBatchMarkBean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The batch bean is not sent as separate fields: GsonUtil.obj2Json turns the whole object
        // into one JSON string under the single key earmarkStockBatch.
        params.put("earmarkStockBatch", GsonUtil.obj2Json(retailsBatchMarkBean));
        // The session id is re-read from preferences on every call rather than held in this class,
        // and a new PreferencesUtil is built each time for it.
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.earmark.stock.create");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        // Creation goes out with post(), as do the other create calls in this class; the paging,
        // count and detail queries use get().
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * 标识库存(分页)
     *
     * @param pageNum
     * @param pageSize
     * @param earmarkType
     * @param successListener
     * @param failureListener
     */
    public void getMarkStorePaging(int pageNum, int pageSize, int earmarkType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // earmarkType is sent exactly as given, with no range check here, so the caller must pass
        // the kind code the server expects.
        params.put("earmarkType", earmarkType);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // This pampasCall is shared with getOfflineMarkStorePaging; the only difference between
        // the two requests is the earmarkType key.
        params.put("pampasCall", "app.cdc.earmark.stock.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 标识库存(分页，不区分标识种类)
     *
     * @param pageNum
     * @param pageSize
     * @param successListener
     * @param failureListener
     */
    public void getOfflineMarkStorePaging(int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // No earmarkType key is added, so the same paging operation is asked for stock of all
        // kinds together; e.g. (1, 20) sends just pageNum=1, pageSize=20, sid and pampasCall.
        params.put("pampasCall", "app.cdc.earmark.stock.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取标识库存统计情况
     * @param earmarkType
     * @param successListener
     * @param failureListener
     */
    public void getMarkStoreTotal(int earmarkType, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        params.put("earmarkType", earmarkType);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Count query takes only the kind filter; there are no paging keys.
        params.put("pampasCall", "app.cdc.earmark.stock.count");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 标识出库详情(分页)
     *
     * @param pageNum
     * @param earmarkType
     * @param successListener
     * @param failureListener
     */
    public void getMarkOutPaging(int pageNum, int earmarkType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size is fixed at 32 instead of being a parameter, so callers stepping pageNum must
        // assume 32 rows per page; e.g. pageNum=3 covers rows 65 to 96.
        params.put("pageSize", 32);
        params.put("earmarkType", earmarkType);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.earmark.stock.out.detail.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 标识出库
     * @param markOutBean
     * @param successListener
     * @param failureListener
     */
    public void createOut(RetailMarkOutBean markOutBean, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        // The stock-out bean goes as one JSON string under earmarkStockOutVO and is sent with
        // post().
        params.put("earmarkStockOutVO", GsonUtil.obj2Json(markOutBean));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.earmark.stock.out.create");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * 获取出库单明细
     * @param outId
     * @param successListener
     * @param failureListener
     */
    public void getDetailByOutId(long outId, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        // outId is a long and is sent unchanged; it picks the single stock-out record whose detail
        // is asked for.
        params.put("outId", outId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.earmark.stock.out.detail.query");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 标识废弃(分页)
     * @param pageNum
     * @param pageSize
     * @param earmarkType
     * @param successListener
     * @param failureListener
     */
    public void getMarkLossPaging(int pageNum, int pageSize, int earmarkType, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("earmarkType", earmarkType);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // This is the vacUser loss list; getMarkLossGovPaging asks the gov variant of the
        // operation and adds a localId.
        params.put("pampasCall", "app.cdc.earmark.stock.loss.vacUser.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 标识废弃(分页)
     * @param pageNum
     * @param pageSize
     * @param localId
     * @param earmarkType
     * @param successListener
     * @param failureListener
     */
    public void getMarkLossGovPaging(int pageNum, int pageSize, long localId, int earmarkType, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // localId is always sent here, even when 0, whereas RetailVaccineModel.getLossListForGov
        // leaves a zero localId out.
        params.put("localId", localId);
        params.put("earmarkType", earmarkType);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.earmark.stock.loss.gov.paging");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 创建标识废弃记录
     * @param retailMarkLossBean
     * @param successListener
     * @param failureListener
     */
    public void createMarkLoss(RetailMarkLossBean retailMarkLossBean, SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        // The loss bean is serialized whole under earmarkStockLoss and sent with post(), matching
        // the other create calls.
        params.put("earmarkStockLoss", GsonUtil.obj2Json(retailMarkLossBean));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.earmark.stock.loss.vacUser.create");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * 标识废弃数量
     * @param successListener
     * @param failureListener
     */
    public void getMarkLossTotal(SuccessListener successListener, FailureListener failureListener){
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Takes no filter arguments: only the session id and the operation name are sent.
        params.put("pampasCall", "app.cdc.earmark.stock.loss.vacUser.count");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 获取标识数量乡镇统计
     * @param pageNum
     * @param pageSize
     * @param localId
     * @param earmarkType
     * @param successListener
     * @param failureListener
     */
    public void getMarkStoreForGov(int pageNum, int pageSize, long localId, int earmarkType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Sends pageNum, pageSize and localId with the session id; the pampasCall string below is
        // the same one getMarkLossTotal uses.
        params.put("localId", localId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.cdc.earmark.stock.loss.vacUser.count");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

}
