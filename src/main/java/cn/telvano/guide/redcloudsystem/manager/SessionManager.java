package cn.telvano.guide.redcloudsystem.manager;

import android.content.Context;

import cn.telvano.guide.redcloudsystem.util.AppUtils;

/**
 * Holds what a session needs to know about where it runs: the application context and the
 * device it runs on.
 */
public class SessionManager {

    private static Context context;
    private static AppUtils.DeviceInfo deviceInfo;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void init(AppUtils.DeviceInfo info) {
        deviceInfo = info;
    }
}
