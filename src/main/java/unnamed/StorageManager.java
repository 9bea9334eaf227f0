/*
 * Lazy singleton that returns paths to app storage directories. It prefers external app-specific
 * storage and falls back to internal storage when that is unavailable. Each directory is created
 * when its path is first requested, and the path is returned with a trailing slash.
 */
package unnamed;

import android.content.Context;

import com.solranex.tingshu.application.TSApplication;

import java.io.File;

/**
 * 应用文件目录：下载目录 getBasePath()，缓存目录 getCachePath()，均以 "/" 结尾
 */
public class StorageManager {

    private static volatile StorageManager instance;

    public static StorageManager getInstance() {
        // Double-checked locking is used here, and because the field is volatile other threads see
        // the fully built instance.
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager();
                }
            }
        }
        return instance;
    }

    private File root() {
        Context context = TSApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    private String dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly, as in getBasePath() +
        // "a.mp3".
        return dir.getAbsolutePath() + "/";
    }

    /** 下载文件根目录 */
    public String getBasePath() {
        return dir(new File(root(), "download"));
    }

    /** 临时文件（分享图、截图） */
    public String getCachePath() {
        Context context = TSApplication.getInstance();
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return dir(cache);
    }

    /** 用来计算剩余空间的目录 */
    public String getPath() {
        // Free space is measured on the download directory.
        return getBasePath();
    }
}
