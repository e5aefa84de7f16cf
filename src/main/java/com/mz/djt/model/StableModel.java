package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.StableBean;

/**
 * Pen records for a farm. Adds, updates and deletes change data; lookups only read. Every outcome
 * arrives through the listeners.
 */
public interface StableModel {
    /**
     * 根据养殖场id查询栏舍信息列表
     * @param farmId
     * @param rListener
     * @param fListener
     */
    void getStablesByFarmId(long farmId,SuccessListener rListener,FailureListener fListener);

    /**
     * 根据栏舍id查询栏舍信息
     * @param id
     * @param rListener
     * @param fListener
     */
    void getStableById(int id,SuccessListener rListener,FailureListener fListener);

    /**
     * 添加栏舍
     * @param stables
     * @param rListener
     * @param fListener
     */
    void addStable(StableBean stables,SuccessListener rListener,FailureListener fListener);

    /**
     * 修改栏舍
     * @param stables
     * @param rListener
     * @param fListener
     */
    void updateStable(StableBean stables,SuccessListener rListener,FailureListener fListener);

    /**
     * 删除栏舍
     * @param id
     * @param rListener
     * @param fListener
     */
    void deleteStable(int id,SuccessListener rListener,FailureListener fListener);
}
