/*
 * Declares one summary request over a start and end value and a breed type, answered through the
 * listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface CorpDirectionOutModel {
    void getCorpDirectionOut(long start, long end, int breedType,final SuccessListener listener, FailureListener failureListener);
}
