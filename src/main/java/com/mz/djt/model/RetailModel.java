/*
 * Declares the farm-side retail operations that RetailModelImp carries out: farm listing, lookup
 * and counts, farm creation, update and status change, and stock summaries. Every method returns
 * void and takes a SuccessListener and a FailureListener, so results reach the caller only through
 * those callbacks.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.RetailFarmBean;

public interface RetailModel {
    void getRetailTotalQuantity(SuccessListener successListener, FailureListener failureListener);

    void getRetailFarmList(int page, int pageSize, String name, SuccessListener successListener, FailureListener failureListener);

    void updateFarm(RetailFarmBean bean, SuccessListener successListener, FailureListener failureListener);

    void createFarm(RetailFarmBean bean, SuccessListener successListener, FailureListener failureListener);

    void getSelectRetailsFarms(int status, String name, int villageId, SuccessListener successListener, FailureListener failureListener);

    void getStockGroupByType(SuccessListener successListener, FailureListener failureListener);

    void updateFarmStatus(int status, long factoryFarmsId, SuccessListener successListener, FailureListener failureListener);

    void queryFarmCount(SuccessListener successListener, FailureListener failureListener);

    void queryFarmAllInfo(int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener);
}
