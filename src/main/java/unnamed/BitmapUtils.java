package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.solranex.tingshu.db.AudioDataModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片与文件工具
 */
public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        return bitmapToBytes(bitmap, needRecycle);
    }

    /** 缩小到 bitmapToBytes 的 PNG 不超过 maxKb，用作微信缩略图 */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap;
        while (bitmapToBytes(result, false).length > maxKb * 1024 && result.getWidth() > 10 && result.getHeight() > 10) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
        }
        return result;
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        return compressBitmap(bitmap, 128);
    }

    public static Bitmap compressBitmapTo16K(Bitmap bitmap) {
        return compressBitmap(bitmap, 16);
    }

    public static Bitmap compressBitmapTo80K(Bitmap bitmap) {
        return compressBitmap(bitmap, 80);
    }

    /** 保存到 path + ext（ext 含点，如 ".jpg"），返回是否成功 */
    public static boolean saveBitmap(Bitmap bitmap, String path, String ext) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path + (ext == null ? "" : ext));
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = ext != null && ext.toLowerCase().contains("png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.log(e.getMessage());
            return false;
        }
    }

    /** 微信请求的 transaction */
    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static String generateUniqueName(String type) {
        return buildTransaction(type);
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** 删除已下载音频的本地文件 */
    public static void deleteFiles(List<AudioDataModel> list) {
        if (list == null) {
            return;
        }
        for (AudioDataModel model : list) {
            if (!TextUtils.isEmpty(model.getDownloadPath())) {
                File file = new File(model.getDownloadPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /** 音频大小合计（KB） */
    public static double getTotalAudioSize(List<AudioDataModel> list) {
        double total = 0;
        if (list != null) {
            for (AudioDataModel model : list) {
                total += model.getAudioSize();
            }
        }
        return total;
    }

    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    public static String formatSize(Context context, Long bytes) {
        return Formatter.formatFileSize(context, bytes == null ? 0 : bytes);
    }

    /** 目录里文件的总字节数（已下载占用的空间） */
    public static long parseSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    /** 扩展名（小写，不含点） */
    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
