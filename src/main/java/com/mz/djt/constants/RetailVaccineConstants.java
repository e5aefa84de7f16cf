/*
 * Maps retail vaccine int codes to display labels, both for dosage units and for stock in/out
 * types.
 */
package com.mz.djt.constants;

import java.util.HashMap;
import java.util.Map;

public class RetailVaccineConstants {

    /**
     * 疫苗接种量单位
     * @return
     */
    public static Map<Integer, String> getVaccineUnitMap() {
        // A new HashMap is built on every call, so a caller may change the returned map without
        // affecting later calls.
        Map<Integer, String> vaccineUnitMap = new HashMap<>();
        vaccineUnitMap.put(1, "万头份");
        vaccineUnitMap.put(2, "万羽份");
        vaccineUnitMap.put(3, "万毫升");
        return vaccineUnitMap;
    }

    public static String getVaccineUnitValue(int type) {
        String unitValue = "";
        Map<Integer, String> vaccineUnitMap = getVaccineUnitMap();
        unitValue = vaccineUnitMap.get(type);
        // Codes outside 1 to 3, such as 5, get null from the map and fall back to an empty string,
        // so callers never receive null.
        if (unitValue == null) {
            unitValue = "";
        }
        return unitValue;
    }

    /**
     * 疫苗出入库类型
     * @return
     */
    public static Map<Integer, String> getVaccineStoreType(){
            Map<Integer, String> vaccineStoreType = new HashMap<>();
            vaccineStoreType.put(1, "调拨入库");
            vaccineStoreType.put(2, "调拨出库");
            vaccineStoreType.put(3, "免疫出库");
            vaccineStoreType.put(4, "手动出库");
            return vaccineStoreType;
    }

    public static String getVaccineStoreType(int type) {
        String StoreTypeValue = "";
        Map<Integer, String> vaccineStoreType = getVaccineStoreType();
        StoreTypeValue = vaccineStoreType.get(type);
        // The same fallback applies here: any type other than 1 to 4 yields an empty string.
        if (StoreTypeValue == null) {
            StoreTypeValue = "";
        }
        return StoreTypeValue;
    }
}
