/*
 * Implements MoveRecordModel by building a parameter map with the stored session id and a
 * pampasCall operation, wrapping it with OtherUtil.getParams, and sending it through RetrofitUtil.
 * Results arrive only through the listeners. Record writes are sent as POST requests and every
 * lookup as a GET request. The move list is the one method whose operation and filter parameter
 * name depend on the stored role code.
 */
package com.mz.djt.model;

import android.text.TextUtils;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class MoveRecordModelImp implements MoveRecordModel {


	public void getLogistics(long userId, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", userId);
		params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		params.put("pampasCall", "app.ucenter.factory.harmless.logistics.list");

		new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * recordJson must already be serialized. It goes as a single string under
	 * harmlessDeportationRecord, and the caller's pampsCall picks the operation.
	 */
	public void createOrUpdateTransferRecord(String recordJson, String pampsCall,
			SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> map = new HashMap<>();
		map.put("harmlessDeportationRecord", recordJson);
		map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		map.put("pampasCall", pampsCall);
		new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).post();
	}

	public void getTransferRecordById(long id, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		map.put("pampasCall", "app.djtHarmlessDeportationRecords.selectById");
		new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * The id is sent under factoryOrPointId, the same name getCorpseStatistics uses, together with
	 * both breed type codes.
	 */
	public void getTransferRecordDeathStock(long farmId, int breedSecondType, int breedThirdType, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> map = new HashMap<>();
		map.put("factoryOrPointId", farmId);
		map.put("breedSecondType", breedSecondType);
		map.put("breedThirdType", breedThirdType);
		map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		map.put("pampasCall", "app.corpseStoreHouses.selectCorpseTotal");
		new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
	}

	@Override
	public void getMoveListForFarm(String fromDate, String toDate, long pointsCode, String status, int pageNum, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> map = new HashMap<>();
		// The stored role code is parsed with Integer.valueOf, so a stored value that is not a
		// number throws NumberFormatException before any request is made.
		int roleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		// Roles other than farm manager, farm staff and collection point use
		// selectCollectReportsGov and filter by logisticsCompaniesId. Those three roles use
		// selectByStatus and filter by companyId. A pointsCode of -1 means no company filter in
		// either case. Example: a FARM_STAFF user with pointsCode 12 gets selectByStatus and
		// companyId 12.
		if (roleCode != RoleEnum.FARM_MANAGER.getRoleCode()
				&& roleCode != RoleEnum.FARM_STAFF.getRoleCode()
				&& roleCode != RoleEnum.COLLECTION_POINT.getRoleCode()) {
			map.put("pampasCall", "app.djtHarmlessDeportationRecords.selectCollectReportsGov");
			if (pointsCode != -1L)
				map.put("logisticsCompaniesId", pointsCode);
		} else {
			map.put("pampasCall", "app.djtHarmlessDeportationRecords.selectByStatus");

			if (pointsCode != -1L)
				map.put("companyId", pointsCode);
		}
		// Null or empty dates are left out rather than sent blank.
		if (!TextUtils.isEmpty(fromDate)) {
			map.put("fromDate", fromDate);
		}
		if (!TextUtils.isEmpty(toDate)) {
			map.put("toDate", toDate);
		}
		// The page size is fixed at 20 but sent as a string. The role is sent back as the string
		// form of the parsed code.
		map.put("status", status);
		map.put("pageSize", "20");
		map.put("pageNum", pageNum);
		map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		map.put("role", String.valueOf(roleCode));

		new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
	}

	@Override
	public void getCorpseStatistics(long farmOrPointId, SuccessListener successListener, FailureListener failureListener) {
		Map<String, Object> map = new HashMap<>();
		map.put("factoryOrPointId", farmOrPointId);
		map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
		map.put("pampasCall", "app.corpseStorehouses.selectQuantity");

		new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
	}
}
