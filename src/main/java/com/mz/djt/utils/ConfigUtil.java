/*
 * Answers feature flags from the configuration map in MapConstants.
 */
package com.mz.djt.utils;

import com.mz.djt.constants.MapConstants;

import java.util.Map;

/**
 * 按县配置（app.sys.config.by.county 的 configure）开关的功能模块
 */
public class ConfigUtil {

    /**
     * 是否有屠宰模块（配置项 butcherModule 为 1）
     */
    public static boolean hasButcherModule() {
        return isOn("butcherModule");
    }

    /**
     * 是否有牛档案（配置项 cowArchives 为 1）
     */
    public static boolean hasCowArchives() {
        return isOn("cowArchives");
    }

    private static boolean isOn(String key) {
        Map<String, Integer> configurationMap = MapConstants.getConfigurationMap();
        // Returns false when the map or the key is absent, and only the value 1 counts, so 0 and 2
        // both mean off.
        return null != configurationMap && null != configurationMap.get(key) && configurationMap.get(key) == 1;
    }
}
