/*
 * Declares the collection-report requests: collection points for a user, paged report lists for
 * the point user and for government (with an optional date range), one report by id, and a save
 * whose call name the caller supplies.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface CollectionModel {

    void getCollectionPoint(long userId, final SuccessListener listener, FailureListener failureListener);

    void getCollectionList(long pointId, int pageNumber, String status, SuccessListener listener, FailureListener failureListener);

    void getCollectionListForGov(long pointId, int pageNumber, String fromDate, String toDate, SuccessListener listener, FailureListener failureListener);

    void getCollectionDetailById(long id, final SuccessListener listener, FailureListener failureListener);

    void createOrUpdateCollectionDetail(String toStatus, String createJson, String actCode, SuccessListener listener, FailureListener failureListener);
}
