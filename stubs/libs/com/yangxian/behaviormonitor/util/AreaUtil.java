// Stand-in for the behaviormonitor library (com.yangxian.behaviormonitor.util.AreaUtil): keeps the province list in the
// app's database (through LitePal) so it can be read back offline.
package com.yangxian.behaviormonitor.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yangxian.behaviormonitor.entry.ProvinceBean;

import org.litepal.crud.DataSupport;

import java.util.List;

public class AreaUtil {

    /** Replaces the stored provinces with the JSON array [{"value":..,"label":..}, ...]; false if it does not parse. */
    public static boolean handleProvinceResponse(String response) {
        List<ProvinceBean> provinces;
        try {
            provinces = new Gson().fromJson(response, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        if (provinces == null) {
            return false;
        }
        DataSupport.deleteAll(ProvinceBean.class);
        for (ProvinceBean province : provinces) {
            province.save();
        }
        return true;
    }

    /** The stored provinces, empty if none were stored. */
    public static List<ProvinceBean> getProvinceFromDB() {
        return DataSupport.findAll(ProvinceBean.class);
    }
}
