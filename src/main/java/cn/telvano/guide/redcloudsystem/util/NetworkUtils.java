package cn.telvano.guide.redcloudsystem.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.File;

import cn.telvano.guide.redcloudsystem.base.BaseApplication;

/**
 * Network state and installed-version helpers, all on the application context.
 */
public class NetworkUtils {

    private static final int NETTYPE_NONE = 0;
    public static final int NETTYPE_WIFI = 1;
    /** Slow (2G) mobile data. */
    public static final int NETTYPE_MOBILE_2G = 2;
    /** Any faster mobile data (3G, 4G and later). */
    public static final int NETTYPE_MOBILE = 3;
    /** A connection that is neither Wi-Fi nor mobile data, such as Ethernet. */
    public static final int NETTYPE_OTHER = 4;

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True while the active network is connected.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * One of the NETTYPE_* constants for the active connection: Wi-Fi and other unmetered links
     * are 1 and 4, mobile data is 2 (2G) or 3, and no connection is 0.
     */
    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETTYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETTYPE_MOBILE_2G;
                    default:
                        return NETTYPE_MOBILE;
                }
            default:
                return NETTYPE_OTHER;
        }
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The installed versionCode of this app, or 0 when the package manager does not know it.
     */
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed versionName of this app, or "" when the package manager does not know it.
     */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Hands the APK to the system package installer.
     */
    public static void installApk(Context context, File apkFile) {
        FileOpener.view(context, apkFile, "application/vnd.android.package-archive");
    }
}
