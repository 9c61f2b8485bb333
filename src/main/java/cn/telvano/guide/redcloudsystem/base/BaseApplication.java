/*
 * Keeps the application context in a static field and provides typed static get/put calls for
 * preferences. Every value is stored as a string in ConfigStore. The typed puts convert with
 * String.valueOf, and the typed gets parse the stored string back, falling back to the caller's
 * default when the string is missing or does not parse. The static calls depend on onCreate having
 * set the context first.
 */
package cn.telvano.guide.redcloudsystem.base;

import android.app.Application;
import android.content.Context;

import cn.telvano.guide.redcloudsystem.data.ConfigStore;

/**
 * Application base: holds the application context and the static preference calls. Every
 * preference, whichever class it is called through, lives in the one ConfigStore file.
 */
public class BaseApplication extends Application {

    /**
     * Set once in onCreate and read by getContext and store().
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Resolves the store on each call from the saved context.
     */
    private static ConfigStore store() {
        return ConfigStore.getInstance(context);
    }

    /**
     * A null value removes the key, so the next read gives its default.
     */
    public static void putString(String key, String value) {
        if (value == null) {
            store().removeProperties(key);
        } else {
            store().setProperty(key, value);
        }
    }

    public static String getString(String key, String defValue) {
        String value = store().getProperty(key);
        // A missing key yields defValue. A stored empty string is returned as is, not replaced.
        return value == null ? defValue : value;
    }

    public static void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public static int getInt(String key, int defValue) {
        try {
            // The default is passed as a string too, so a missing key parses back to it. A stored
            // value such as "abc" throws NumberFormatException and also gives defValue.
            return Integer.parseInt(getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public static long getLong(String key, long defValue) {
        try {
            return Long.parseLong(getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Boolean.parseBoolean returns true only for "true" in any letter case, so a stored "yes"
        // or "1" reads as false, not as the default.
        String value = getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }
}
