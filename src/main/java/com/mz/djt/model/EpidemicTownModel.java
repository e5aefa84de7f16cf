/*
 * Sends immunization and livestock stock summary queries at town and county level through one
 * shared object reached by getInstance. Each query pages with the caller's pageNum and pageSize,
 * adds the stored session id as "sid" and a "pampasCall" name, and issues a get through a new
 * RetrofitUtil. The two town-level calls treat 0 as no filter for their ids, while the
 * county-level calls always send userId. The object holds no state besides the singleton
 * reference.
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

public class EpidemicTownModel {


    /**
     * Set lazily by getInstance; the constructor is private, so getInstance is the only way to
     * obtain the model.
     */
    private static EpidemicTownModel instance;

    private EpidemicTownModel() {

    }

    /**
     * Checks instance once without locking and again inside the class lock; the second check stops
     * a thread that waited on the lock from creating another instance, and later calls skip the
     * lock.
     */
    public static EpidemicTownModel getInstance() {
        if (instance == null) {
            synchronized (EpidemicTownModel.class) {
                if (instance == null) {
                    instance = new EpidemicTownModel();
                }
            }
        }
        return instance;
    }


    /**
     * A vetId or townId of 0 is left out of the map, and vetId goes out under the key "userId".
     * Example: (1, 10, 0, 5) sends pageNum 1, pageSize 10 and townId 5 but no userId.
     */
    public void getVillageVetList(int pageNum, int pageSize, long vetId, long townId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (vetId != 0) {
            map.put("userId", vetId);
        }
        if (townId != 0) {
            map.put("townId", townId);
        }


        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.immune.sum.by.vac.user.paging.for.gov.town");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * userId has no 0 check, so it is always sent.
     */
    public void getTownImmuneList(int pageNum, int pageSize, long userId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", userId);


        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        // Differs from the town-level immune call only in this operation name and in having no
        // townId filter.
        map.put("pampasCall", "app.cdc.immune.sum.by.vac.user.paging.for.gov.county");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


    /**
     * Same optional-filter rule as getVillageVetList, against the farm stock summary operation.
     */
    public void getVillageStockList(int pageNum, int pageSize, long vetId, long townId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (vetId != 0) {
            map.put("userId", vetId);
        }

        if (townId != 0) {
            map.put("townId", townId);
        }

        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.farm.stock.sum.by.vac.user.paging.for.gov.town");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


    /**
     * County-level stock list. Like getTownImmuneList, it sends userId every time.
     */
    public void getTownStockList(int pageNum, int pageSize, long userId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", userId);


        map.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall", "app.cdc.farm.stock.sum.by.vac.user.paging.for.gov.county");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }


}
