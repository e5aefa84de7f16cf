/*
 * Declares a single call that uploads offline data under a caller-chosen key and operation.
 */
package com.mz.djt.model;

import android.content.Context;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface OffLineModel {
    void commitOffLineData(Context context, String key, String str, String pampsCall, SuccessListener successListener, FailureListener errorListener);
}
