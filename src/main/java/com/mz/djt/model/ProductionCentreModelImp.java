/*
 * Implements the farm record operations. Each call builds a fresh parameter map, adds the session
 * id read from preferences and a pampasCall operation name, encodes the map with
 * OtherUtil.getParams, and sends it through a new RetrofitUtil with the caller's listeners. Reads
 * use GET, and the three createOrUpdate methods use POST with the serialized record, the target
 * status and a caller-chosen operation name. Some reads also call setCache keyed by their
 * operation name. The government queries add the stored role code and drop any filter passed as
 * zero. Nothing is stored on the instance, so calls are independent and may come in any order.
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

public class ProductionCentreModelImp implements ProductionCenterModel {


    @Override
    public void getProductionRecord(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("farmId", farmId);
        paramsMap.put("status", status);
        // Page size goes in as the String "20", while the government queries below put an int, so
        // the value type in the map differs between these two groups.
        paramsMap.put("pageSize", "20");
        paramsMap.put("pageNum", pageNum);
        // The session id is reread on every call, so the request carries whatever sessionId
        // preferences hold at that moment.
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsproduction.selectListByStatus");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


    @Override
    public void getFeedRecord(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("farmId", farmId);
        paramsMap.put("status", status);
        paramsMap.put("pageSize", "20");
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsfeed.selectListByStatus");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .setCache("app.farmrecords.farmrecordsfeed.selectListByStatus", 1000 * 60 * 60 * 24 * 7)
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getDrugsRecord(long farmId, String status, int pageNum, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("farmId", farmId);
        paramsMap.put("status", status);
        paramsMap.put("pageSize", "20");
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsdrugs.selectListByStatus");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .setCache("app.farmrecords.farmrecordsdrugs.selectListByStatus", 1000 * 60 * 60 * 24 * 7)
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Not cached, unlike the third-animal-type lookup below, which sends the same farmId under a
     * different operation name.
     */
    @Override
    public void getQuantityChange(long farmId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("farmId", farmId);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsproduction.selectQuantityChangeByFarmId.secondAnimalType");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getNoStateQuantity(long farmId, int breedThirdType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("farmId", farmId);
        // breedThirdType is sent even when it is zero; this method has no zero-means-absent rule.
        paramsMap.put("breedThirdType", breedThirdType);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.product.sum.change.quantity.by.breed.third.type");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .setCache("app.product.sum.change.quantity.by.breed.third.type", 1000 * 60 * 60 * 24 * 7)
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getStablesByFarmId(long farmId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("farmId", farmId);
        // Asks for page 1 with a page size of 10000, so one request returns the farm's stables up
        // to that count. Stables beyond 10000 are not in this single page.
        paramsMap.put("pageSize", 10000);
        paramsMap.put("pageNum", 1);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.Stables.findByFarmId");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .setCache("app.Stables.findByFarmId", 1000 * 60 * 60 * 24 * 7)
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getThirdAnimalByFarmId(long farmId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("farmId", farmId);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsproduction.selectQuantityChangeByFarmId.thirdAnimalType");

        // Cached with the same span as the other cached reads, although the second-animal-type
        // query for the same farm is not.
        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .setCache("app.farmrecords.farmrecordsproduction.selectQuantityChangeByFarmId.thirdAnimalType", 1000 * 60 * 60 * 24 * 7)
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getDictionary(SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "get.sys.getDictionary");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void createOrUpdateProductionRecord(String farmRecordsProduction, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The record is passed through as an already serialized string under
        // farmRecordsProduction; this method neither builds nor checks it.
        paramsMap.put("farmRecordsProduction", farmRecordsProduction);
        paramsMap.put("toStatus", toStatus);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // The operation name comes from the caller, so this one POST path serves whichever create
        // or update operation the caller names.
        paramsMap.put("pampasCall", pampasCall);

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void createOrUpdateFeedRecord(String farmRecordsFeed, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Differs from the production write only in the key farmRecordsFeed.
        paramsMap.put("farmRecordsFeed", farmRecordsFeed);
        paramsMap.put("toStatus", toStatus);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", pampasCall);

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    @Override
    public void createOrUpdateDrugsRecord(String farmRecordsDrugs, String toStatus, String pampasCall, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Only the key farmRecordsDrugs differs from the other two writes.
        paramsMap.put("farmRecordsDrugs", farmRecordsDrugs);
        paramsMap.put("toStatus", toStatus);
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", pampasCall);

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }

    /**
     * Builds the same key set as the feed and drug government lists; only the pampasCall differs.
     */
    @Override
    public void getProductionDataForGov(int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageNum", pageNum);
        // Government lists use 16 rows per page, sent as an int, while the farm-side lists use the
        // String "20".
        paramsMap.put("pageSize", 16);
        // Each filter treats zero as "not given" and is omitted. For example, fromDate 0, toDate
        // t, farmId 0 and breedSecondType 3 send only toDate (t formatted by
        // DateUtil.getYYYY_MM_DD) and breedSecondType=3, together with pageNum, pageSize, role,
        // sid and pampasCall.
        if (fromDate != 0) {
            paramsMap.put("fromDate", DateUtil.getYYYY_MM_DD(fromDate));
        }
        if (toDate != 0) {
            paramsMap.put("toDate", DateUtil.getYYYY_MM_DD(toDate));
        }
        if (farmId != 0) {
            paramsMap.put("farmId", farmId);
        }
        if (breedSecondType != 0) {
            paramsMap.put("breedSecondType", breedSecondType);
        }
        // In this class, the stored role code is added only by the four government queries.
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsproduction.selectByFarmIdAndDate");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getProductionTotalDataForGov(long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // No paging and no dates here. With farmId and breedSecondType both zero, only role, sid
        // and the operation name are sent.
        if (farmId != 0) {
            paramsMap.put("farmId", farmId);
        }
        if (breedSecondType != 0) {
            paramsMap.put("breedSecondType", breedSecondType);
        }
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsproduction.selectQuantityChangeGov");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getFeedListForGov(int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener) {
        // Follows the same filter and paging rules as getProductionDataForGov; only the operation
        // name differs.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("pageSize", 16);
        if (fromDate != 0) {
            paramsMap.put("fromDate", DateUtil.getYYYY_MM_DD(fromDate));
        }
        if (toDate != 0) {
            paramsMap.put("toDate", DateUtil.getYYYY_MM_DD(toDate));
        }
        if (farmId != 0) {
            paramsMap.put("farmId", farmId);
        }
        if (breedSecondType != 0) {
            paramsMap.put("breedSecondType", breedSecondType);
        }
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecors.farmrecordsfeed.selectByFarmIdAndDate");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    @Override
    public void getDrugListForGov(int pageNum, long fromDate, long toDate, long farmId, int breedSecondType, SuccessListener successListener, FailureListener failureListener) {
        // Same rules again, applied to drug records.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("pageSize", 16);
        if (fromDate != 0) {
            paramsMap.put("fromDate", DateUtil.getYYYY_MM_DD(fromDate));
        }
        if (toDate != 0) {
            paramsMap.put("toDate", DateUtil.getYYYY_MM_DD(toDate));
        }
        if (farmId != 0) {
            paramsMap.put("farmId", farmId);
        }
        if (breedSecondType != 0) {
            paramsMap.put("breedSecondType", breedSecondType);
        }
        paramsMap.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        paramsMap.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        paramsMap.put("pampasCall", "app.farmrecords.farmrecordsdrugs.selectByFarmIdAndDate");

        RetrofitUtil retrofitUtil = new RetrofitUtil();
        retrofitUtil.setParams(OtherUtil.getParams(paramsMap))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


}
