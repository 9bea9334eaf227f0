/*
 * Computes a file's MD5 as hex text and measures the size of a file or directory tree in a chosen
 * unit. getSize and getFileSize give the same result. Size work goes through the private recursive
 * sizeOf, and the unit constants use the same values 1–4 as FileSizeUtils.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件校验与大小
 */
public class FileUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** 文件内容的 MD5（32 位小写），读取失败返回 "" */
    public static String getFileChecksum(File file) {
        // try-with-resources closes the stream on both success and failure. A missing file raises
        // FileNotFoundException, which the IOException catch handles.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads 8 KB at a time, so memory use stays flat for large audio files; only the
            // `read` bytes of the last chunk are hashed.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking turns the byte into 0–255, so each byte gives exactly two hex digits:
                // byte -1 becomes 255, which prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.log(e.getMessage());
            return "";
        }
    }

    /** 文件或目录大小，单位 sizeType（SIZETYPE_B/KB/MB/GB） */
    public static double getFileSize(String path, int sizeType) {
        // The null check comes before the unit switch, so a null path gives 0 for every sizeType.
        if (path == null) {
            return 0;
        }
        long bytes = sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024.0;
            case SIZETYPE_MB:
                // Divides by 1024², so 3145728 bytes gives 3.0 MB; an unknown sizeType returns
                // plain bytes.
                return bytes / (1024.0 * 1024);
            case SIZETYPE_GB:
                return bytes / (1024.0 * 1024 * 1024);
            default:
                return bytes;
        }
    }

    public static double getSize(String path, int sizeType) {
        return getFileSize(path, sizeType);
    }

    private static long sizeOf(File file) {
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
