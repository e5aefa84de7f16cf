/*
 * Wraps one private SharedPreferences file that stores only strings. One editor is created per
 * instance and shared by all writes. Every write calls commit, so it is saved synchronously before
 * the method returns. get turns a missing key into "", and initSharePreferences relies on this to
 * seed defaults.
 */
package com.mz.djt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mz.djt.ImApplication;

import java.util.Map;

/**
 * PreferencesUtil
 * <p>
 * 保存本地配置项
 */

public class PreferencesUtil {
    private String name = "djt_Content";
    private int mode = Context.MODE_PRIVATE;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public PreferencesUtil(Context context) {
        sp = context.getSharedPreferences(name, mode);
        editor = sp.edit();
    }

    /**
     * All entries go into a single commit, so they are saved together.
     */
    public void add(Map<String, String> params) {
        for (String key : params.keySet()) {
            editor.putString(key, params.get(key));
        }
        editor.commit();
    }

    public void deleteAll() throws Exception {
        editor.clear();
        editor.commit();
    }

    public void delete(String key) {
        editor.remove(key);
        editor.commit();
    }

    public String get(String key) {
        if (sp != null) {
            // A missing key reads as "", the same as a key stored as "".
            return sp.getString(key, "");
        } else {
            return "";
        }
    }

    public void put(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void initSharePreferences() {
        // Each default is written only when the stored value is missing or empty. Keys whose
        // default is "" are therefore rewritten as "" on every call.
        if (TextUtils.isEmpty(get("isLogin"))) {
            put("isLogin", "false");
        }

        if (TextUtils.isEmpty(get("isFirstOpen"))) {
            put("isFirstOpen", "true");
        }

        if (TextUtils.isEmpty(get("loginInfo"))) {
            put("loginInfo", "");
        }

        if (TextUtils.isEmpty(get("userInfo"))) {
            put("userInfo", "");
        }
        if (TextUtils.isEmpty(get("versionCode"))) {
            put("versionCode", AppUtil.getVersionCode(ImApplication.mAppContext));
        }
        if (TextUtils.isEmpty(get("versionName"))) {
            put("versionName", AppUtil.getVersionName(ImApplication.mAppContext));
        }
        if (TextUtils.isEmpty(get("approleCode"))) {
            put("approleCode", "");
        }
        if (TextUtils.isEmpty(get("approleName"))) {
            put("approleName", "");
        }
        if (TextUtils.isEmpty(get("dictionary"))) {
            put("dictionary", "");
        }
    }
}
