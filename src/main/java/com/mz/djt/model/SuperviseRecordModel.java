package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

import java.util.List;

/**
 * Supervision records. Create and update take the record as an already-serialized string and the
 * status it moves to.
 */
public interface SuperviseRecordModel {
    void CreateSupervision(String supervisionRecord,String toStatus,SuccessListener rListener, FailureListener fListener);
    void UpdateSupervision(String supervisionRecord,String toStatus,SuccessListener rListener, FailureListener fListener);
    void FindSupervision(int id,SuccessListener rListener, FailureListener fListener);//根据id查看详情
    void getSupervisionTrackList(int pageNum,int status,long farmId,SuccessListener rListener, FailureListener fListener);//查询任务跟踪信息
    void getSupervisionRecord_farm(long farmId,int pageNum,String statuses,SuccessListener rListener, FailureListener fListener);//查询养殖场监督登记列表
    void getSupervisionRecord_gov(int page,String statuses,SuccessListener rListener, FailureListener fListener);//查询政府分析列表
    void getCheckContent(SuccessListener rListener, FailureListener fListener);//查询检查内容
    /**
     * Fetches map results for a whole list of statuses in one call.
     */
    void getSupervisionListForMap(List<Integer> statuses,SuccessListener rListener, FailureListener fListener);//查询地图检查结果列表
}
