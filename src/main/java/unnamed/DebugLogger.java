/*
 * Holds a debug flag read once from AppConfig when the class loads; the verbose and debug calls
 * check it, and both bodies are empty.
 */
package unnamed;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Description:debug 的log
 */
public final class DebugLogger {

    public static boolean debugEnabled = VideoViewManager.getConfig().mIsEnableLog;
    /**
     * 屏蔽log
     *
     * @param message 消息
     */
    public static void logVerbose(String message) {
        if (debugEnabled) {
        }
    }
    /**
     * 屏蔽log
     *
     * @param message 消息
     */
    public static void logDebug(String message) {
        if (debugEnabled) {
        }
    }

}
