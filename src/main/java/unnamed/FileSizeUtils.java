/*
 * Adds up the bytes of a file, or of every file under a directory, and converts the total to B,
 * KB, MB or GB in steps of 1024. add and subtract hand their work to DoubleMath.
 */
package unnamed;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件大小
 */
public class FileSizeUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    public static double add(double a, double b) {
        return DoubleMath.add(a, b);
    }

    public static double subtract(double a, double b) {
        return DoubleMath.sub(a, b);
    }

    /**
     * 文件 (或目录) 大小, sizeType 1 B, 2 KB, 3 MB, 4 GB
     */
    public static double getFileSize(String path, int sizeType) {
        // A null path counts as 0 bytes. A sizeType outside 2–4 falls to the default branch and
        // returns raw bytes, so 1572864 bytes with type 3 gives 1.5, but with type 9 it gives
        // 1572864.0.
        long bytes = path == null ? 0 : sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024d;
            case SIZETYPE_MB:
                return bytes / 1048576d;
            case SIZETYPE_GB:
                return bytes / 1073741824d;
            default:
                return bytes;
        }
    }

    /**
     * A missing path counts as 0. When listFiles returns null, for example for an unreadable
     * directory, that directory adds nothing instead of failing.
     */
    public static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
