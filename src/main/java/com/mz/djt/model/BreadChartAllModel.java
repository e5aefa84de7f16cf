/*
 * Declares two chart queries that take no arguments beyond the result listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface BreadChartAllModel {
    public void getBreadChartAll(SuccessListener successListener, FailureListener failureListener);
    public void getBreadChartLine(SuccessListener successListener, FailureListener failureListener);
}
