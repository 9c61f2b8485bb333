package cn.telvano.guide.redcloudsystem.util;

import java.io.UnsupportedEncodingException;

/**
 * Pinyin initials without a pinyin dictionary. The 3755 common characters of GB2312 level 1 are
 * stored in pinyin order, so the GB2312 code of such a character tells its initial letter.
 */
public class PinyinUtil {

    /** First GB2312 code of each initial letter; the last entry ends the level-1 block. */
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    /**
     * A sort key made of the upper-case pinyin initial of each common Chinese character and the
     * upper-case form of other letters, e.g. "北京" gives "BJ". Characters outside GB2312 level 1
     * (rare characters, symbols) are kept as they are, so they sort after the letters.
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                sb.append(Character.toUpperCase(c));
            } else {
                sb.append(initial(c));
            }
        }
        return sb.toString();
    }

    private static char initial(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < BOUNDS[0] || code >= BOUNDS[BOUNDS.length - 1]) {
            return c;
        }
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= BOUNDS[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
