/*
 * Declares the purchasing record operations: paged introduce lists and other-record lists filtered
 * by farm and status, writes that take a serialized record, a target status and a caller-chosen
 * operation name, and government-side queries by date range, farm and breed type. Results reach
 * callers only through the listener pair.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface PurchasingCenterModel {
    void getIntroduce(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener);

    void getOtherRecord(long farmId, String status, int type, int pageNum, SuccessListener successListener, FailureListener failureListener);

    void createOrUpdateMaterial(String material, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener);

    void createOrUpdateIntroduce(String introduce, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener);

    void getPurchaseRecordForGov(int type, int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener);

    void getIntroductionForGov(int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener);
}
