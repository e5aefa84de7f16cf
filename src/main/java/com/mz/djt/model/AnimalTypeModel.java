/*
 * Contract for fetching the animal type list, with the results delivered to listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * @package name：com.mz.djt.model
 */
public interface AnimalTypeModel {
    void getAnimalType(SuccessListener successListener, FailureListener failureListener);
}
