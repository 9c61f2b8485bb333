/*
 * Logging entry points with empty bodies, so every call discards its arguments; debugEnabled is
 * not read here.
 */
package cn.telvano.guide.redcloudsystem.util;

public class LogUtil {

    public static boolean debugEnabled;

    public static final void logInfo(String msg) {
    }

    public static final void logPair(String key, String value) {
    }

    public static final void logDebug(String msg) {
    }
}
