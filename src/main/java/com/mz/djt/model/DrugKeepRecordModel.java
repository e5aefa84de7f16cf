package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

/*
 * 备案记录相关
* */
public interface DrugKeepRecordModel {
    /**
     * 药物备案列表
     *
     */
    public void queryDrugKeepRecord(int pageNum, long enterpriseId, SuccessListener listener, FailureListener failureListener);

    /**
     *  gov 添加药物备案
     *
     */
    public void addDrugKeepRecord(String record, SuccessListener listener, FailureListener failureListener);

    /**
     *  gov 获取库存信息
     *
     */
    public void queryDrugStore(int pageNum, long enterpriseId, SuccessListener listener, FailureListener failureListener);

    /**
     * 模糊检索（不分页）
     * drugName ：模糊检索，
     * enterpriseId ：企业 id
     * */
    public void queryChoiceDrug(String drugName, long enterpriseId, SuccessListener listener, FailureListener failureListener);
}
