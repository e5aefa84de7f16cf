/*
 * Contract for creating, paging and updating animal drug management records; each call takes a
 * success and a failure listener.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface DrugOperModel {
    void createDrugDucha(String sadmbDto, String toStatus, SuccessListener successListener, FailureListener failureListener);

    void queryList(int pageNum, SuccessListener successListener, FailureListener failureListener);

    void updateDrug(String sadmbDto, String toStatus, SuccessListener successListener, FailureListener failureListener);
}
