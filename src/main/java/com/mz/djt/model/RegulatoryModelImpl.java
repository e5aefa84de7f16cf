/*
 * Builds request parameters for the regulatory inspection screens and sends each one through the
 * RetrofitUtil builder chain, handing the outcome to the caller's success or failure listener.
 * Every method fills a fresh map with its own fields, a "pampasCall" value naming the remote
 * method, and the current "sid" read from preferences. It then passes the map through
 * OtherUtil.getParams before sending. The list queries end the chain with get() and the two create
 * calls end it with post(). No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields; each call builds and sends its own request, so a single instance can be shared
 * across screens.
 */
public class RegulatoryModelImpl implements RegulatoryModel {

    @Override
    public void queryCheckContent(SuccessListener successListener, FailureListener failureListener)  {
        // Takes no paging or filter input; the request carries only the remote method name and the
        // session id.
        Map<String,Object> maps =new HashMap<>();
//        请求方法
        maps.put("pampasCall","app.drugs.data.group.security.supervise");
        // The session id is read from preferences on every call rather than cached, so a newly
        // stored "sessionId" is used from the next request on.
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    @Override
    public void queryOperList(int pageNum, SuccessListener successListener, FailureListener failureListener)  {
        Map<String,Object> maps =new HashMap<>();
//        企业搜索（存档安全检查）：pageNum	pageSize
        maps.put("pageNum",pageNum);
        // Page size is fixed at 20 for every paged query in this class; callers choose only the
        // page number, so the screen's paging must expect 20 rows per page.
        maps.put("pageSize",20);
//        请求方法
        maps.put("pampasCall","app.drugs.record.business.enterprise.paging.for.gov");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    @Override
    public void querySaveList(int pageNum, Long enterpriseId, SuccessListener successListener, FailureListener failureListener)  {
        Map<String,Object> maps =new HashMap<>();
//        存档安全检查列表：pageNum	pageSize	enterpriseId
        maps.put("pageNum",pageNum);
        maps.put("pageSize",20);
        // enterpriseId is put into the map unconditionally, whatever its value, so a null Long
        // reaches OtherUtil.getParams as it is; there is no zero check like the one in the retail
        // list queries.
        maps.put("enterpriseId",enterpriseId);
//        请求方法
        maps.put("pampasCall","app.drugs.supervise.security.record.paging.for.gov");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }
    @Override
    public void querySaveOperList(int pageNum, Long enterpriseId, SuccessListener successListener, FailureListener failureListener)  {
        Map<String,Object> maps =new HashMap<>();
//        存档安全检查列表（健康档案）：pageNum	pageSize	enterpriseId
        maps.put("pageNum",pageNum);
        maps.put("pageSize",20);
        maps.put("enterpriseId",enterpriseId);
//        请求方法
        maps.put("pampasCall","app.drugs.supervise.security.record.paging.by.enterpriseId");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }
    @Override
    public void addSave(String druSecurityRequest, SuccessListener successListener, FailureListener failureListener)  {
        Map<String,Object> maps =new HashMap<>();
//        新增存档安全检查：druSecurityRequest
        maps.put("druSecurityRequest",druSecurityRequest);
//        请求方法
        maps.put("pampasCall","app.drugs.supervise.security.record.create");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // druSecurityRequest arrives as an already serialized string and is sent unchanged, so
        // building its content is the caller's job.
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }

    @Override
    public void queryInseptList(int pageNum, Long enterpriseId, SuccessListener successListener, FailureListener failureListener) {
        Map<String,Object> maps =new HashMap<>();
//        检查列表（存档检查）：pageNum	pageSize	enterpriseId
        maps.put("pageNum",pageNum);
        maps.put("pageSize",20);
        maps.put("enterpriseId",enterpriseId);
//        请求方法
        maps.put("pampasCall","app.drugs.supervise.druInspection.paging.for.gov");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }
    @Override
    public void queryInseptOperList(int pageNum, Long enterpriseId,SuccessListener successListener, FailureListener failureListener) {
        Map<String,Object> maps =new HashMap<>();
//        检查列表（健康档案）：pageNum	pageSize	enterpriseId
        maps.put("pageNum",pageNum);
        maps.put("pageSize",20);
        maps.put("enterpriseId",enterpriseId);
//        请求方法
        maps.put("pampasCall","app.drugs.supervise.druInspection.paging.by.enterpriseId");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();

    }
    @Override
    public void addInsept(String druInspectionAndSupervision, SuccessListener successListener, FailureListener failureListener)  {
        // As in addSave, the record comes in as a prepared string; this method only wraps it with
        // the method name and session and sends it with post().
        Map<String,Object> maps =new HashMap<>();
        //        新增检查：druInspectionAndSupervision
        maps.put("druInspectionAndSupervision",druInspectionAndSupervision);
        //        请求方法
        maps.put("pampasCall","app.drugs.supervise.druInspection.create");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }
}
