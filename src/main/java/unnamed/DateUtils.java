/*
 * Formats millisecond timestamps given as strings into date text using the China locale, and
 * parses compact day strings back. Empty or non-numeric input returns "" or 0 instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：参数为毫秒数字符串
 */
public class DateUtils {

    public static final String DAY_PATTERN = "yyyy-MM-dd";

    /** 毫秒 → "yyyy-MM-dd"，无效时返回 "" */
    public static String formatDate(String millis) {
        return format(millis, DAY_PATTERN);
    }

    /** 毫秒 → 当天的日期串，用来比较是否同一天 */
    public static String toDayString(String millis) {
        return format(millis, "yyyyMMdd");
    }

    public static String format(String millis, String pattern) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            // A new formatter is built per call, since SimpleDateFormat is not thread-safe;
            // surrounding whitespace is trimmed before parsing the number.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** "yyyyMMdd" → 当天零点的毫秒数，无效时返回 0 */
    public static long parseDate(String day) {
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(day).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
