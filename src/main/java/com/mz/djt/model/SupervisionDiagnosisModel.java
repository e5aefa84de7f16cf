/*
 * Sends requests for the app.supervision.AnimalCurelocality record operations, plus one content
 * lookup. Each method builds a fresh map with its arguments, a fixed pampasCall and the stored
 * session id, then hands OtherUtil.getParams of it and the caller's listeners to a new
 * RetrofitUtil. Create and update use post(); the rest use get(). The class holds no state, so
 * calls are independent and can be made in any order.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.SupervisionAnimalCurelocalityDto;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class SupervisionDiagnosisModel {
    /**
     * app.supervision.AnimalCurelocality.creat 保存
     * sacDto     SupervisionAnimalCurelocalityDto
     * toStatus     Integer
     * @param animalCurelocalityDto
     * @param targetStatus
     * @param success
     * @param failure
     */
    public void create(SupervisionAnimalCurelocalityDto animalCurelocalityDto,
                    int targetStatus, SuccessListener success, FailureListener failure) {
        // The whole DTO is serialized here with GsonUtil.obj2Json and sent as one sacDto value,
        // with targetStatus beside it as toStatus. Unlike the supervision-record create, no role
        // is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("sacDto",GsonUtil.obj2Json(animalCurelocalityDto));
        map.put("toStatus",targetStatus);
        map.put("pampasCall","app.supervision.AnimalCurelocality.creat");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }

    /**
     * app.supervision.AnimalCurelocality.update 保存并提交
     *         sacDto     SupervisionAnimalCurelocalityDto
     *         toStatus     Integer
     * @param animalCurelocalityDto
     * @param targetStatus
     * @param success
     * @param failure
     */
    public void update(SupervisionAnimalCurelocalityDto animalCurelocalityDto, int targetStatus,
                    SuccessListener success, FailureListener failure) {
        // Builds the same fields as create and differs only in the pampasCall, so changes to the
        // request fields apply to both.
        Map<String, Object> map = new HashMap<>();
        map.put("sacDto",GsonUtil.obj2Json(animalCurelocalityDto));
        map.put("toStatus",targetStatus);
        map.put("pampasCall","app.supervision.AnimalCurelocality.update");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).post();
    }

    /**
     * app.supervision.AnimalCurelocality.page 分页查询诊疗登记
     * @param pageNum
     * @param success
     * @param failure
     */
    public void getPaging(int pageNum, SuccessListener success, FailureListener failure) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        // Page size is fixed at 16, so each page asks for 16 entries and the caller picks only the
        // page number.
        map.put("pageSize",16);
        map.put("pampasCall","app.supervision.AnimalCurelocality.page");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }

    /**
     * app.supervision.AnimalCurelocality.detial 查询诊疗登记详情
     * @param id    诊疗登记id
     * @param success
     * @param failure
     */
    public void getDetailsById(long id, SuccessListener success, FailureListener failure) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pampasCall", "app.supervision.AnimalCurelocality.detial");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }

    /**
     * 检查内容
     * @param success
     * @param failure
     */
    public void getCheckContent(SuccessListener success, FailureListener failure) {
        Map<String, Object> map = new HashMap<>();
        // No argument and no role are sent, only the pampasCall and the session id.
        map.put("pampasCall", "find.supervision.content.animal.curelocality");
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(failure).get();
    }
}
