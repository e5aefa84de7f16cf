/*
 * Builds the ear-tag prefix from configuration or from the current breeding manager, and decides
 * whether a tag may be typed in by hand.
 */
package com.mz.djt.utils;

import com.mz.djt.ImApplication;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.constants.MapConstants;

import java.util.Map;

/**
 * 操作耳标的方法
 */

public class MarkUtil {
    //在养殖环节做操作指定开头的处理
    public static String getMarkHead() {
        String head = "";
        Map<String, Integer> configurationMap = MapConstants.getConfigurationMap();
        // A configured, non-zero earTagPrefix wins and is returned as its decimal text.
        if (null != configurationMap &&
                null != configurationMap.get("earTagPrefix") &&
                configurationMap.get("earTagPrefix") != 0) {
            return configurationMap.get("earTagPrefix") + "";
        } else {
            if (null != ImApplication.breedManagerBean) {
                BreedManagerBean bean = ImApplication.breedManagerBean;
                // The county id's text must have at least six characters, because substring(0, 6)
                // throws otherwise. Only its first six are kept.
                String citycode = bean.getCountyId() + "";
                citycode = citycode.substring(0, 6);

                int animalType = bean.getAnimalTwoType();
                // Only three-digit types produce a prefix. For example, type 123 with county id
                // 410102001 gives "3" plus "410102", which is "3410102". Any other type leaves
                // head as "".
                if (animalType >= 100 && animalType < 1000) {
                    String shortType = animalType + "";
                    head = shortType.substring(2);
                    head += citycode;
                }
            }
        }
        return head;
    }

    public static boolean markInputable() {
        Map<String, Integer> configurationMap = MapConstants.getConfigurationMap();
        if (null != configurationMap &&
                null != configurationMap.get("earmarkSyncRule")) {
            // True only when earmarkSyncRule is present and equals 0. If the map or the key is
            // missing, the result is false.
            return configurationMap.get("earmarkSyncRule") == 0;
        }
        return false;
    }

    /**
     * 扫描得到的耳标二维码内容转为耳标信息；不是这种JSON的内容（例如只有耳标号）返回null
     */
    public static MarkStructureBean parseScan(String content) {
        try {
            // Any RuntimeException thrown while parsing becomes null, so callers treat null as
            // "not structured tag JSON".
            return GsonUtil.json2Obj(content, MarkStructureBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
