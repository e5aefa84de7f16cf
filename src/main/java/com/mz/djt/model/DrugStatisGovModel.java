/*
 * Contract for two statistics requests: an overall count and a breakdown chosen by an int type.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface DrugStatisGovModel {
    void queryDuchaNumber(SuccessListener successListener, FailureListener failureListener);

    void queryByJidu(int type, SuccessListener successListener, FailureListener failureListener);
}
