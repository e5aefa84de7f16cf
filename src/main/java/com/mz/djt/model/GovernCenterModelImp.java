/*
 * Sends pollution record requests. Each method builds a fresh HashMap, adds the session id read
 * from PreferencesUtil, sets pampasCall, and hands the map to a new RetrofitUtil. The
 * create-or-update call goes out with post() and the rest with get(). The two government queries
 * turn non-zero times into day strings with DateUtil.getYYYY_MM_DD and leave out any filter passed
 * as zero. Nothing is stored on the object, so calls are independent.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class GovernCenterModelImp implements GovernCenterModel {
    /**
     * Page size is fixed at 20 whatever the caller wants, and status is sent as the raw string
     * given.
     */
    @Override
    public void getGovern(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("farmId", farmId);
        map.put("status", status);
        map.put("pageSize", "20");
        map.put("pageNum", pageNum);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordspollution.selectListByStatus");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    @Override
    public void getPollutionAnalysis(long farmId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("farmId", farmId);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordsPollution.pollutionAnalysis");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * The record travels as the caller's ready-made string, and the caller's method string becomes
     * pampasCall as is.
     */
    @Override
    public void createOrUpdatePollution(String farmRecordsPollution, String toStatus, String method, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("farmRecordsPollution", farmRecordsPollution);
        map.put("toStatus", toStatus);
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", method);
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        // Uses post() rather than get(), as the write requests in HarmlessCenterModelImp also do.
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).post();
    }

    /**
     * Government listing with a page size fixed at 16. Every filter is optional, and zero means
     * leave it out.
     */
    @Override
    public void getPollutionForGov(int pageNum, long startTime, long endTime, long farmId, int animalType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 16);
        // For example, startTime 0, endTime set, farmId 0 and animalType 3 sends pageNum, pageSize
        // 16, toDate, breedSecondType 3, role, sid and pampasCall, with no fromDate or farmId.
        if (startTime != 0) {
            map.put("fromDate", DateUtil.getYYYY_MM_DD(startTime));
        }
        if (endTime != 0) {
            map.put("toDate", DateUtil.getYYYY_MM_DD(endTime));
        }
        if (farmId != 0) {
            map.put("farmId", farmId);
        }
        // animalType is sent under the key breedSecondType. Zero is the no-filter marker, so it is
        // never sent.
        if (animalType != 0) {
            map.put("breedSecondType", animalType);
        }

        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordspollution.selectByFarmIdAndDate");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }

    /**
     * Same filters as getPollutionForGov but without paging. The parameter here is named
     * breedSecondType where the interface says animalType; the value is sent under breedSecondType
     * either way.
     */
    @Override
    public void getPollutionTotalForGov(long startTime, long endTime, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        if (startTime != 0) {
            map.put("fromDate", DateUtil.getYYYY_MM_DD(startTime));
        }
        if (endTime != 0) {
            map.put("toDate", DateUtil.getYYYY_MM_DD(endTime));
        }
        if (farmId != 0) {
            map.put("farmId", farmId);
        }
        if (breedSecondType != 0) {
            map.put("breedSecondType", breedSecondType);
        }

        map.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.farmrecords.farmrecordsPollution.pollutionAnalysisGov");
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).get();
    }
}
