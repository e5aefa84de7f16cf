/*
 * Declares the harmless record requests: paged lists for a farm, a butcher and government users, a
 * lookup by id, a status update and a farm completion step. Each reports its result only through
 * the two listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

import java.util.List;

public interface HarmlessCenterModel {

    void getHarmlessDataForFarm(long farmsId, String statusList, int pageNum, SuccessListener successListener, FailureListener failureListener);

    void getHarmlessDataForButcher(long butcherId, String statusList, int pageNum, SuccessListener successListener, FailureListener failureListener);

    /**
     * Unlike the farm and butcher lists, the status filter here is a list of integers, not a
     * prepared string.
     */
    void getHarmlessDataForGov(int pageNum, List<Integer> statusList, SuccessListener successListener, FailureListener failureListener);

    /**
     * 根据id去查询无害化信息
     *
     * @param id
     * @param successListener
     * @param failureListener
     */
    void FindHarmlessById(long id, SuccessListener successListener, FailureListener failureListener);

    /**
     * harmless is the whole record as a string, sent together with toStatus.
     */
    void UpdateHarmless(String harmless, String toStatus, SuccessListener successListener, FailureListener failureListener);

    void farmSubmit(long id, SuccessListener successListener, FailureListener failureListener);


}
