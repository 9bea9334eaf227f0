/*
 * Formats millisecond durations as clock text or as countdown text, dropping any leftover
 * milliseconds and treating negative values as zero.
 */
package unnamed;

import java.util.Locale;

/**
 * 播放时间格式化, 参数都是毫秒
 */
public class TimeFormatter {

    /**
     * mm:ss, 超过一小时为 H:mm:ss
     */
    public static String format(int millis) {
        // Integer division truncates, so 59999 ms counts as 59 seconds; 3725000 ms gives 1:02:05
        // and 125000 ms gives 02:05.
        int total = Math.max(0, millis / 1000);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    public static String formatTime(int millis) {
        return format(millis);
    }

    /**
     * 定时关闭的剩余时间, 如 "05分30秒"
     */
    public static String formatCountdown(int millis) {
        int total = Math.max(0, millis / 1000);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int seconds = total % 60;
        // This uses the same split as format, so 330000 ms gives 05分30秒.
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d小时%02d分%02d秒", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d分%02d秒", minutes, seconds);
    }
}
