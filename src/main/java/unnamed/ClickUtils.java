package unnamed;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class ClickUtils {
    public static final long MIN_INTERVAL = 800;
    public static long lastClickTime;

    /**
     * 距上次允许的点击超过 MIN_INTERVAL 毫秒才放行
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
