/*
 * Declares news lookups: the node list under a parent node, a node's paged news list, and a paged
 * headline list.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface NewsModel {
    void getNodelist(int pnode, SuccessListener listener, FailureListener failureListener);

    void getNewslist(int node, int pageNumber, SuccessListener listener, FailureListener failureListener);

    void getHeadlist(int pageNumber, int pageSize, SuccessListener listener, FailureListener failureListener);
}
