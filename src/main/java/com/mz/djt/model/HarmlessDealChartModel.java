/*
 * Declares two chart queries for summed harmless data by animal type, one without a time range and
 * one with a start and end time. Both report through the listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface HarmlessDealChartModel {
    void getHarmlessDealWeek(int animalType, SuccessListener successListener, FailureListener failureListener);

    void getHarmlessDealALL(long startTime, long endTime, int animalType, SuccessListener successListener, FailureListener failureListener);
}
