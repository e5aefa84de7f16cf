/*
 * Fetches think-tank and video content from a fixed news host and parses the returned JSON arrays
 * into beans for list screens. The four fetch methods build a path from the node id and paging
 * numbers and send no session id or pampasCall. Each one calls setUrl and setCache with the URL
 * itself as the key and the same 604800000L value, then getNews. The two parsers read each array
 * element's type, animalType and kv_map and turn every map entry into a bean. They return null
 * when any JSON step fails.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.mz.djt.bean.ThinkTankBean;
import com.mz.djt.bean.ThinkTankSectionBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncyclopediaModelImp implements EncyclopediaModel {
    /**
     * Because the URL is also the cache key, each nodeId gets its own cache entry.
     */
    @Override
    public void getThinkTank(int nodeId, SuccessListener successListener, FailureListener failureListener) {
        String url = "http://news.vetcloud.example:6001/thinktank/app/home/" + nodeId;
        new RetrofitUtil()
                .setUrl(url)
                .setCache(url, 604800000L)
                .Success(successListener)
                .Failure(failureListener)
                .getNews();

    }

    /**
     * Builds a flat list for a sectioned view. For each array element it adds a header bean with
     * the title, then a fixed first item labelled "全部" with value "0", then one item per kv_map
     * entry, all sharing the element's type and animalType. Example:
     * [{"type":"a","animalType":2,"title":"T","kv_map":{"k":"v"}}] yields header T, item (a, 2,
     * 全部, 0) and item (a, 2, k, v).
     */
    @Override
    public List<ThinkTankSectionBean> jsonThinkTankData(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<ThinkTankSectionBean> beanList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Missing fields fall back to "", 0 and "", so an element without them still
                // yields a header and the fixed item.
                String type = "";
                int animalType = 0;
                String title = "";

                JSONObject object = jsonArray.getJSONObject(i);
                if (object.has("type")) {
                    type = object.getString("type");
                }
                if (object.has("animalType")) {
                    animalType = object.getInt("animalType");
                }
                if (object.has("title")) {
                    title = object.getString("title");
                }
                ThinkTankSectionBean sectionBean1 = new ThinkTankSectionBean(true, title);
                // This fixed item is added even when kv_map is absent or empty.
                ThinkTankSectionBean sectionBean2 = new ThinkTankSectionBean(new ThinkTankBean(type, animalType, "全部", "0"));
                beanList.add(sectionBean1);
                beanList.add(sectionBean2);

                if (object.has("kv_map")) {

                    JSONObject kv_map_Object = object.getJSONObject("kv_map");
                    // Entries appear in the order keys() yields them, and each value is read with
                    // getString.
                    Iterator keys = kv_map_Object.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        String value = kv_map_Object.getString(key);

                        ThinkTankSectionBean sectionBean = new ThinkTankSectionBean(new ThinkTankBean(type, animalType, key, value));
                        beanList.add(sectionBean);

                    }
                }

            }

            return beanList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * nodeId, type, pageNum and pageSize are joined into the path as plain text in that order, and
     * each combination is its own cache key.
     */
    @Override
    public void getThinkTankList(int nodeId, String type, int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        String url = "http://news.vetcloud.example:6001/thinktank/app/list/" + nodeId + "/" + type + "/" + pageNum + "/" + pageSize;
        new RetrofitUtil()
                .setUrl(url)
                .setCache(url, 604800000L)
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * Same fetch pattern as getThinkTank, against the video node list path.
     */
    @Override
    public void getVideo(int nodeId, SuccessListener successListener, FailureListener failureListener) {
        String url = "http://news.vetcloud.example:6001/video/app/nodelist/" + nodeId;
        new RetrofitUtil()
                .setUrl(url)
                .setCache(url, 604800000L)
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * Paged video list; unlike getThinkTankList, the path has no type segment.
     */
    @Override
    public void getVideoList(int nodeId, int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        String url = "http://news.vetcloud.example:6001/video/app/list/" + nodeId + "/" + pageNum + "/" + pageSize;
        new RetrofitUtil()
                .setUrl(url)
                .setCache(url, 604800000L)
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * Works like jsonThinkTankData but adds no header and no fixed 全部 item, and it ignores title,
     * so an element without kv_map adds nothing. Example: the same input yields only (a, 2, k, v).
     */
    @Override
    public List<ThinkTankBean> jsonVieoData(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<ThinkTankBean> beanList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String type = "";
                int animalType = 0;

                JSONObject object = jsonArray.getJSONObject(i);
                if (object.has("type")) {
                    type = object.getString("type");
                }
                if (object.has("animalType")) {
                    animalType = object.getInt("animalType");
                }

                if (object.has("kv_map")) {

                    JSONObject kv_map_Object = object.getJSONObject("kv_map");
                    Iterator keys = kv_map_Object.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        String value = kv_map_Object.getString(key);
                        ThinkTankBean thinkTankBean = new ThinkTankBean(type, animalType, key, value);
                        beanList.add(thinkTankBean);

                    }
                }

            }

            return beanList;
        } catch (JSONException e) {
            // As in jsonThinkTankData, one bad element turns the whole result into null.
            e.printStackTrace();
            return null;
        }

    }

}
