package cn.telvano.guide.redcloudsystem.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern; a null or empty pattern means
     * "yyyy-MM-dd".
     */
    public static String formatDate(String pattern, long millis) {
        if (pattern == null || pattern.length() == 0) {
            pattern = DEFAULT_PATTERN;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
