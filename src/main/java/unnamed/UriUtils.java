/*
 * Resolves a Uri to a readable file path. getPath returns the path of file Uris and scheme-less
 * Uris directly. Otherwise it asks the content resolver for the MediaStore data column, and falls
 * back to copyToCache when the column is missing or empty or names a file that does not exist.
 * copyToCache streams the content into a new file in the app cache directory and returns its
 * absolute path, or null on failure.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri → 本地文件路径
 */
public class UriUtils {

    /**
     * file:// 直接取路径; content:// 先查 _data 列, 查不到就复制到缓存目录
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a bare file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider does not expose the column.
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Logger.log("UriUtils query " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The existence check rejects stale paths, which then go through the copy instead.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    public static String copyToCache(Context context, Uri uri) {
        // Only the final name part of the last segment is kept, so a decoded segment such as
        // a/b.mp3 becomes b.mp3.
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        // The millisecond prefix keeps repeated copies with the same name apart, giving names like
        // <millis>_b.mp3.
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null, and the caller then gets null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Logger.log("UriUtils copy " + e.getMessage());
            return null;
        }
    }
}
