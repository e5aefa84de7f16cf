/*
 * Implements MarkModel. Each method fills a map with the stored session id, a pampasCall operation
 * name and its filters, wraps it with OtherUtil.getParams, and sends it through RetrofitUtil,
 * reporting through the listeners. Only createMarksBatch posts; the rest are GET requests, and
 * three of them also pass setCache an operation name as the key. Some requests drop zero farm ids
 * and null batches instead of sending them.
 */
package com.mz.djt.model;

import android.util.Log;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkModelImp implements MarkModel {

	/**
	 * farmsId is always sent, even when it is zero. batch is added only when non-null, so a null
	 * batch sends no batch filter.
	 */
	public void getMarksByFarmId(long farmsId, String batch, SuccessListener successListener,
			FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall", "app.biz.earMarks.farms.batch.list");
		if (batch != null) {
			params.put("batch", batch);
		}
		params.put("farmsId", farmsId);
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * The page size is fixed at 16, and a farmsId of 0 is left out of the request. Unlike
	 * getMarksByFarmId, this call also sends the role code.
	 */
	public void getMarksGroupByBatch(int pageNum, long farmsId, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall", "app.biz.EarMarks.farms.paging");
		params.put("pageNum", pageNum);
		params.put("pageSize", 16);
		if (farmsId != 0)
			params.put("farmsId", farmsId);
		params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
	}
	
	/**
	 * Drops farmsId when it is 0, passes statusList through as given, and sends no pageSize. The
	 * setCache key is the operation name, the same key getMarksForSelect uses for this operation.
	 */
	@Override
	public void getMarksByFarm(String batch, int pageNum, long farmsId,String statusList, SuccessListener successListener,
			FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall", "app.biz.earMarks.farms.status.paging");
		if(farmsId!=0){
			params.put("farmsId", farmsId);
		}
		params.put("statusList", statusList);
		params.put("pageNum", pageNum);
		Log.i("MarkDebug", "to this");
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).setCache("app.biz.earMarks.farms.status.paging", 604800000L).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * A null list sends nothing and calls neither listener. The mark numbers are collected and
	 * serialized by GsonUtil.obj2Json into earMarkList. Example: marks A and B, both on farm 5,
	 * post the JSON of [A, B] with farmsId 5. An empty list posts the JSON of an empty list with
	 * farmsId 0.
	 */
	public void createMarksBatch(List<EarMarkBean> earMarkBeanList, SuccessListener successListener, FailureListener failureListener) {
		if (earMarkBeanList != null) {
			List<String> list = new ArrayList<>();
			long farmsId = 0;
			for (EarMarkBean earMark : earMarkBeanList) {
				list.add(earMark.getMarkNumber());
				// This value is overwritten on each pass, so only the last mark's farm id is sent,
				// and a list spanning several farms carries that single id.
				farmsId = earMark.getFarmsId();
			}
			String markNumbers = GsonUtil.obj2Json(list);
			Map<String, Object> params = new HashMap<>();
			params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
			params.put("pampasCall", "app.biz.EarMarks.batch.list.create");
			params.put("earMarkList", markNumbers);
			params.put("farmsId", farmsId);
			new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).post();
		}
	}

	/**
	 * Sends the id as factoryOrPointId together with the numeric markType and the role. setCache
	 * receives the operation name as its key.
	 */
	public void getDeathMarks(long factoryOrPointId, int markType, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("factoryOrPointId", factoryOrPointId);
		params.put("markType", markType);
		params.put("pampasCall", "app.djtCorpseMarkNumbers.selectMarkNumberByFarmOrPointId");
		params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).setCache("app.djtCorpseMarkNumbers.selectMarkNumberByFarmOrPointId", 604800000L).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * markType goes out as a String here, unlike the int in getDeathMarks. No caching is
	 * requested.
	 */
	public void getOriginDetailByEarMark(String markNumber, String markType, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("pampasCall", "trace.by.mark.number");
		params.put("markNumber", markNumber);
		params.put("markType", markType);
		params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * Same shape as getOriginDetailByEarMark, but the lookup uses the quarantine certificate
	 * number instead of a mark number.
	 */
	public void getOriginIdByQuarantNumber(String quarantineCertNumber, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("pampasCall", "trace.breed.report.id.by.number");
		params.put("quarantineCertNumber", quarantineCertNumber);
		params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * Calls the same operation as getMarksByFarm, but always sends farmsId, even when it is 0. It
	 * also takes pageSize from the caller and adds the role code.
	 */
	@Override
	public void getMarksForSelect(int pageNum, int pageSize, long farmId, String statusList, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> map = new HashMap<>();
		map.put("pampasCall", "app.biz.earMarks.farms.status.paging");
		map.put("farmsId", farmId);
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);
		map.put("statusList",statusList);
		map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		new RetrofitUtil().setParams(OtherUtil.getParams(map)).setCache("app.biz.earMarks.farms.status.paging", 604800000L).Success(successListener).Failure(failureListener).get();
	}
}
