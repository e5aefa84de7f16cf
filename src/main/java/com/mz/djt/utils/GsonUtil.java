/*
 * Converts between JSON text and Java objects with one shared Gson instance, and reads or edits
 * raw JSON trees. getJsonArray and getJsonObject parse text into a tree and return null when the
 * top-level value has another shape. parseList, parseJsonGetNode and removeProperty build on them
 * and turn that null into an empty list, a null node or the unchanged input. Malformed text makes
 * the Gson parser throw rather than return null.
 */
package com.mz.djt.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具类
 */
public class GsonUtil {

    /**
     * Gson is thread-safe, so this one instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static String obj2Json(Object object) {
        return gson.toJson(object);
    }

    public static <T> T json2Obj(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> parseList(String jsonArray, Class<T> cls) {
        return parseJsonArrayList(getJsonArray(jsonArray), cls);
    }

    public static <T> List<T> parseJsonArrayList(JsonArray array, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * 取出 JSON 对象中的一个节点：没有该节点时为 null，值为 null 时为 JsonNull
     */
    public static JsonElement parseJsonGetNode(String json, String node) {
        JsonObject jsonObject = getJsonObject(json);
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.get(node);
    }

    public static JsonArray getJsonArray(String json) {
        JsonElement element = new JsonParser().parse(json);
        // A top-level object, string or number gives null here, so parseList on "{}" returns an
        // empty list.
        return element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static JsonObject getJsonObject(String json) {
        JsonElement element = new JsonParser().parse(json);
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /**
     * 去掉 JSON 对象中的属性
     */
    public static String removeProperty(String json, String... keys) {
        JsonObject jsonObject = getJsonObject(json);
        if (jsonObject == null) {
            // Input that is not an object comes back untouched. Otherwise the result is
            // re-serialized in compact form, and keys that are not present are ignored.
            return json;
        }
        for (String key : keys) {
            jsonObject.remove(key);
        }
        return jsonObject.toString();
    }
}
