package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * 当前录入中心列表数据
 */
public interface CurrentEntryCenterModel {
    /**
     * 饲料记录
     */
    public void getFeedRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener);
    /** 兽药记录
     */
    public void getDrugsRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener);
    /** 消毒记录
     *
     */
    public void getDisinfectRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener);
    /** 检疫记录
     *
     */
    public void getCheckRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener);
    /** 排污记录
     *
     */
    public void getPollutionRecord(long farmId, String status, int pageNum, SuccessListener listener, FailureListener failureListener);
    /**
     * 获取污染分析
     */
    void getPollutionAnalysis(long farmId,SuccessListener listener,FailureListener failureListener);

    /** 创建排污记录
     *
     */
    public void createOrUpdatePollutionRecord(String farmRecordsPollution, String toStatus, String pamaper, SuccessListener listener, FailureListener failureListener);
    /** 创建检疫记录
     *
     */
    public void createOrUpdateCheckRecord(String record, String toStatus, String pamaper, SuccessListener listener, FailureListener failureListener) ;
    /** 创建消毒记录
     *
     */
    public void createOrUpdateDisinfectRecord(String record, String toStatus, String pamaper, SuccessListener listener, FailureListener failureListener) ;
    /** 创建兽药记录
     *
     */
    public void createOrUpdateDrugsRecord(String record, String toStatus, String pamaper, SuccessListener listener, FailureListener failureListener) ;
    /** 创建饲料记录
     *
     */
    public void createOrUpdateFeedRecord(String record, String toStatus, String pamaper, SuccessListener listener, FailureListener failureListener);
}
