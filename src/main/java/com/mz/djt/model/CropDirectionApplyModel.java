/*
 * Declares two report queries over a start and end time, one filtered by breed type and one by
 * product type, both answering through listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface CropDirectionApplyModel {
    //品种培育
    public void getCropDirectionApply(long startTime,long endTime, int breedType, SuccessListener listener, FailureListener failureListener);
    //屠宰分割
    public void getButcherSourceApply(long startTime,long endTime, int productType, SuccessListener listener, FailureListener failureListener);
}
