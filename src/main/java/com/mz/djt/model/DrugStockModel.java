package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * Contract for paged stock lookups: a stock list filtered by type, enterprise, producer and drug
 * name, and the detail rows for one traceability code.
 */
public interface DrugStockModel {
    void queryStockList(int pageNum,int type,long enterpriseId,String producer,String drugsName,SuccessListener successListener, FailureListener failureListener);

    void queryStockDetailList(int pageNum, long enterpriseId, String traceabilityCode, SuccessListener successListener, FailureListener failureListener);
}
