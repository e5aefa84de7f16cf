/*
 * Contract with one call, add, which takes a request string and a success and a failure listener.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface DrugStoreRecordModel {

    /**
     * 采购入库
     */
    void add(String druCaigouRecordRequest, SuccessListener successListener, FailureListener failureListener);
}
