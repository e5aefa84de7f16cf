package com.wellenia.Listener;

/**
 * Receives the error text of a failed request.
 */
public interface FailureListener {
    void onError(String error);
}
