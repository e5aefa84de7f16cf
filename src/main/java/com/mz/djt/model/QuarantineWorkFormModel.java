/*
 * Declares the requests for butcher-factory report figures: two aggregate queries over a time
 * range and a list of factory ids, a paged detail list, and one record by id. All of them deliver
 * results through the two listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

import java.util.List;

public interface QuarantineWorkFormModel {

    void getQuarantineWorkFormTotal(long startTime, long endTime, List<Integer> factoryIds,
                                    SuccessListener success,
                                    FailureListener failure);

    void getQuarantineWorkFormAll(long startTime, long endTime, List<Integer> factoryIds,
                                  SuccessListener success,
                                  FailureListener failure);

    void getQuarantineWorkFormListDetail(int pageNum, long startTime, long endTime, List<Integer> factoryIds,
                                         SuccessListener success,
                                         FailureListener failure);
    
    /**
     * Takes only the record id, with no time range or factory list.
     */
    void getQuarantineWorkFormItemDetail(int id,
                                         SuccessListener success,
                                         FailureListener failure);
}
