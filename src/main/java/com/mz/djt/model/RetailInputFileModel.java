/*
 * Sends retail farm material records: a paged list for one farm and the creation of one record.
 * Each is built as a parameter map, passed through OtherUtil.getParams and sent with the
 * RetrofitUtil builder, with results going to the listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.RetailInputFileBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class RetailInputFileModel {
    public void getInputPaging(int pageNum, long farmsId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // farmsId is always sent, even when it is 0, and the page size is fixed at 16.
        maps.put("farmsId", farmsId);
        maps.put("pageNum", pageNum);
        maps.put("pageSize", 16);
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        maps.put("pampasCall", "app.cdc.retail.farms.material.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).get();
    }

    public void createInputFile(RetailInputFileBean bean, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> maps = new HashMap<>();
        // The whole bean is serialized to JSON under "retailMaterial" with no properties removed,
        // then sent with post().
        maps.put("retailMaterial", GsonUtil.obj2Json(bean));
        maps.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        maps.put("pampasCall", "app.cdc.retail.farms.material.create");
        new RetrofitUtil().setParams(OtherUtil.getParams(maps))
                .Success(successListener)
                .Failure(failureListener).post();
    }
}
