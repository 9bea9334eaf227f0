/*
 * Wraps android.util.Log. The debug-level methods all end in logWithTag, and the error methods end
 * in e; both write only while the static enabled flag is true. Messages go through String.valueOf,
 * so a null message is logged as the text "null" instead of being passed as null.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static final String TAG = "TingShu";
    public static boolean enabled = true;

    public static void log(String msg) {
        logWithTag(TAG, msg);
    }

    public static void log(String tag, String msg) {
        logWithTag(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void d(String tag, String msg) {
        logWithTag(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void show(String msg) {
        log(msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
