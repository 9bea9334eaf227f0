/*
 * Checks an audio duration in seconds against an inclusive range of 1 to 10800 seconds, which is
 * three hours.
 */
package unnamed;

/**
 * 上传音频的时长限制 (秒)
 */
public class DurationUtils {
    public static final int MIN_SECONDS = 1;
    public static final int MAX_SECONDS = 3 * 60 * 60;

    public static boolean isDurationAllowed(int seconds) {
        return seconds >= MIN_SECONDS && seconds <= MAX_SECONDS;
    }
}
