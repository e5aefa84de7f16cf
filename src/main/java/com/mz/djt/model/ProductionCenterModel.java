/*
 * Declares the farm record operations: status-filtered paged lists of production, feed and drug
 * records; quantity, stable and animal-type lookups by farm; the dictionary; a create-or-update
 * for each record kind; and date-ranged government-side queries. Every method returns void and
 * reports through the success and failure listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface ProductionCenterModel {
    void getProductionRecord(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener);

    void getFeedRecord(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener);

    void getDrugsRecord(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener);

    void getQuantityChange(long farmId, SuccessListener successListener, FailureListener failureListener);

    void getNoStateQuantity(long farmId, int breedThirdType, SuccessListener successListener, FailureListener failureListener);

    void getStablesByFarmId(long farmId, SuccessListener successListener, FailureListener failureListener);

    void getThirdAnimalByFarmId(long farmId, SuccessListener successListener, FailureListener failureListener);

    void getDictionary(SuccessListener successListener, FailureListener failureListener);

    /**
     * The record arrives already serialized as a string, and the caller supplies the pampasCall,
     * so the caller decides which remote operation receives it.
     */
    void createOrUpdateProductionRecord(String farmRecordsProduction, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener);

    void createOrUpdateFeedRecord(String farmRecordsFeed, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener);

    void createOrUpdateDrugsRecord(String farmRecordsDrugs, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener);

    /**
     * For fromDate, toDate, farmId and breedSecondType, zero leaves that key out of the request.
     * Non-zero long dates are formatted with DateUtil.getYYYY_MM_DD.
     */
    void getProductionDataForGov(int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener);

    void getProductionTotalDataForGov(long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener);

    void getFeedListForGov(int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener);

    void getDrugListForGov(int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener);
}
