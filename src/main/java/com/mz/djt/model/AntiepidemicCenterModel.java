package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/**
 * @package name：com.mz.djt.model
 */
public interface AntiepidemicCenterModel {
    //政府--防疫消毒列表
    void getDisinfectionListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener,
                                   FailureListener failureListener);

    //政府--无害化处理列表
    void getHarmlessListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener,
                               FailureListener failureListener);

    //政府--疫病诊疗列表
    void getDiagnosisListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener,
                                FailureListener failureListener);

    //政府--监督检查列表
    void getInspectionListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener,
                                 FailureListener failureListener);

    //政府--免疫列表
    void getImmuneListForGov(int pageNum, long startTime, long endTime, long farmId, int categoryId, SuccessListener successListener,
                             FailureListener failureListener);

    //养殖场户--耳号（创建和更新）
    void createOrUpdateEarNumber(String immunizationRequest, SuccessListener successListener,
                                 FailureListener failureListener);

    //养殖场户--诊疗记录
    void createOrUpdateTreatment(String farmRecordsDiagnosis, String toStatus, String sign, SuccessListener successListener,
                                 FailureListener failureListener);

    //养殖场户--诊疗记录--查询
    void getTreatmentRecord(long farmId, String status, int pageNum, SuccessListener successListener,
                            FailureListener failureListener);

    //养殖场户--处理记录--查询
    void getHandleRecord(long farmId, String status, int pageNum, SuccessListener successListener,
                         FailureListener failureListener);

    //养殖场户--处理记录--按id查询
    void findHarmlessByid(long id, SuccessListener successListener,
                          FailureListener failureListener);

    //养殖场户--无害化处理（创建和更新）
    void createOrUpdateHarmless(String farmRecordsHarmlesses, String toStatus, String sign, SuccessListener successListener,
                                FailureListener failureListener);

    //养殖场户--免疫信息--查询
    void getImmuneRecord(long farmId, String status, int pageNum, SuccessListener successListener,
                         FailureListener failureListener);

    //养殖场户--免疫--专家维护
    void getExisitingImmuneDataById(long id, SuccessListener successListener,
                                    FailureListener failureListener);

    //养殖场户--免疫--专家维护（创建和更新）
    void createOrUpdateImmune(String immunizationRequest, String sign, SuccessListener successListener,
                              FailureListener failureListener);

    //养殖场户--消毒--专家维护--查询
    void getDisinfectRecord(long farmId, String status, int pageNum, SuccessListener successListener,
                            FailureListener failureListener);

    //养殖场户--消毒--专家维护--处理（创建和更新）
    void createOrUpdateDisinfect(String farmRecordsDisinfect, String toStatus, String sign, SuccessListener successListener,
                                 FailureListener failureListener);

    //养殖场户--检查--专家维护--查询
    void getCheckoutRecord(long farmId, String status, int pageNum, SuccessListener successListener,
                           FailureListener failureListener);

    //养殖场户--检查--专家维护--处理（创建和更新）
    void createOrUpdateCheckout(String farmRecordsInspection, String toStatus, String sign, SuccessListener successListener,
                                FailureListener failureListener);
}
