/*
 * Declares a paged overdue query for one enterprise, answered through the listener pair.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface OverdueModel {
    void queryOverdueList(int pageNum, long enterpriseId, SuccessListener successListener, FailureListener failureListener);
}
