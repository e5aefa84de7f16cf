package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface DrugStockModel {
    void queryStockList(int pageNum,int type,long enterpriseId,String producer,String drugsName,SuccessListener successListener, FailureListener failureListener);

    /**
     * The implementation sends the long as "enterpriseId" and the string as "traceabilityCode".
     */
    void queryStockDetailList(int pageNum, long id, String producer, SuccessListener successListener, FailureListener failureListener);
}
