/*
 * Reports whether the app may draw over other apps. Below API 23 (Android 6.0) it always returns
 * true; from 23 on it asks Settings.canDrawOverlays.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FloatWindowUtils {

    /** 是否允许显示在其他应用上层 */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
