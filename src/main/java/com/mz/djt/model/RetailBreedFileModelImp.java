/*
 * Implements RetailBreedFileModel by turning each call into a parameter map and sending it through
 * the RetrofitUtil builder, with results delivered only through the supplied listeners. Records
 * are serialized with GsonUtil, and the two create calls strip "baseObjId" and "offLine" from the
 * JSON before sending. Read calls end in get(), writes in post(). The detail and update calls also
 * add a "role" value taken from the preferences key "approleCode" alongside the session id.
 */
package com.mz.djt.model;

import android.content.Context;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class RetailBreedFileModelImp implements RetailBreedFileModel {


    /**
     * 获取饲养记录列表数据
     *
     * @param pageNum          当前页
     * @param successListener  网络请求成功回调
     * @param failureListener  网络请求失败回调
     */
    @Override
    public void getBreedFileList(int pageNum, long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("pageNum", pageNum);
        // Page size is fixed at 16 here, so the caller controls only pageNum.
        maps.put("pageSize", 16);
        // A farmsId of 0 means no farm filter: the key is left out entirely instead of being sent
        // as 0, while any nonzero value, such as 12, goes out as farmsId=12.
        if (farmsId != 0){
            maps.put("farmsId", farmsId);
        }
        maps.put("pampasCall", "app.cdc.retail.farms.production.paging");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    /**
     * 获取饲养记录详情
     *
     * @param id               饲养记录ID
     * @param successListener  网络请求成功回调
     * @param failureListener  网络请求失败回调
     */
    @Override
    public void getBreedFileDetailById(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("pampasCall", "app.farmrecords.retail.farmRecordsRetailProduction.selectById");
        // The detail lookup also sends the stored role code, which the list query does not.
        maps.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    /**
     * 创建饲养记录
     *
     * @param retailBreedFileBean 饲养记录实体
     * @param successListener     网络请求成功回调
     * @param failureListener     网络请求失败回调
     */
    @Override
    public void createBreedFile(RetailBreedFileBean retailBreedFileBean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // The bean is turned into JSON and then "baseObjId" and "offLine" are removed, so those
        // two properties never reach the server even when set on the bean; the result is sent
        // under "farmRecordsRetailProduction".
        maps.put("farmRecordsRetailProduction", GsonUtil.removeProperty(GsonUtil.obj2Json(retailBreedFileBean),"baseObjId","offLine"));
        maps.put("pampasCall", "app.cdc.retail.farms.production.create");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }

    /**
     * 创建离线饲养记录
     */
    @Override
    public void createOffLineBreedFile(Context context, RetailBreedFileBean retailBreedFileBean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // Same payload and remote method as createBreedFile; the differences are that the session
        // id is read through the passed context and that context is handed to the builder with
        // getContext.
        maps.put("farmRecordsRetailProduction", GsonUtil.removeProperty(GsonUtil.obj2Json(retailBreedFileBean),"baseObjId","offLine"));
        maps.put("pampasCall", "app.cdc.retail.farms.production.create");
        maps.put("sid", new PreferencesUtil(context).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .getContext(context)
                .Success(successListener)
                .Failure(failureListener).post();
    }

    /**
     * 获取原场存栏信息
     *
     * @param farmsId          养殖场ID
     * @param successListener  网络请求成功回调
     * @param failureListener  网络请求失败回调
     */
    @Override
    public void getOriginStock(long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // farmsId is always sent here, even when it is 0, unlike in getBreedFileList.
        maps.put("farmsId", farmsId);
        maps.put("pampasCall", "app.cdc.retail.farms.id.query");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    /**
     * 获取上次免疫存档信息
     *
     * @param farmsId          养殖场ID
     * @param successListener  网络请求成功回调
     * @param failureListener  网络请求失败回调
     */
    @Override
    public void getOriginStockLast(long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("farmsId", farmsId);
        // Same farmsId-only request as getOriginStock, but aimed at a different remote method
        // ("immune.last").
        maps.put("pampasCall", "app.cdc.retail.farms.immune.last");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    /**
     * 更新饲养记录详情 --暂时不用
     *
     * @param retailBreedFileBean 饲养记录实体
     * @param successListener     网络请求成功回调
     * @param failureListener     网络请求失败回调
     */
    @Override
    @Deprecated
    public void updateBreedFile(RetailBreedFileBean retailBreedFileBean, int toStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // Unlike the create calls, the full JSON is sent without removing "baseObjId" or
        // "offLine".
        maps.put("farmRecordsRetailProduction", GsonUtil.obj2Json(retailBreedFileBean));
        // A toStatus of 0 leaves the key out; any other value is sent as given.
        if (toStatus != 0) {
            maps.put("toStatus", toStatus);
        }
        maps.put("pampasCall", "app.farmrecords.retail.farmRecordsRetailProduction.updateByIdOrNumber");
        maps.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }
}
