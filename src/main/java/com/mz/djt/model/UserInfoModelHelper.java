/*
 * Sends the local-info lookup for a user id as a get request with the stored session id, a fixed
 * pampasCall and the caller's listeners attached. UserInfoModelImp.getLocalInfo delegates here.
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

public abstract class UserInfoModelHelper {
    /**
     * 获取企业的本地的信息
     */
    public static void getLocalInfo( UserInfoModel  viModel, long userId, SuccessListener success, FailureListener fail) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.vac.stock.base.user.local");
        map.put("userId", userId);
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(success).Failure(fail).get();
    }


}
