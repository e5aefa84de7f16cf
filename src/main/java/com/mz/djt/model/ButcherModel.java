/*
 * Declares the butcher-declaration requests: paged lists for government and butcher users, lookup
 * by id, create and status update, and paged certificates with their count. Every method reports
 * through the passed SuccessListener or FailureListener instead of returning a value.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.ButcherBean;

import java.util.List;

public interface ButcherModel {

    void getButcherQuarantineGovList(int pageNum, List<Integer> statusList, SuccessListener listener, FailureListener failureListener);

    void getButcherListForButcher(int pageNum, long butcherId, List<Integer> statusList, SuccessListener listener, FailureListener failureListener);

    void getButcherDetailsById(long id, final SuccessListener listener, FailureListener failureListener);

    void createButcher(ButcherBean butcherBean, int toStatus, final SuccessListener listener, FailureListener failureListener);

    void updateButcher(ButcherBean butcherBean, int toStatus, final SuccessListener listener, FailureListener failureListener);

    /**
     * Here the caller chooses pageSize; the two declaration lists in ButcherModelImp use a fixed
     * size instead.
     */
    void getButcherCerts(int pageNum, int pageSize, long declareId, final SuccessListener listener, FailureListener failureListener);

    void getButcherCertCount(long declareId, final SuccessListener listener, FailureListener failureListener);
}
