package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * Every method reports through the SuccessListener or FailureListener. The lookups take an int id
 * or cowRecordId, and the saves take the record as a string, most with an int toStatus. The in/out
 * record queries take a page number, a farmId, an ear number (cowNumber) and a status string. The
 * government variant also takes fromDate and toDate as strings.
 */
public interface CowRecordModel {


    /**
     * 获取信息
     */
    void getCowRecordBaseModel(int id, SuccessListener listener, FailureListener failureListener);


    /**
     * 农牧端获取临床监测信息
     */
    void getCowRecordClinicModel(int cowRecordId, SuccessListener listener, FailureListener failureListener);

    /**
     * 农牧端修改免疫
     */
    void getCowRecordImmuneModel(int cowRecordId, SuccessListener listener, FailureListener failureListener);

    /**
     * 耳号进入
     */
    void getCowRecordAddModel(String cowRecord, int toStatus, SuccessListener listener, FailureListener failureListener);

    /**
     * 点击 进入 耳号信息全部获取
     */
    void upDataCowEarModel(String cowRecord, SuccessListener listener, FailureListener failureListener);


    /**
     * 提交临床监测数据
     */
    void postCowRecordClinicModel(String farmRecordsDiagnosis, int toStatus, SuccessListener listener, FailureListener failureListener);


    /**
     * 提交免疫信息
     */
    void pushCowRecordImmuneModel(String farmRecordsImmunizationDto, int toStatus, SuccessListener listener, FailureListener failureListener);


    /**
     * 提交修改信息
     */
    void updateCowRecordImmuneModel(String farmRecordsImmunizationDto, int toStatus, SuccessListener listener, FailureListener failureListener);


    /**
     * 屠宰出售记录获取
     *
     * @param cowNumber 耳号
     */
    void getCowRecordInOutModel(int pageNum, long farmId,String cowNumber, String status, SuccessListener listener, FailureListener failureListener);

    /**
     * 农牧端获取疫病记录
     */
    void getCowRecordHarmlessModel(int cowRecordId, SuccessListener listener, FailureListener failureListener);


    /**
     * 屠宰出售记录获取(政府端)
     *
     * @param cowNumber 耳号
     */
    void getCowRecordInOutGovModel(int pageNum, long farmId, String fromDate, String toDate, String cowNumber, String status, SuccessListener listener, FailureListener failureListener);


}
