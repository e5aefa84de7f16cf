/*
 * Declares the drug store purchase and sale operations: paged purchase and sale lists filtered by
 * enterprise, counterpart, type and date range, one record's detail by its number, updates to a
 * record's two money amounts, adding records, grouping queries, and price and drug lookups by
 * traceability code. Every method is void and hands its outcome to the SuccessListener or
 * FailureListener passed in.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface SaleModel {
    /**
     * startDate and endDate are longs passed alongside enterpriseId, type and supplier.
     */
    void queryBuyList(int pageNum,long enterpriseId,String supplier,int type,long startDate,long endDate, SuccessListener successListener, FailureListener failureListener);

    void queryDrugDetail(String number, SuccessListener successListener, FailureListener failureListener);

    /**
     * number is the purchase number; accountPrice and noAccountPrice are separate floats, not
     * fields inside it.
     */
    void updateBuy(String number,float accountPrice, float noAccountPrice, SuccessListener successListener, FailureListener failureListener);

    void addDrugBuy(String druStorePurchaseRequest, SuccessListener successListener, FailureListener failureListener);

    void queryDruGroup(SuccessListener successListener, FailureListener failureListener);

    /**
     * Mirrors queryBuyList, with customerName in the place of supplier.
     */
    void querySaleList(int pageNum,long enterpriseId,String customerName,int type,long startDate,long endDate, SuccessListener successListener, FailureListener failureListener);

    void querySaleDetail(String number, SuccessListener successListener, FailureListener failureListener);

    /**
     * Sale counterpart of updateBuy, with payment and surplus as the two float amounts.
     */
    void updateSale(String number,float payment, float surplus, SuccessListener successListener, FailureListener failureListener);

    void addDrugSale(String druStoreSaleRequest, SuccessListener successListener, FailureListener failureListener);

    void queryDruSaleGroup(SuccessListener successListener, FailureListener failureListener);

    void queryOnePrice(String traceabilityCode,long enterpriseId, SuccessListener successListener, FailureListener failureListener);

    /**
     * traceabilityCode and productionBusiness are strings, while enterpriseId is a long.
     */
    void queryOneDrugTrue(String traceabilityCode, String drugsName,long enterpriseId,String productionBusiness, SuccessListener successListener, FailureListener failureListener);
}
