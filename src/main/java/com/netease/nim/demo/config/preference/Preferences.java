package com.netease.nim.demo.config.preference;

import cn.telvano.guide.redcloudsystem.base.BaseApplication;

/**
 * The IM (Yunxin) account and token of the last successful IM login, kept with the app's other
 * preferences.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "yunxinId";
    private static final String KEY_USER_TOKEN = "yxToken";

    public static void saveUserAccount(String account) {
        BaseApplication.putString(KEY_USER_ACCOUNT, account);
    }

    /**
     * Null until an IM login has succeeded.
     */
    public static String getUserAccount() {
        return BaseApplication.getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        BaseApplication.putString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return BaseApplication.getString(KEY_USER_TOKEN, null);
    }
}
