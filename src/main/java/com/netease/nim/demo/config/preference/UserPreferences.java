package com.netease.nim.demo.config.preference;

import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings, kept with the app's other preferences.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "nimNotificationToggle";
    private static final String KEY_STATUS_BAR_CONFIG = "nimStatusBarConfig";

    /**
     * Whether new IM messages are announced; on until turned off.
     */
    public static boolean getNotificationToggle() {
        return BaseApplication.getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Null until settings have been saved.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = BaseApplication.getString(KEY_STATUS_BAR_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        BaseApplication.putString(KEY_STATUS_BAR_CONFIG, config == null ? null : new Gson().toJson(config));
    }
}
