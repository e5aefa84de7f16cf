/*
 * Fetches per-farm statistics (a stock count, an immunization count and an earmark list) for a
 * retail farm, each through one get() request built from a farmsId, the remote method name and the
 * session id. The class is a lazily created singleton reached through getInstance, and it holds no
 * state besides that instance.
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

public class RetailDetailModel {
    private static RetailDetailModel instance;

    private RetailDetailModel() {
    }

    public static RetailDetailModel getInstance(){
        // The outer check skips locking once the instance exists; the inner check inside the
        // synchronized block stops two threads that both saw null from each creating one.
        if (instance==null){
            synchronized (RetailDetailModel.class){
                if (instance==null){
                    instance=new RetailDetailModel();
                }
            }
        }
        return instance;
    }


    /**
     * The three getters send the same fields and differ only in the pampasCall value; farmsId is
     * sent even when it is 0.
     */
    public void getStock(long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("farmsId", farmsId);
        maps.put("pampasCall", "app.cdc.retail.statis.farms.cunlan.count");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    public void getImmune(long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("farmsId", farmsId);
        maps.put("pampasCall", "app.cdc.retail.statis.farms.immune.count");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    public void getMark(long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("farmsId", farmsId);
        maps.put("pampasCall", "app.cdc.retail.statis.farms.immune.earmark.list");
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }


}
