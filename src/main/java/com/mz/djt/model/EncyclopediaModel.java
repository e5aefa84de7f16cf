/*
 * Contract for think-tank and video content: for each kind, a node fetch, a paged list fetch and a
 * parser that turns a JSON array string into beans.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.ThinkTankBean;
import com.mz.djt.bean.ThinkTankSectionBean;

import java.util.List;

public interface EncyclopediaModel {

    void getThinkTank(int nodeId, SuccessListener successListener, FailureListener failureListener);
    List<ThinkTankSectionBean> jsonThinkTankData(String json);
    void getThinkTankList(int nodeId, String type, int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener);

    void getVideo(int nodeId, SuccessListener successListener, FailureListener failureListener);
    List<ThinkTankBean> jsonVieoData(String json);
    void getVideoList(int nodeId, int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener);
}
