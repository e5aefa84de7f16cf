/*
 * Declares one statistics query for a farm, chosen by type and date.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface BreedReportModel {
    void getBreedReportData(long farmId, int type, String date, SuccessListener successListener, FailureListener failureListener);
}
