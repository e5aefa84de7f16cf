/*
 * Declares chart and count statistics queries for one enterprise and search date.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface StatisModel {
    void queryCharData(long enterpriseId,long searchDate,SuccessListener rListener, FailureListener fListener);

    void queryNumberData(long enterpriseId,long searchDate,SuccessListener rListener,FailureListener fListener);
}
