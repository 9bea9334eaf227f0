/*
 * handleFileLen asks header for a raw value and parse for a number. -1 is the shared "no length"
 * signal: it triggers the Content-Range fallback and is returned when both headers fail.
 */
package com.solranex.tingshu.service;

import com.arialyy.aria.core.processor.IHttpFileLenAdapter;

import java.util.List;
import java.util.Map;

/**
 * 下载文件长度：响应头名不区分大小写（Aria 默认按 "Content-Length" 原样查找，
 * 服务器发 "Content-length" 时拿不到长度）。先取 Content-Length，没有再取 Content-Range 的总长。
 */
public class HeaderFileLenAdapter implements IHttpFileLenAdapter {

    @Override
    public long handleFileLen(Map<String, List<String>> headers) {
        String length = header(headers, "Content-Length");
        long len = parse(length);
        if (len < 0) {
            String range = header(headers, "Content-Range");
            // "bytes 0-99/5000" gives 5000; a "*" total stays -1.
            if (range != null && range.contains("/")) {
                len = parse(range.substring(range.indexOf('/') + 1));
            }
        }
        return len;
    }

    /**
     * Scans every entry because map lookup is case-sensitive; returns the first value of the first
     * matching name. Null keys never match, since equalsIgnoreCase(null) is false.
     */
    private static String header(Map<String, List<String>> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * Trims spaces first; null or non-numeric text gives -1.
     */
    private static long parse(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
