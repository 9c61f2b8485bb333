/*
 * Reads the device model and OS release from Build and the app's version name from the package
 * manager into one DeviceInfo.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * Facts about the device and the installed app.
 */
public class AppUtils {

    public static class DeviceInfo {
        public final String model;
        public final String osVersion;
        public final String appVersion;

        /**
         * Package-private, so code outside this package gets a DeviceInfo through getDeviceInfo.
         */
        DeviceInfo(String model, String osVersion, String appVersion) {
            this.model = model;
            this.osVersion = osVersion;
            this.appVersion = appVersion;
        }
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        // Stays empty when the package lookup throws, so a DeviceInfo is still returned.
        String appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DeviceInfo(Build.MODEL, Build.VERSION.RELEASE, appVersion);
    }
}
