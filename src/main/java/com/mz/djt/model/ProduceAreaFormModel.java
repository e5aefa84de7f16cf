/*
 * Declares the production-area report queries: an overall form, a paged detail list and a total,
 * each over a start and end time and a list of declare-station ids, plus a lookup of one form by
 * its id.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

import java.util.List;

public interface ProduceAreaFormModel {

    void getProduceAllForm(long startTime, long endTime, List<Integer> declareStationIds, SuccessListener successListener, FailureListener failureListener);

    void getProduceAreaDetail(int pageNum, long startTime, long endTime, List<Integer> declareStationIds, SuccessListener successListener, FailureListener failureListener);

    void getProduceTotal(long startTime, long endTime, List<Integer> declareStationIds, SuccessListener successListener, FailureListener failureListener);

    void getProduceAreaFormDetail(int id, SuccessListener successListener, FailureListener failureListener);


}
