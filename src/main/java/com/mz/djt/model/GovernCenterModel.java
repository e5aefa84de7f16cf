/*
 * Declares the pollution record requests: paged lists by farm and status, an analysis per farm,
 * and a create-or-update call whose remote name the caller supplies. It also declares paged and
 * totalled queries over dates, farm and animal type, with every result returned through the two
 * listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface GovernCenterModel {
    void getGovern(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener);

    void getPollutionAnalysis(long farmId, SuccessListener successListener, FailureListener failureListener);

    /**
     * The implementation uses method directly as the pampasCall value.
     */
    void createOrUpdatePollution(String farmRecordsPollution, String toStatus, String method, SuccessListener successListener, FailureListener failureListener);

    void getPollutionForGov(int pageNum, long startTime, long endTime, long farmId, int animalType, SuccessListener successListener, FailureListener failureListener);

    void getPollutionTotalForGov(long startTime, long endTime, long farmId, int animalType, SuccessListener successListener, FailureListener failureListener);
}
