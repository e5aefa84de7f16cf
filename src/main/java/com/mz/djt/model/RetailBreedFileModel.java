/*
 * Declares the calls for retail feeding records: a paged listing, detail by id, online and offline
 * creation, and two per-farm lookups, each reporting back only through the two listeners.
 */
package com.mz.djt.model;

import android.content.Context;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.RetailBreedFileBean;

public interface RetailBreedFileModel {

    void getBreedFileList(int pageNum, long farmsId, SuccessListener successListener, FailureListener failureListener);

    void getBreedFileDetailById(long id, SuccessListener successListener, FailureListener failureListener);

    void createBreedFile(RetailBreedFileBean bean, SuccessListener successListener, FailureListener failureListener);

    /**
     * The only method that takes a Context, which the implementation uses for the session lookup
     * and passes to the request builder.
     */
    void createOffLineBreedFile(Context context, RetailBreedFileBean bean, SuccessListener successListener, FailureListener failureListener);

    void getOriginStock(long farmsId, SuccessListener successListener, FailureListener failureListener);

    void getOriginStockLast(long farmsId, SuccessListener successListener, FailureListener failureListener);

    @Deprecated
    void updateBreedFile(RetailBreedFileBean bean, int toStatus, SuccessListener successListener, FailureListener failureListener);
}
