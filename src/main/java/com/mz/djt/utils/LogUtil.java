/*
 * Both logging overloads have empty bodies, so any call discards its arguments.
 */
package com.mz.djt.utils;

public class LogUtil {

    public static void Log(String s) {
    }

    public static void Log(String TAG, String s) {
    }

}
