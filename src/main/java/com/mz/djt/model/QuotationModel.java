/*
 * Declares one request, for quote data, answered through two listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface QuotationModel {
    void getData(SuccessListener success, FailureListener failure);
}
