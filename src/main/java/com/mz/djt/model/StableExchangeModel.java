package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.StableExchangeBean;

/**
 * Livestock pen transfer records. Each call is asynchronous and reports through rListener or
 * fListener.
 */
public interface StableExchangeModel {
    /**
     * 根据id查询牲畜转栏记录
     * @param id
     * @param rListener
     * @param fListener
     */
    void getExchangeById(int id,SuccessListener rListener, FailureListener fListener);

    /**
     * 根据养殖场id查询转栏记录列表
     * @param pageNum
     * @param farmId
     * @param rListener
     * @param fListener
     */
    void getExchangeList(int pageNum,long farmId,SuccessListener rListener, FailureListener fListener);

    /**
     * 新增牲畜转栏记录
     * @param farmStableRecord
     * @param rListener
     * @param fListener
     */
    void createExchange(StableExchangeBean farmStableRecord,SuccessListener rListener, FailureListener fListener);
}
