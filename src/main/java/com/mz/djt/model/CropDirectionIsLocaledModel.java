package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**本地化
 * */
public interface CropDirectionIsLocaledModel {
    //品种培育
    public void getCropDirectionIsLocaled(long startTime,long endTime,int breedType, SuccessListener listener, FailureListener failureListener);
    //屠宰分割
    public void getButcherIsLocaled(long startTime,long endTime, int productType, SuccessListener listener, FailureListener failureListener);
}
