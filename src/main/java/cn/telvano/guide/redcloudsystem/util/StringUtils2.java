package cn.telvano.guide.redcloudsystem.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and conversions for display.
 */
public class StringUtils2 {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 6 to 20 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    /** Chinese characters, letters, digits, the middle dot of names and brackets. */
    private static final Pattern TEXT = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9·()（）]+$");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    private static final Pattern LINE_BREAK_TAG = Pattern.compile("(?i)<br\\s*/?>|</p>|</div>");

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /**
     * True when the text holds only Chinese characters, letters, digits, "·" and brackets.
     */
    public static boolean isValidText(String s) {
        return s != null && TEXT.matcher(s).matches();
    }

    public static int countChar(String s, char c) {
        int count = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == c) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * True when the text has a character from the emoji and pictograph blocks or a variation
     * selector / joiner used to build emoji.
     */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (isEmojiCodePoint(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmojiCodePoint(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // mahjong, cards, emoticons, pictographs, transport, symbols
                || (cp >= 0x2600 && cp <= 0x27BF)  // miscellaneous symbols and dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)  // arrows and stars such as U+2B50
                || (cp >= 0xFE00 && cp <= 0xFE0F)  // variation selectors
                || cp == 0x200D || cp == 0x20E3;   // zero-width joiner, keycap
    }

    /**
     * Date and time as "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * num as a percentage of total with one decimal, e.g. 1 of 3 gives "33.3%"; a total of 0 gives
     * "0%".
     */
    public static String formatPercent(int num, int total) {
        if (total == 0) {
            return "0%";
        }
        return String.format(Locale.US, "%.1f%%", num * 100.0 / total);
    }

    /**
     * Wraps each occurrence of keyword in text (ignoring case) in a red font tag, for Html.fromHtml.
     * Null or empty arguments return the text unchanged.
     */
    public static String highlightKeyword(String text, String keyword) {
        if (isEmpty(text) || isEmpty(keyword)) {
            return text;
        }
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<font color=red>" + m.group() + "</font>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Forum text made ready for Html.fromHtml: line breaks become &lt;br&gt; so they survive,
     * markup already in the text is kept. Null gives "".
     */
    public static String toHtml(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("\r\n", "\n").replace("\n", "<br>");
    }

    /**
     * Text without markup: &lt;br&gt;, &lt;/p&gt; and &lt;/div&gt; become line breaks, other tags
     * are dropped and the common entities are decoded. Null gives "".
     */
    public static String toPlainText(String html) {
        if (html == null) {
            return "";
        }
        String s = LINE_BREAK_TAG.matcher(html).replaceAll("\n");
        s = TAG.matcher(s).replaceAll("");
        return s.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }
}
