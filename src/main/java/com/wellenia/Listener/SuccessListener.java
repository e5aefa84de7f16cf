package com.wellenia.Listener;

/**
 * Receives the result part of a successful reply (see RetrofitUtil.parseResponse).
 */
public interface SuccessListener {
    void onSuccess(String result);
}
