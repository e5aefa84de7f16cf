/*
 * Declares the five lookups of an area hierarchy, from provinces down to villages, each taking the
 * parent area's id (none for provinces) and answering only through the listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface AreaSelectModel {
    void getProvinces(SuccessListener successListener, FailureListener failureListener);
    void getCities(long id, SuccessListener successListener, FailureListener failureListener);
    void getRegions(long id, SuccessListener successListener, FailureListener failureListener);
    void getStreets(long id, SuccessListener successListener, FailureListener failureListener);
    void getVillages(long id, SuccessListener successListener, FailureListener failureListener);
}
