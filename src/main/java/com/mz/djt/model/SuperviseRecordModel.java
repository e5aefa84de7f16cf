package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

import java.util.List;

/**
 * Supervision records. Create and update take the record and its file list as already-serialized
 * strings.
 */
public interface SuperviseRecordModel {
    void CreateSupervision(String supervisionRecord,String SupervisionRecordFile,SuccessListener rListener, FailureListener fListener);
    void UpdateSupervision(String supervisionRecord,String SupervisionRecordFile,SuccessListener rListener, FailureListener fListener);
    void FindSupervision(int id,SuccessListener rListener, FailureListener fListener);//根据id查看详情
    /**
     * Both page and pageSize come from the caller here, unlike the other lists, whose page sizes
     * are fixed.
     */
    void getSupervisionTrackList(int supervisionId,int page,long pageSize,SuccessListener rListener, FailureListener fListener);//查询任务跟踪信息
    void getSupervisionRecord_farm(long farmId,int pageNum,String roleName,SuccessListener rListener, FailureListener fListener);//查询养殖场监督登记列表
    void getSupervisionRecord_gov(int page,String roleName,SuccessListener rListener, FailureListener fListener);//查询政府分析列表
    void getCheckContent(SuccessListener rListener, FailureListener fListener);//查询检查内容
    /**
     * Fetches map results for a whole list of ids in one call.
     */
    void getSupervisionListForMap(List<Integer> ids,SuccessListener rListener, FailureListener fListener);//查询地图检查结果列表
}
