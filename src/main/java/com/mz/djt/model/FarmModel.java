/*
 * Contract for farm lookups: a paged search by farmName, one farm by id, stock grouped by animal
 * type, and farms together with stock, each taking success and failure listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * 牧场
 */

public interface FarmModel {
     void getFarmsByLikeName(int pageNum,int pageSize, String farmName, SuccessListener successListener, FailureListener failureListener);
     void getFarmById(long id,SuccessListener successListener,FailureListener failureListener);
     void getStockGroupByAnimalType(SuccessListener successListener,FailureListener failureListener);
     void getFarmsAndStock(SuccessListener successListener,FailureListener failureListener);
}
