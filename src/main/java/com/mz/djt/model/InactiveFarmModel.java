/*
 * Sends two GET requests that carry the stored session id and name their server operation in
 * pampasCall: a paged farm list for the inactive-farm call and the area list for the current user.
 * Both maps pass through OtherUtil.getParamNoTime before RetrofitUtil sends them, and results
 * arrive only through the listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.ui.archives.data.bean.Area;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class InactiveFarmModel {

	/**
	 * Paging and the region filter go out together as one JSON string under searchReq, with the
	 * page size fixed at 16. A null area leaves regionList out entirely.
	 */
	public void getInactiveFarms(Area area,int pageNum,SuccessListener successListener,FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		Map<String, Object> searchReq = new HashMap<>();
		searchReq.put("pageNum", pageNum);
		searchReq.put("pageSize", 16);
		if (area!=null) {
			searchReq.put("regionList", Collections.singletonList(area));
		}
		params.put("searchReq",GsonUtil.obj2Json(searchReq));
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall","app.farm.select.LatelySevenDayNoOperationFarmsInfo");
		new RetrofitUtil().setParams(OtherUtil.getParamNoTime(params)).Success(successListener).Failure(failureListener).get();
	}

	public void getAreaByUserId(SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall","web.biz.area.search.by.userId");
		new RetrofitUtil().setParams(OtherUtil.getParamNoTime(params)).Success(successListener).Failure(failureListener).get();
	}

}
