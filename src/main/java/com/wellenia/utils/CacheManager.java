package com.wellenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellenia.RetrofitClient;

/**
 * String cache behind RetrofitUtil's setCache: entries live in the app's private preferences, so
 * they outlast the process and serve offline requests.
 */
public class CacheManager {

    private static final String CACHE_NAME = "retrofit_cache";
    private static volatile CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return RetrofitClient.mApplicationContext.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
    }

    public void setCache(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getCache(String key) {
        return preferences().getString(key, null);
    }

    public void removeCache(String key) {
        preferences().edit().remove(key).apply();
    }
}
