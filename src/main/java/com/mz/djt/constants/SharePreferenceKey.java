/*
 * Names the keys for values saved in SharedPreferences, such as the login name and password,
 * session id, role, dictionary data and version info.
 */
package com.mz.djt.constants;

/**
 *
 * SharePreferenceKey 常量类
 */

public class SharePreferenceKey {

    /**
     * The string values are the stored keys, so changing one makes data saved under the old text
     * unreachable through the constant.
     */
    public static final String SP_LOGIN_NAME = "loginName";//用户名
    public static final String SP_LOGIN_PASSWORD = "loginPassword";//密码
    public static final String SP_LOGIN_REMEMBER_PASSWORD = "loginRememberPassword";//记住密码
    public static final String SP_LOGIN_ACCOUNTS = "loginAccounts";
    public static final String SP_APPVERSIONCODE = "versionCode";//版本号
    public static final String SP_APPVERSIONNAME = "versionName";//版本名称
    public static final String SP_ISLOGIN = "isLogin";//判断用户是否登陆
    public static final String SP_USERINFO = "userInfo";//用户登陆信息
    /**
     * SP_LOGININFO and SP_USERINFO are distinct keys, so their two entries are stored and read
     * independently.
     */
    public static final String SP_LOGININFO = "loginInfo";

    public static final String SP_APPROLECODE = "approleCode";//权限

    public static final String SP_ISFRISTOPEN = "isFirstOpen";//true代表首次打开

    public static final String SP_APPROLENAME = "approleName";

    public static final String SP_ENTERPRY = "enterpry";

    public static final String SP_SESSIONID = "sessionId";//会话ID
    public static final String SP_CONFIGURATION_FILE = "configurationFile";//配置文件
    public static final String SP_DICTIONARY_VERSION = "dictionaryVersion";//码表版本号
    public static final String SP_DICTIONARY = "dictionary";//码表数据
    public static final String SP_ID_CARDS = "idCards";//存储用户登录过的身份证
}
