/*
 * Reads and writes one app-wide SharedPreferences file. The typed getter or putter is chosen from
 * the runtime type of the value being written or the default being read. Writes go through apply,
 * and reads fall back to the default when the stored type does not match. Key constants for
 * launch-related flags are kept here too.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solranex.tingshu.application.TSApplication;

/**
 * SharedPreferences 读写：值的类型由默认值/写入值决定（String、Integer、Boolean、Float、Long）
 */
public class SpUtils {

    public static final String FILE_NAME = "tingshu_share_data";

    /** 1 = 已同意隐私政策并初始化过组件 */
    public static final String KEY_FIRST_OPEN = "first_open";
    public static final String KEY_LAUNCH_TIME = "launch_time";
    public static final String KEY_NOTIFY_TIP = "notify_tip";
    public static final String KEY_OVERLAY_TIP = "overlay_tip";
    public static final String KEY_UPDATE_DATE = "update_date";

    private static SharedPreferences sp(Context context) {
        // Going through the application context means any Context, such as an Activity, reaches
        // the same file and is not held.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text, so 2.5 becomes
            // "2.5" and reading it back needs a String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        try {
            // The type of the default picks the getter: get(ctx, key, 0) reads an int and get(ctx,
            // key, 0L) reads a long.
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
            // With a null default or one of another type, the raw stored value is returned if
            // present, whatever its type.
            return sp.getAll().containsKey(key) ? sp.getAll().get(key) : defaultValue;
        } catch (ClassCastException e) {
            // stored under another type
            return defaultValue;
        }
    }

    public static String getString(Context context, String key) {
        // Returns the stored string, or the default given here when the key is absent or holds
        // another type.
        return (String) get(context, key, "");
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void remove(String key) {
        // Uses the application instance, for callers that have no Context at hand.
        remove(TSApplication.getInstance(), key);
    }

    public static void clear(Context context) {
        // Removes every key in this file, including the launch and tip flags.
        sp(context).edit().clear().apply();
    }
}
