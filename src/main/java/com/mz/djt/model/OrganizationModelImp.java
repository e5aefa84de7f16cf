/*
 * Implements the organization lookups. Each call fills a parameter map with the user id, the
 * stored session id and a pampasCall operation name, then passes it through OtherUtil.getParams to
 * a fresh RetrofitUtil, which is issued as a GET with the caller's listeners. No state is kept
 * between calls, so methods may be called in any order. Both getButcherListByUserId overloads name
 * the same operation and differ only in which keys they send.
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

public class OrganizationModelImp implements OrganizationModel {

    @Override
    public void getDeclarationPointsList(long userId, SuccessListener successListener, FailureListener failureListener) {

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", userId);
        // The session id is read from preferences on each call rather than held on the instance,
        // so a sessionId replaced after login is used by the next request without rebuilding this
        // object.
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.ucenter.orgconf.point.declare.list");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();

    }

    @Override
    public void getCertificationPointsList(long userId,SuccessListener successListener,FailureListener failureListener){
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", userId);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.ucenter.orgconf.point.certificate.list");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getButcherListByUserId(long userId,SuccessListener successListener,FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", userId);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.ucenter.factory.butcher.userId.list");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getButcherListByUserId(long userId, long countyId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Zero means "not given" here: the key is left out instead of being sent as 0. For
        // example, userId 0 and countyId 12 send only countyId=12 plus sid and pampasCall, and
        // both zero send neither filter.
        if (userId != 0) {
            paramsMap.put("userId", userId);
        }
        if (countyId != 0) {
            paramsMap.put("countyId", countyId);
        }
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.ucenter.factory.butcher.userId.list");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


}
