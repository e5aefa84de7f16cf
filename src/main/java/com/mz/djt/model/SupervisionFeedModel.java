/*
 * Implements the feed contract's model by sending ForageManageBusiness record requests, plus two
 * enterprise paging lookups that sit outside the contract. Each method puts its arguments, a fixed
 * pampasCall and the stored session id into a fresh map, then passes OtherUtil.getParams of it and
 * the caller's listeners to a new RetrofitUtil. Create and update go out with post(); the lookups
 * go out with get(). The class keeps no fields, so no call depends on another having run first.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.SupervisionForageManageBusinessDto;
import com.mz.djt.contract.SupervisionFeedContract;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class SupervisionFeedModel implements SupervisionFeedContract.Model {
    @Override
    public void create(SupervisionForageManageBusinessDto forageManageBusinessDto, int targetStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        // The DTO is serialized here by GsonUtil.obj2Json and sent under sfmbDto, with
        // targetStatus as toStatus. Update builds the same two fields and differs only in its
        // pampasCall.
        map.put("sfmbDto",GsonUtil.obj2Json(forageManageBusinessDto));
        map.put("toStatus",targetStatus);
        map.put("pampasCall","app.supervision.ForageManageBusiness.creat");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).post();
    }

    @Override
    public void getPaging(int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        // Every paging method in this class fixes pageSize at 16, so callers choose only the page
        // number.
        map.put("pageSize",16);
        map.put("pampasCall","app.supervision.ForageManageBusiness.page");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    @Override
    public void update(SupervisionForageManageBusinessDto forageManageBusinessDto, int targetStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sfmbDto",GsonUtil.obj2Json(forageManageBusinessDto));
        map.put("toStatus",targetStatus);
        map.put("pampasCall","app.supervision.ForageManageBusiness.update");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).post();
    }

    @Override
    public void getDetailsById(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pampasCall","app.supervision.ForageManageBusiness.select.Detial");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    @Override
    public void getCHeckContent(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        // getCHeckContent takes no arguments, so the request carries only the pampasCall and the
        // session id.
        map.put("pampasCall","find.supervision.content.forage.manage");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * app.ucenter.business.enterprise.select.page  分页查询饲料经营
     * pageNum    int      pageSize    int
     */
    public void getEnterprisePaging(int pageNum, SuccessListener successListener, FailureListener failureListener) {
        // This method is not part of SupervisionFeedContract.Model. It can be reached only through
        // a SupervisionFeedModel reference, not through the contract type.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",16);
        map.put("pampasCall", "app.ucenter.business.enterprise.select.page");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * app.ucenter.business.enterprise.select.curelocality 分页查询诊疗登记
     * pageNum
     * pageSize
     */
    public void getCurePaging(int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",16);
        // Same shape as getEnterprisePaging; only the pampasCall name differs.
        map.put("pampasCall", "app.ucenter.business.enterprise.select.curelocality");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * The model holds no fields or pending state of its own, so onDestroy has nothing to release.
     */
    @Override
    public void onDestroy() {

    }

}
