package com.wellenia.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map of a gateway request. The models put the session (sid) and the
 * operation (pampasCall) themselves; getParams and getParam add the request time as "timestamp",
 * getParamNoTime sends the parameters as they are.
 */
public class OtherUtil {

    public static Map<String, Object> getParams(Map<String, Object> params) {
        Map<String, Object> map = getParamNoTime(params);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    public static Map<String, Object> getParam(Map<String, Object> params) {
        return getParams(params);
    }

    public static Map<String, Object> getParamNoTime(Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) map.putAll(params);
        return map;
    }
}
