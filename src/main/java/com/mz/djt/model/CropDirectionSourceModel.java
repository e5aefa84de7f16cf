package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/** 生产所属区域
 *
 */
public interface CropDirectionSourceModel {
    //品种培育
    void getCropDirectionSource(long startTime,long endTime, int breedType, SuccessListener listener, FailureListener failureListener);
    // 屠宰分割
    void getButcherSourceDirection(long startTime,long endTime, int productType, SuccessListener listener, FailureListener failureListener);
}
