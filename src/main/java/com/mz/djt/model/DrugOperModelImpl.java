/*
 * Implements DrugOperModel with one server call per method. Each method builds a map of its
 * arguments plus the stored session id as "sid" and a "pampasCall" operation name. It passes
 * OtherUtil.getParams(map) to a new RetrofitUtil; create and update use post(), and the list uses
 * get().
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

public class DrugOperModelImpl implements DrugOperModel {
    /**
     * Puts sadmbDto and the status string into the map unchanged and posts them to the create
     * operation.
     */
    @Override
    public void createDrugDucha(String sadmbDto, String tostatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sadmbDto", sadmbDto);
        map.put("tostatus",tostatus );
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.supervision.animalDrugManageBusiness.creat");
        new RetrofitUtil().setParams(OtherUtil.getParams(map)).Success(successListener).Failure(failureListener).post();
    }

    /**
     * Requests one page of records with the page size fixed at 16, not the 20 used by the drug
     * record and stock lookups.
     */
    @Override
    public void queryList(int pageNum,SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",16 );
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.supervision.animalDrugManageBusiness.select.page");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .get();
    }

    /**
     * Posts sadmbDto with toStatus to the update operation, using whatever session id preferences
     * hold at call time.
     */
    @Override
    public void updateDrug(String sadmbDto, String toStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("sadmbDto", sadmbDto);
        map.put("toStatus", toStatus);
        map.put("sid",new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        map.put("pampasCall","app.supervision.animalDrugManageBusiness.update");
        new RetrofitUtil()
                .setParams(OtherUtil.getParams(map))
                .Success(successListener)
                .Failure(failureListener)
                .post();
    }
}
