/*
 * Declares the retail immunization record calls: a paged list, detail by id, create, update and an
 * earmark-number update, each answered through the two listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.RetailImmuneFileDetailsBean;

public interface RetailImmuneModel {
    /**
     * Unlike the feeding-record list, the page size here is supplied by the caller.
     */
    void getRetailImmuneFileList(int pageNum, int pageSize, long farmsId, SuccessListener successListener, FailureListener failureListener);

    void getRetailImmuneFileById(int id, SuccessListener successListener, FailureListener failureListener);

    void createRetailImmuneFile(RetailImmuneFileDetailsBean bean, int toStatus, SuccessListener successListener, FailureListener failureListener);

    void upDateRetailImmuneFile(RetailImmuneFileDetailsBean bean, int toStatus, SuccessListener successListener, FailureListener failureListener);

    void updateRetailImmuneMarks(RetailImmuneFileDetailsBean bean, SuccessListener successListener, FailureListener failureListener);

}
