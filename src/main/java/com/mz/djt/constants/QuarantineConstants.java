/*
 * Holds a String key for carrying data and an int code, 666.
 */
package com.mz.djt.constants;

public class QuarantineConstants {
    //携带数据
    public static final  String FLAG="flag";

    public static final  int NEED_REFRESH=666;
}
