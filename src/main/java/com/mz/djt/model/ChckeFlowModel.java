/*
 * Handles highway check records for the ChckeFlowContract.Model contract: a paged list, a single
 * record by id, submission of a new record, and the checkpoint list. Each call builds a fresh map
 * with the session id and a fixed pampasCall. It passes the map through OtherUtil.getParams and
 * sends it with a new RetrofitUtil. Only the submission uses post.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.CheckFlowBean;
import com.mz.djt.contract.ChckeFlowContract;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class ChckeFlowModel implements ChckeFlowContract.Model {

    @Override
    public void getCheckFlowList(int pageNumber, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.biz.highwayCheckRecord.paging.by.gov");
        params.put("pageNum", pageNumber);
        // The list page size is fixed at 32, larger than the fixed sizes of the other lists here
        // (16 and 20), so callers only choose the page number.
        params.put("pageSize", 32);
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getCheckFlowDetailsById(long id, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.biz.highwayCheckRecord.get.by.id");
        params.put("id", id);
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void submitCheckFlow(CheckFlowBean checkFlowBean, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.biz.highwayCheckRecord.createOne");
        // The bean's "number" property is stripped from its JSON before sending, so whatever
        // number the bean holds is not submitted with the new record.
        params.put("checkRecordRequest", GsonUtil.removeProperty(GsonUtil.obj2Json(checkFlowBean), "number"));
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getCheckPointList(SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // No filter is sent beyond the session id.
        params.put("pampasCall", "app.biz.select.checkpoint.by.gov");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

}
