/*
 * Implements UserInfoModel with one request per method. Most methods put their arguments, the
 * stored session id and a fixed pampasCall into a fresh map, then pass OtherUtil.getParams of it
 * and the caller's listeners to a new RetrofitUtil. Lookups go out with get(), while the two
 * profile updates and the password change go out with post(). The two version checks instead send
 * a bare get to a fixed address with the code appended, and getLocalInfo is handed to
 * UserInfoModelHelper. The only fields are the two version-check base addresses.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.ui.login.FactoryUserInfoBean;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class UserInfoModelImp implements UserInfoModel {

     /**
      * Both bases end in "code=" and differ only in their project query value, so the version code
      * passed in completes the query string.
      */
     private final String UPDATE_URL = "http://update-server.example:8001/app?area=henan&project=djt&code=";
     private final String urlAddress = "http://update-server.example:8001/app?area=henan&project=shouyaodian&code=";

    @Override
    public void getButcherManagerInfo(long userId, SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        // userId goes in as a long. sid is read from preferences on each call, so a newer session
        // value is used by the next request.
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.factory.butcher.userId.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }

    @Override
    public void getCollectManagerInfo(long userId, SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.factory.harmless.collectPoint.userId.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }

    @Override
    public void getLogisManagerInfo(long userId, SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.factory.harmless.logistics.userId.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }

    @Override
    public void getBreedManagerInfo(long userId, SuccessListener success, FailureListener fail) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.ucenter.factory.farms.userId.query");
        // This method and getGovUserInfo are the only ones here that call setCache, each with its
        // own key and the same long value. A change to what these responses hold may need that
        // caching taken into account.
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).setCache("breedManager",604800000L).Success(success).Failure(fail).get();
    }

    @Override
    public void getFactoryUserInfo(long userId, SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.user.factory.userId.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }

    @Override
    public void getGovUserInfo(long userId, SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.user.gov.userId.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).setCache("GovUseInfo", 604800000L).Success(success).Failure(fail).get();
    }

    @Override
    public void updateFactoryUser(FactoryUserInfoBean factoryUserInfoBean , SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        // The bean is serialized to JSON, and GsonUtil.removeProperty is then given the field
        // names to leave out, password among them, before the text is sent as mzUser.
        // updateGovUser sends the same pampasCall with a longer list.
        map.put("mzUser", GsonUtil.removeProperty(GsonUtil.obj2Json(factoryUserInfoBean),"password","factoryUserType"
                ,"master","factoryId","address","updatedAt","createdAt"));
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.user.updateMzUser");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).post();
    }

    @Override
    public void updateGovUser(GovUserInfoBean govUserInfoBean, SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        // Apart from its longer list, which adds orgId, orgName and the province-to-town fields,
        // this is identical to updateFactoryUser. Both end at the same pampasCall for either kind
        // of user.
        map.put("mzUser", GsonUtil.removeProperty(GsonUtil.obj2Json(govUserInfoBean),"password","userLevel","areaId"
                ,"orgId","orgName","province","city","county","town","provinceId","cityId","countyId","townId"
                ,"address","updatedAt","createdAt"));
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.user.updateMzUser");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).post();
    }

    @Override
    public void modifyPassword(Map<String, Object> params, SuccessListener success, FailureListener fail) {
        // Copying the caller's map means that adding sid and pampasCall leaves the caller's map
        // untouched. If it already has either key, the value set below wins. A null params throws
        // NullPointerException from the HashMap constructor.
        Map<String, Object> map = new HashMap<>(params);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.sso.update.password");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).post();
    }

    @Override
    public void checkAppVersion(String code, SuccessListener success, FailureListener fail) {
        // No session id or pampasCall is sent. code is appended as given after "code=", so it must
        // already be safe in a URL; e.g. code "12" ends the address with code=12.
        String url = UPDATE_URL + code;
        new RetrofitUtil().setUrl(url).Success(success).Failure(fail).getNews();
    }

    @Override
    public void checkDrugAppVersion(String code, SuccessListener success, FailureListener fail) {
        // Mirrors checkAppVersion against the urlAddress base: no session id or pampasCall is
        // sent, and code is appended as given.
        String url = urlAddress + code;
        new RetrofitUtil().setUrl(url).Success(success).Failure(fail).getNews();
    }

    /**
     * app.drugs.user.enterprise.relation 获取登陆人的信息
     * 企业信息
     * @param success
     * @param fail
     */
    public void queryEnterpry(SuccessListener success, FailureListener fail){
        Map<String, Object> map = new HashMap<>();
        // No user id is passed, so the session id is the only caller-specific value.
        // queryOperPerson below builds the same request with another pampasCall.
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.drugs.user.enterprise.relation");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }
    /**
     * app.drugs.user.info 获取登陆人的信息
     * 服务人员信息
     * @param success
     * @param fail
     */
    public void queryOperPerson (SuccessListener success, FailureListener fail){
        Map<String, Object> map = new HashMap<>();
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.drugs.user.info");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }

    //查询行政区划下屠宰人员
    public void getAdministerButcher(long userId, SuccessListener success, FailureListener fail){
        Map<String, Object> map = new HashMap<>();
        // Same shape as getButcherManagerInfo, with a different pampasCall.
        map.put("userId",userId);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.ucenter.factory.butcher.gov.userId.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }

    //查询政府端货主产地列表
    public void getOwnerList( SuccessListener success, FailureListener fail){
        Map<String, Object> map = new HashMap<>();
        // Takes no filter, so only the session id and the pampasCall are sent.
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.quarantine.animal.retail.tips.list");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }

    /**
     *查询本地信息
     */
    @Override
    public void getLocalInfo(long userId, SuccessListener success, FailureListener fail) {
        // Delegates to the static helper and passes this as the model, so the request is built
        // there rather than in this class.
        UserInfoModelHelper.getLocalInfo(this, userId, success, fail);
    }
}
