/*
 * Loads area lists level by level. Provinces come from the local database through AreaUtil when it
 * holds any, and from the gateway otherwise. Cities, counties, towns and villages always come from
 * the gateway, each keyed by its parent's id. Every gateway call carries the stored session id and
 * names the server method under pampasCall, while getZsm instead posts to a fixed external
 * address.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.yangxian.behaviormonitor.entry.ProvinceBean;
import com.yangxian.behaviormonitor.util.AreaUtil;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaSelectModelImp implements AreaSelectModel {

    /**
     * Set to true when provinces were served from the local database; nothing in this class sets
     * it back to false.
     */
    public static boolean getFromOutline = false;

    @Override
    public void getProvinces(SuccessListener successListener, FailureListener failureListener) {
        List<ProvinceBean> provinceBeanList = AreaUtil.getProvinceFromDB();
        // A null or empty list counts as no local data and falls through to the network. On a hit,
        // the listener is called at once on the caller's thread with the list turned into JSON,
        // and failureListener is not used.
        if (provinceBeanList != null && provinceBeanList.size()>0) {
            getFromOutline = true;
            successListener.onSuccess(GsonUtil.obj2Json(provinceBeanList));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
            params.put("pampasCall", "app.sys.area.provinceList");
            new RetrofitUtil()
                    .setParams(OtherUtil.getParams(params))
                    .Success(successListener)
                    .Failure(failureListener)
                    .get();
        }
    }

    @Override
    public void getCities(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The key names the parent level: provinceId for cities, then cityId, countyId and townId
        // for the levels below.
        params.put("provinceId", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.sys.area.cityList");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getRegions(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // getRegions maps to the server's county list, taking a city id.
        params.put("pampasCall", "app.sys.area.countyList");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getStreets(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("countyId", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // getStreets maps to the server's town list, taking a county id.
        params.put("pampasCall", "app.sys.area.townList");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getVillages(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("townId", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.sys.area.villageList");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(params))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * 根据 zsm 查询对应信息
     * @param zsm             查询码
     * @param successListener 成功监听
     * @param failureListener 失败监听
     */
    public void getZsm(String zsm, SuccessListener successListener, FailureListener failureListener) {
        // Goes to a fixed address outside the pampasCall gateway, with no sid. zsm is appended to
        // the query percent-encoded, and the call is sent as POST even though the data is in the query.
        new RetrofitUtil()
                .setUrl("http://203.0.113.10:86/eplatform-sy-org-web/api/outws/zsmInfo/getZsmInfo" + "?zsm=" + Uri.encode(zsm))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }
}
