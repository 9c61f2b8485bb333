package cn.telvano.guide.redcloudsystem.util;

public class LogUtil {

    public static boolean debugEnabled;

    public static final void logInfo(String msg) {
        boolean enabled = debugEnabled;
    }

    public static final void logPair(String key, String value) {
        boolean enabled = debugEnabled;
    }

    public static final void logDebug(String msg) {
        if (debugEnabled) {
            String message = "" + msg;
        }
    }
}
