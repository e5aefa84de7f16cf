package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.AdmissionInspectionBean;

/**
 * @package name：com.mz.djt.model
 */
public interface AdmissionInspectionModel {
    //获取屠宰登记入场检查列表
    void getAdmissionList(int pageNum,
                          int pageSize,
                          int selected,
                          SuccessListener successListener,
                          FailureListener failureListener);


    //获取屠宰登记入场检查列表（特定屠宰场）
    void getAdmissionListForButcher(long butcherId,
                                    SuccessListener successListener,
                                    FailureListener failureListener);


    //获取屠宰登记入场检查详情
    void getAdmissionDetailsById(long id,
                                 SuccessListener successListener, FailureListener failureListener);

    //创建屠宰登记入场检查记录
    void createAdmission(AdmissionInspectionBean admissionInspectionBean, int toStatus,
                         SuccessListener successListener, FailureListener failureListener);

    //更新屠宰登记入场检查记录
    void updateAdmission(AdmissionInspectionBean admissionInspectionBean, int toStatus,
                         SuccessListener successListener, FailureListener failureListener);

}
