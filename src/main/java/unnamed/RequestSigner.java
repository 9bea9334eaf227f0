/*
 * Signs a parameter map in three steps: it adds a timestamp, joins all entries in key order as
 * key=value pairs, and stores the MD5 of that string under sign before serializing the whole map
 * to JSON.
 */
package unnamed;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名：参数按键排序，加时间戳，对 key=value&... 取 MD5，返回带 sign 的 JSON
 */
public class RequestSigner {

    public String sign(Map<String, Object> params) {
        // Copying into a TreeMap sorts the keys, so the signed string does not depend on the
        // caller's map order, and the caller's map is left unchanged.
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        sorted.put("timestamp", System.currentTimeMillis());
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // For {b=2, a=1} with timestamp T the string becomes a=1&b=2&timestamp=T, and a
            // caller-supplied timestamp is overwritten.
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sorted.put("sign", md5(builder.toString()));
        return new Gson().toJson(sorted);
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Formatting with %032x keeps leading zeros, so the hex digest is always 32 characters
            // long.
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
