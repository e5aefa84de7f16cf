package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * Drug purchase and sale calls. Purchase and sale methods come in parallel pairs with the same
 * parameters; results arrive only through the listeners.
 */
public interface SaleModel {
    /**
     * startTime and endTime are longs passed alongside farmId, status and searchVal.
     */
    void queryBuyList(int page,long farmId,String searchVal,int status,long startTime,long endTime, SuccessListener successListener, FailureListener failureListener);

    void queryDrugDetail(String cartVaccines, SuccessListener successListener, FailureListener failureListener);

    /**
     * jsonData is a prebuilt JSON string; useCount and useSum are separate floats, not fields
     * inside it.
     */
    void updateBuy(String jsonData,float useCount, float useSum, SuccessListener successListener, FailureListener failureListener);

    void addDrugBuy(String jsonData, SuccessListener successListener, FailureListener failureListener);

    void queryDruGroup(SuccessListener successListener, FailureListener failureListener);

    void querySaleList(int page,long farmId,String searchVal,int status,long startTime,long endTime, SuccessListener successListener, FailureListener failureListener);

    void querySaleDetail(String cartVaccines, SuccessListener successListener, FailureListener failureListener);

    void updateSale(String jsonData,float useCount, float useSum, SuccessListener successListener, FailureListener failureListener);

    void addDrugSale(String jsonData, SuccessListener successListener, FailureListener failureListener);

    void queryDruSaleGroup(SuccessListener successListener, FailureListener failureListener);

    void queryOnePrice(String drugId,long farmId, SuccessListener successListener, FailureListener failureListener);

    /**
     * drugId and farmType are strings, while farmId is a long.
     */
    void queryOneDrugTrue(String drugId, String orderType,long farmId,String farmType, SuccessListener successListener, FailureListener failureListener);
}
