/*
 * Declares a scan lookup: a code goes in, results return through success or failure listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface ScanCodeModel {
    void scanCode(String code,SuccessListener rListener, FailureListener fListener);
}
