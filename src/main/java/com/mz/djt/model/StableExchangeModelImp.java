/*
 * Sends livestock stable-transfer requests: lookup by id, a paged list per farm, and creation of a
 * transfer record. Each method builds a fresh parameter map with the stored session id and a
 * pampasCall route, then sends it through a new RetrofitUtil with the caller's listeners. Lookups
 * use get() and creation uses post().
 */
package com.mz.djt.model;

import android.support.annotation.NonNull;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.StableExchangeBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class StableExchangeModelImp implements StableExchangeModel {
    @Override
    public void getExchangeById(int id, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.FarmStableRecord.findById");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void getExchangeList(int pageNum, long farmId, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size here is 16, unlike the 20 used by the sale lists, so pageNum 2 covers the
        // server's second block of 16 records.
        params.put("pageSize", 16);
        params.put("farmId", farmId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.FarmStableRecord.selectByFarmId");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void createExchange(@NonNull StableExchangeBean farmStableRecord, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        // The bean is turned into a JSON string with GsonUtil so it travels as a single parameter
        // value.
        params.put("farmStableRecord", GsonUtil.obj2Json(farmStableRecord));
        // The file list is always sent as the literal empty JSON array, so no attachments go with
        // a transfer created here.
        params.put("farmRecordsFileList", "[]");
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.FarmStableRecord.changStable");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }
}
