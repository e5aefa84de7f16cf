/*
 * Implements LoginModel by filling a parameter map, naming the server operation in pampasCall, and
 * sending it through RetrofitUtil after OtherUtil.getParams. Login and logout are sent as POST
 * requests and the lookups as GET requests. Login sends credentials and device details with no
 * session id. The other calls read the session id, and the configuration call also reads the role
 * code, from PreferencesUtil.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.AppUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginModelImp implements LoginModel {

	/**
	 * Credentials go out with the app version, device id, brand and OS version taken from AppUtil.
	 * No sid is added.
	 */
	public void Login(String username, String password, SuccessListener successListener,
			FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userName", username);
		params.put("password", password);
		params.put("appVer", AppUtil.getVersionName(ImApplication.mAppContext));
		params.put("deviceId", AppUtil.getDevicesId(ImApplication.mAppContext));
		params.put("deviceName", AppUtil.getDevicesBrand());
		params.put("deviceVer", AppUtil.getDevicesVersion());
		params.put("pampasCall", "app.sso.login");
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener)
				.post();
	}

	/**
	 * Writes through PreferencesUtil, the same helper the request methods use to read 'sessionId'
	 * and 'approleCode'.
	 */
	public void save(String key, String value) {
		new PreferencesUtil(ImApplication.mAppContext).put(key, value);
	}

	public void getDictionary(SuccessListener successListener,FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall", "app.sys.dic.dictionary");
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * Sends the stored role code along with the session, and passes setCache the fixed key
	 * 'configFile'.
	 */
	public void getConfigurationFile(SuccessListener successListener,FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall", "app.sys.config.by.county");
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).setCache("configFile", 604800000L)
				.Success(successListener).Failure(failureListener).get();
	}


	/**
	 * Takes the device id from ImApplication's login info instead of AppUtil, so login info must
	 * be present. The session id sent is the one the caller passes, not the stored one.
	 */
	public void logout(String sessionId,SuccessListener successListener,FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("appVer", AppUtil.getVersionName(ImApplication.mAppContext));
		params.put("deviceId", ImApplication.getLoginInfo().getDeviceId());
		params.put("deviceName", AppUtil.getDevicesBrand());
		params.put("deviceVer", AppUtil.getDevicesVersion());
		params.put("sid",sessionId);
		params.put("pampasCall", "app.sso.logout");
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).post();
	}
}
