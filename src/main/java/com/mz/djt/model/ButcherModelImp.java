/*
 * Builds and sends the butcher-declaration requests declared by ButcherModel. Each method fills a
 * fresh parameter map and adds the session id, read from preferences under "sessionId", as "sid",
 * along with a fixed "pampasCall" string. The map then passes through OtherUtil.getParams and goes
 * to a new RetrofitUtil with both listeners. Reads use get; create and update use post. The class
 * holds no state, so calls can be made in any order, and each one reads the stored session and
 * role at the moment it runs.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.ButcherBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButcherModelImp implements ButcherModel {

    @Override
    public void getButcherDetailsById(long id, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // A new PreferencesUtil on the application context is built per request, so a session id
        // stored after login is picked up by the next call without any refresh here.
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.declare.id.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getButcherListForButcher(int pageNum, long butcherId, List<Integer> statusList, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size is fixed at 16 for both declaration lists, so callers only advance pageNum.
        params.put("pageSize", 16);
        params.put("butcherId", butcherId);
        // The status filter goes out as the JSON text produced by GsonUtil.obj2Json, so the whole
        // list travels as a single string parameter.
        params.put("statusList", GsonUtil.obj2Json(statusList));
        // The role stored under "approleCode" is sent on the list and certificate calls but not on
        // the detail, create or update calls.
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.declare.butcher.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getButcherQuarantineGovList(int pageNum, List<Integer> statusList, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 16);
        params.put("statusList", GsonUtil.obj2Json(statusList));
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.declare.gov.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void createButcher(ButcherBean butcherBean, int toStatus, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The whole bean is serialized to JSON under one key, with toStatus as a separate value;
        // createButcher and updateButcher build identical maps and differ only in their pampasCall
        // string.
        params.put("quaButcherDeclareForms", GsonUtil.obj2Json(butcherBean));
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.declare.butcher.create");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void updateButcher(ButcherBean butcherBean, int toStatus, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("quaButcherDeclareForms", GsonUtil.obj2Json(butcherBean));
        params.put("toStatus", toStatus);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.process.check");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void getButcherCerts(int pageNum, int pageSize, long declareId, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Unlike the declaration lists, the page size here is the caller's value, passed through
        // unchanged.
        params.put("pageSize", pageSize);
        params.put("declareId", declareId);
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.certs.list");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getButcherCertCount(long declareId, SuccessListener listener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("declareId", declareId);
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.certs.count");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(listener)
                .Failure(failureListener)
                .get();
    }
}
