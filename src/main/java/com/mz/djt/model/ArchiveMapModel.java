/*
 * Builds query-string URLs for a map service that reports materials by area. Each URL goes to a
 * new RetrofitUtil through setUrl and getNews, rather than as a parameter map the way the record
 * models send theirs. Each method appends its parameters to BASE_URL plus one endpoint path, and
 * material type lists go out as JSON text from GsonUtil.obj2Json. A single shared instance is
 * created on demand by getInstance and dropped by onDestroy.
 */
package com.mz.djt.model;

import android.net.Uri;
import android.text.TextUtils;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

public class ArchiveMapModel {
    // 根据区域获取不同档案 的大数据
    private static final String BASE_URL = "http://archive-map.example:8002";
    private static final String GET_MATERIAL_LIST = "/gunsApi/gis/queryInfoByName"; // 根据关键字查询所有物料
    private static final String ALL_REGIONS = "/gunsApi/gis/queryCountByAreaIdAndType"; // 根据区域id查询更小区域的数量
    private static final String BY_REGION_AND_TYPE = "/gunsApi/gis/queryInfoByAreaIdAndType"; // 根据类型和区域获取所有材料
    public static final String GET_LIST_BY_FILTER = "/gunsApi/gis/queryInfoByAreaIdAndTypeAndName"; // 获取某区域内，某物料列表
    public static final String GET_DETAILS_BY_ID = "/gunsApi/gis/queryDetailByIdAndType"; // 根据材料id和类型获取信息详情
    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built; the unlocked
     * first check in getInstance relies on this.
     */
    private volatile static ArchiveMapModel instance;

    private ArchiveMapModel() {
    }

    /**
     * Double-checked: the outer test skips the lock once an instance exists, and the inner test
     * stops two threads that both saw null from each creating one.
     */
    public static ArchiveMapModel getInstance() {
        if (instance == null) {
            synchronized (ArchiveMapModel.class){
                if (instance == null)
                    instance = new ArchiveMapModel();
            }
        }
        return instance;
    }

    /**
     * 获取区域下一级区域内材料数量的总数
     */
    public void getAllRegions(long regionId, int regionLevel, List<Integer> materialList, SuccessListener successListener, FailureListener failureListener) {
        // Example: regionId 5, regionLevel 2 and materialList [1, 3] give
        // ALL_REGIONS?areaId=5&areaType=2&typeJson=[1,3], assuming obj2Json writes an integer list
        // as a JSON array.
        String url = BASE_URL + ALL_REGIONS + "?areaId=" + regionId + "&areaType=" + regionLevel + "&typeJson=" + GsonUtil.obj2Json(materialList);
        new RetrofitUtil()
                .setUrl(url)
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * 获取指定区域内所有材料的信息
     */
    public void getInfoByAreaAndType(long regionId, int regionLevel, List<Integer> materialList, SuccessListener successListener, FailureListener failureListener) {
        String url = BASE_URL + BY_REGION_AND_TYPE + "?areaId=" + regionId + "&areaType=" + regionLevel + "&typeJson=" + GsonUtil.obj2Json(materialList);
        new RetrofitUtil()
                .setUrl(url)
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * 搜索某个关键字 或 获取 物料列表
     */
    public void getMaterialListByKeyword(String keyword, int pageNum, int pageSize, SuccessListener successListener, FailureListener failureListener) {
        String name = "name";
        String number = "pageNum";
        String size = "pageSize";
        StringBuilder urlBuilder = new StringBuilder(BASE_URL + GET_MATERIAL_LIST);
        urlBuilder.append("?");
        // name is added only for a non-null, non-empty keyword, and its value is percent-encoded,
        // so "a b" becomes a%20b. With an empty keyword, pageNum 1 and pageSize 10, the query is
        // just ?pageNum=1&pageSize=10.
        if (!TextUtils.isEmpty(keyword)) {
            urlBuilder.append(name).
                    append("=").
                    append(Uri.encode(keyword)).
                    append("&");
        }
        // The trailing & written after the keyword joins it to pageNum, so the keyword part has to
        // stay ahead of these appends.
        urlBuilder.append(number).
                append("=").
                append(pageNum).
                append("&").
                append(size).
                append("=").
                append(pageSize);

        new RetrofitUtil()
                .setUrl(urlBuilder.toString())
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * 根据材料Id和类型获取材料的具体信息
     */
    public void getDetailsById(long id, int type, SuccessListener successListener, FailureListener failureListener) {
        // Both values are numbers, so they are appended without encoding.
        String url = BASE_URL + GET_DETAILS_BY_ID + "?id=" + id + "&type=" + type;
        new RetrofitUtil()
                .setUrl(url)
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * 获取某区域内，某物料列表
     */
    public void getListByFilter(String keyword, long areaId, int areaType, List<Integer> materialList, int pageNum, SuccessListener successListener, FailureListener failureListener) {
        String name = "name";
        String number = "pageNum";
        StringBuilder urlBuilder = new StringBuilder(BASE_URL + GET_LIST_BY_FILTER);
        urlBuilder.append("?");
        if (!TextUtils.isEmpty(keyword)) {
            urlBuilder.append(name).
                    append("=").
                    append(Uri.encode(keyword)).
                    append("&");
        }
        // Unlike getMaterialListByKeyword, the page size here is fixed at 32 rather than taken as
        // a parameter.
        urlBuilder.append(number).
                append("=").
                append(pageNum).
                append("&").
                append("areaId").
                append("=").
                append(areaId).
                append("&").
                append("areaType").
                append("=").
                append(areaType).
                append("&").
                append("typeJson").
                append("=").
                append(GsonUtil.obj2Json(materialList)).
                append("&").
                append("pageSize").
                append("=").
                append(32);

        new RetrofitUtil()
                .setUrl(urlBuilder.toString())
                .Success(successListener)
                .Failure(failureListener)
                .getNews();
    }

    /**
     * Clears the shared instance so the next getInstance builds a new one; the object holds no
     * other state.
     */
    public void onDestroy() {
        instance = null;
    }
}
