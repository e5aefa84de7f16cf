/*
 * Small text helpers: the shared delete-prompt labels, null-to-empty normalising, a phone length
 * check, and reading an asset file into one string.
 */
package com.mz.djt.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * MyTextUtil
 * 用于处理各种文本
 */

public class MyTextUtil {
    public static final String DELETE_BUTTON_TEXT = "确定";
    public static final String DELETE_TEXT = "确认删除？";

    public static String checkText(String s) {
        if (TextUtils.isEmpty(s)) return "";
        return s;
    }

    /**
     * Only the length is checked, so any non-empty string of exactly 11 characters, digits or not,
     * passes.
     */
    public static boolean checkMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else if (phone.length() != 11) {
            return false;
        }
        return true;
    }


    public static String getJson(Context context, String filename) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(filename), "utf-8"));
            String line;
            // Lines are joined with no separator, so line breaks are dropped. This is harmless for
            // JSON but changes text that spans several lines.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                }
            }
        }
        // On an IOException the text read so far is returned, and if the asset couldn't be opened
        // that is "".
        return stringBuilder.toString();
    }
}
