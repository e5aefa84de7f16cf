/*
 * Turns an archive type code into its display name.
 */
package com.mz.djt.ui.archives;

import java.util.HashMap;
import java.util.Map;

/**
 * 资料库
 */
public class MaterialMap {

    /**
     * Builds a fresh table on every call; a code without an entry, such as 0 or 16, returns null.
     */
    static String getArchiveTye(int type) {

        Map<Integer, String> map = new HashMap<>();
        map.put(1, "无害化处理厂");
        map.put(2, "屠宰场");
        map.put(3, "动物卫生监督检查站");
        map.put(4, "兽药经营企业");
        map.put(5, "养殖场");
        map.put(6, "猪");
        map.put(7, "牛");
        map.put(8, "羊");
        map.put(9, "鸡");
        map.put(10, "鸭");
        map.put(11, "鹅");
        map.put(12, "指挥部");
        map.put(13, "兽药生产企业");
        map.put(14, "饲料经营企业");
        map.put(15, "饲料生产企业");
        return map.get(type);
    }

}
