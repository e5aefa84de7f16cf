/*
 * Declares the butcher harmless report requests: an overall sum, a grouped total and a paged list,
 * each filtered by a time range and a list of butcher farm ids. It also declares a detail lookup
 * of one record by id. Results reach the caller through the listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

import java.util.List;

public interface HarmlessFormModel {
    void getHarmlessFormAll(long startTime, long endTime, List<Integer> butcherFarmIdList, SuccessListener successListener, FailureListener failureListener);

    void getHarmlessFormTotal(long startTime, long endTime, List<Integer> butcherFarmIdList, SuccessListener successListener, FailureListener failureListener);

    void getHarmlessFormDetail(int pageNum, long startTime, long endTime, List<Integer> butcherFarmIdList, SuccessListener successListener, FailureListener failureListener);

    void getHarmlessFormItemDetail(int id, SuccessListener successListener, FailureListener failureListener);
}
