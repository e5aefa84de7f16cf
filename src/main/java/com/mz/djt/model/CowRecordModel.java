package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * Every method reports through the SuccessListener or FailureListener. Most take an int type, and
 * the ear-number methods also key on earNumber. The in/out record queries also take an id and a
 * status string. The government variant also takes fromTime and endtime as strings.
 */
public interface CowRecordModel {


    /**
     * 获取信息
     */
    void getCowRecordBaseModel(int type, SuccessListener listener, FailureListener failureListener);


    /**
     * 农牧端获取临床监测信息
     */
    void getCowRecordClinicModel(int type, SuccessListener listener, FailureListener failureListener);

    /**
     * 农牧端修改免疫
     */
    void getCowRecordImmuneModel(int type, SuccessListener listener, FailureListener failureListener);

    /**
     * 耳号进入
     */
    void getCowRecordAddModel(String earNumber, int type, SuccessListener listener, FailureListener failureListener);

    /**
     * 点击 进入 耳号信息全部获取
     */
    void upDataCowEarModel(String earNumber, SuccessListener listener, FailureListener failureListener);


    /**
     * 提交临床监测数据
     *
     * @param earNumber 耳号
     */
    void postCowRecordClinicModel(String earNumber, int type, SuccessListener listener, FailureListener failureListener);


    /**
     * 提交免疫信息
     *
     * @param earNumber 耳号
     */
    void pushCowRecordImmuneModel(String earNumber, int type, SuccessListener listener, FailureListener failureListener);


    /**
     * 提交修改信息
     *
     * @param earNumber 耳号
     */
    void updateCowRecordImmuneModel(String earNumber, int type, SuccessListener listener, FailureListener failureListener);


    /**
     * 屠宰出售记录获取
     *
     * @param earNumber 耳号
     */
    void getCowRecordInOutModel(int type, long id,String earNumber, String status, SuccessListener listener, FailureListener failureListener);

    /**
     * 农牧端获取疫病记录
     */
    void getCowRecordHarmlessModel(int type, SuccessListener listener, FailureListener failureListener);


    /**
     * 屠宰出售记录获取(政府端)
     *
     * @param earNumber 耳号
     */
    void getCowRecordInOutGovModel(int type, long id, String fromTime, String endtime, String earNumber, String status, SuccessListener listener, FailureListener failureListener);


}
