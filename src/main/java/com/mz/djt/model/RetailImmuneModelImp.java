/*
 * Sends retail immunization record requests, building a map for each call and passing it through
 * OtherUtil.getParams to the RetrofitUtil builder, with results delivered to the caller's
 * listeners. Records are serialized whole with GsonUtil under "retailRecordsImmunizationDto", and
 * no properties are stripped, unlike the feeding-record creates. Every call except the list adds
 * the role code from "approleCode" next to the session id. Reads end in get(), writes in post().
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.RetailImmuneFileDetailsBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class RetailImmuneModelImp implements RetailImmuneModel {
    /**
     * 获取免疫列表
     *
     * @param pageNum          当前页
     * @param farmsId          养殖场ID，0 表示不按养殖场筛选
     * @param successListener  网络请求成功回调
     * @param failureListener  网络请求失败回调
     */
    @Override
    public void getRetailImmuneFileList(int pageNum,int pageSize, long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("pageNum", pageNum);
        // pageSize comes from the caller, so pageNum 2 with pageSize 10, for example, asks for the
        // second page of ten.
        maps.put("pageSize", pageSize);
        // A farmsId of 0 omits the key, so no farm filter is sent.
        if (farmsId != 0) {
            maps.put("farmsId", farmsId);
        }
        maps.put("pampasCall", "app.cdc.retail.farms.immune.paging");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    /**
     * 获取免疫记录详情
     *
     * @param id               记录ID
     * @param successListener  网络请求成功回调
     * @param failureListener  网络请求失败回调
     */
    @Override
    public void getRetailImmuneFileById(int id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // id is an int here, while the feeding-record detail takes a long; it is sent as given.
        maps.put("id", id);
        maps.put("pampasCall", "app.farmrecords.retail.farmRecordsRetailImmunization.selectById");
        maps.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    /**
     * 创建免疫记录
     *
     * @param retailImmuneFileBean 免疫记录实体
     * @param toStatus             是否提交操作
     * @param successListener      网络请求成功回调
     * @param failureListener      网络请求失败回调
     */
    @Override
    public void createRetailImmuneFile(RetailImmuneFileDetailsBean retailImmuneFileBean, int toStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("retailRecordsImmunizationDto", GsonUtil.obj2Json(retailImmuneFileBean));
        // toStatus is always sent, including 0, whereas updateBreedFile drops a zero value.
        maps.put("toStatus", toStatus);
        maps.put("pampasCall", "app.cdc.retail.farms.immune.create");
        maps.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }

    /**
     * 更新免疫记录
     *
     * @param retailImmuneFileBean 免疫记录实体
     * @param successListener      网络请求成功回调
     * @param failureListener      网络请求失败回调
     */
    @Override
    public void upDateRetailImmuneFile(RetailImmuneFileDetailsBean retailImmuneFileBean, int toStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("retailRecordsImmunizationDto", GsonUtil.obj2Json(retailImmuneFileBean));
        maps.put("toStatus", toStatus);
        // The update sends the same payload shape and toStatus as the create call; only the remote
        // method differs.
        maps.put("pampasCall", "app.farmrecords.retail.farmRecordsRetailImmunization.updateByIdOrNumber");
        maps.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }

    /**
     * 更新免疫记录耳标号
     *
     * @param retailImmuneFileBean 免疫记录实体
     * @param successListener      网络请求成功回调
     * @param failureListener      网络请求失败回调
     */
    @Override
    public void updateRetailImmuneMarks(RetailImmuneFileDetailsBean retailImmuneFileBean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // There is no toStatus here, but the full record JSON is still sent, not just the earmark
        // numbers.
        maps.put("retailRecordsImmunizationDto", GsonUtil.obj2Json(retailImmuneFileBean));
        maps.put("pampasCall", "app.farmrecords.retail.farmRecordsRetailImmunization.updateEarNumber");
        maps.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }

}
