/*
 * Declares the regulatory requests: two that submit a String obj, five paged list queries, and one
 * that fetches check content. Four of the list queries also take a boxed Long enterpriseId, and
 * queryOperList pages by pageNum alone. Every method reports back through the listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface RegulatoryModel {
    void addInsept(String obj, SuccessListener success, FailureListener failure);

    void addSave(String obj, SuccessListener success, FailureListener failure);

    void queryInseptOperList(int pageNo, Long enterpriseId, SuccessListener success, FailureListener failure);

    void queryOperList(int pageNum, SuccessListener success, FailureListener failure);

    void queryInseptList(int pageNo, Long enterpriseId,SuccessListener success, FailureListener failure);

    void querySaveList(int pageNo, Long enterpriseId,SuccessListener success, FailureListener failure);

    void querySaveOperList(int pageNo, Long enterpriseId, SuccessListener success, FailureListener failure);

    void queryCheckContent(SuccessListener success, FailureListener failure);
}
