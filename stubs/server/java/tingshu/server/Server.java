// Stand-in for the app's backend (the real one cannot be had), on loopback only. One HTTP server answers:
//  - POST <api path>            every relative endpoint of unnamed/ApiService, as {errorCode, info, data} with HTTP 200 (see Api);
//  - GET  .../android.json       the app-update JSON (ApiService's absolute @GET URL, served by its path);
//  - GET  sns/oauth2/access_token, sns/userinfo   WeChat's OAuth token and user-info calls;
//  - PUT  /<bucket>/<key> or /<key>   the OSS bucket (any auth header); GET/HEAD return what was put;
//  - GET  media/...              the media files named by the seed, generated at first use; every GET honours Range.
// Start in-process with Server.start(port) (0 = a free port), or alone: java tingshu.server.Server [port].
package tingshu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static tingshu.server.Store.s;

public final class Server {
    private static final String SEED = "seed.json";
    private static final String LAST_MODIFIED = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
            .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withDayOfMonth(10));

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final String base;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** OSS objects by "bucket/key" (path style) or "key". */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();

    private Server(int port) throws IOException {
        store = new Store(SEED);
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port), with a fresh store from the seed. */
    public static Server start(int port) {
        try {
            Server s = new Server(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/": the base URL for the app's API client, and the host of every media URL it answers. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (method.equals("PUT")) {
                ossPut(ex, path);
            } else if (api.handles(path)) {
                Map<String, String> fields = new HashMap<>(query);
                fields.putAll(body(ex));
                JsonObject env = api.call(path, new Api.Req(fields, token(ex.getRequestHeaders(), fields)));
                JsonElement data = env.get("data").deepCopy();
                env.add("data", rewrite(data, path.equals("redPackage/indexAlert") ? "pic" : ""));
                json(ex, 200, env);
            } else if (path.endsWith("android.json")) {
                JsonObject env = new JsonObject();
                env.addProperty("errorCode", 0);
                env.addProperty("info", "success");
                synchronized (store) {
                    env.add("data", rewrite(store.config.get("appUpdate").deepCopy(), ""));
                }
                json(ex, 200, env);
            } else if (path.equals("sns/oauth2/access_token")) {
                json(ex, 200, wxToken(query.getOrDefault("code", "")));
            } else if (path.equals("sns/userinfo")) {
                json(ex, 200, wxUser(query.getOrDefault("access_token", ""), query.get("openid")));
            } else if (method.equals("GET") || method.equals("HEAD")) {
                byte[] bytes = find(path, ex.getRequestHeaders().getFirst("Host"));
                if (bytes == null) ossError(ex, method.equals("HEAD"));
                else bytes(ex, bytes, Media.contentType(path), method.equals("HEAD"), rate());
            } else {
                JsonObject env = new JsonObject();
                env.addProperty("errorCode", 404);
                env.addProperty("info", "接口不存在: " + path);
                json(ex, 404, env);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    /** The user's token: a "token" header (or "Authorization: Bearer ..."), else a "token" query or form field. */
    private static String token(Headers h, Map<String, String> fields) {
        String t = h.getFirst("token");
        String auth = h.getFirst("Authorization");
        if ((t == null || t.isEmpty()) && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7);
        if (t == null || t.isEmpty()) t = fields.get("token");
        return t == null || t.trim().isEmpty() ? null : t.trim();
    }

    private Map<String, String> body(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> r = new HashMap<>();
        if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) new JsonParser().parse(text).getAsJsonObject().entrySet()
                    .forEach(e -> r.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            return r;
        }
        return form(text);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> r = new HashMap<>();
        if (raw == null || raw.isEmpty()) return r;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            r.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return r;
    }

    private void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] b = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    // ---------------------------------------------------------------- URLs in answers

    /** Rewrites address-valued strings (keys in Api.URL_KEYS): seed-relative paths and *.example hosts → this server. */
    private JsonElement rewrite(JsonElement e, String key) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(rewrite(x.getValue(), x.getKey()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, rewrite(a.get(k), key));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && Api.URL_KEYS.contains(key)) {
            return new JsonPrimitive(absolute(e.getAsString()));
        }
        return e;
    }

    String absolute(String u) {
        if (u.isEmpty()) return u;
        if (u.startsWith("http://") || u.startsWith("https://")) {
            try {
                URI uri = URI.create(u);
                if (uri.getHost() == null || !uri.getHost().endsWith(".example")) return u;
                String p = uri.getRawPath() == null ? "" : uri.getRawPath().replaceFirst("^/+", "");
                return base + p + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            } catch (IllegalArgumentException bad) {
                return u;
            }
        }
        return u.contains("://") ? u : base + u.replaceFirst("^/+", "");
    }

    // ---------------------------------------------------------------- WeChat OAuth stand-in

    private JsonObject wxToken(String code) {
        synchronized (store) {
            if (code.isEmpty()) return wxError(40029, "invalid code");
            // Only an empty code gets 40029 here. A code never seen before makes a new account,
            // and a known code can be used again and again, while WeChat rejects a code that is
            // unknown, already used or expired. The appid, secret and grant_type query values are
            // ignored, though WeChat checks them.
            JsonObject acct = store.first("wxAccounts", a -> s(a, "code").equals(code));
            if (acct == null) {   // an unknown code stands for a new WeChat user, the same one each time
                String h = hex(digest("SHA-1", code.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
                acct = new JsonObject();
                acct.addProperty("code", code);
                acct.addProperty("openid", "o" + h);
                acct.addProperty("unionid", "u" + h);
                acct.addProperty("nickname", "微信用户" + h.substring(0, 4));
                acct.addProperty("sex", 0);
                acct.addProperty("country", "中国");
                acct.addProperty("headimgurl", "media/img/avatar2.png");
                store.t("wxAccounts").add(acct);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            // Tokens stay valid for as long as the store lives, although expires_in says 7200
            // seconds, after which WeChat refuses them. The refresh_token below is not stored
            // anywhere, so it cannot be exchanged later.
            store.wxTokens.put(token, acct);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("openid", s(acct, "openid"));
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", s(acct, "unionid"));
            return o;
        }
    }

    private JsonObject wxUser(String accessToken, String openid) {
        synchronized (store) {
            JsonObject acct = store.wxTokens.get(accessToken);
            if (acct == null || (openid != null && !openid.equals(s(acct, "openid"))))
                return wxError(40001, "invalid credential, access_token is invalid or not latest");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"openid", "nickname", "province", "city", "country", "unionid"}) o.addProperty(k, s(acct, k));
            o.addProperty("sex", Store.i(acct, "sex"));
            o.addProperty("headimgurl", absolute(s(acct, "headimgurl")));
            o.add("privilege", new JsonArray());
            return o;
        }
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    // ---------------------------------------------------------------- OSS bucket stand-in and media

    /** Virtual-host style requests name the bucket in the host ("bucket.endpoint"); loopback names and IPs mean path style. */
    private static String bucketOf(String host) {
        if (host == null) return null;
        String name = host.replaceFirst(":\\d+$", "");
        if (name.equals("localhost") || name.matches("[\\d.]+") || name.startsWith("[")) return null;
        return name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.'));
    }

    private void ossPut(HttpExchange ex, String path) throws IOException {
        // Every PUT is stored whole under the key, and neither the Authorization header nor the
        // query string is read. A badly signed request still gets 200 here, whereas OSS answers
        // 403. A multipart UploadPart (a PUT carrying partNumber and uploadId) replaces the object
        // rather than adding a part.
        byte[] data = ex.getRequestBody().readAllBytes();
        String bucket = bucketOf(ex.getRequestHeaders().getFirst("Host"));
        String key = bucket == null ? path : bucket + "/" + path;
        objects.put(key, data);
        Headers h = ex.getResponseHeaders();
        h.set("ETag", "\"" + hex(digest("MD5", data)).toUpperCase() + "\"");
        h.set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        h.set("x-oss-hash-crc64ecma", Media.crc64(data));
        ex.sendResponseHeaders(200, -1);
    }

    /** An uploaded object (by exact key, bucket/key, or key suffix) or a seed media file. */
    private byte[] find(String path, String host) {
        String bucket = bucketOf(host);
        byte[] b = objects.get(bucket == null ? path : bucket + "/" + path);
        if (b == null) b = objects.get(path);
        if (b == null) b = media.get(path);
        if (b == null) {
            JsonObject spec;
            synchronized (store) {
                spec = store.first("media", m -> s(m, "path").equals(path));
            }
            if (spec != null) b = media.computeIfAbsent(path, p -> Media.make(spec));
        }
        // When nothing matches exactly, this returns the first stored key from any bucket that
        // ends in "/" plus the path. OSS serves only the exact key in the named bucket and
        // otherwise answers 404 NoSuchKey.
        if (b == null && !path.isEmpty()) {
            for (Map.Entry<String, byte[]> e : objects.entrySet()) if (e.getKey().endsWith("/" + path)) return e.getValue();
        }
        return b;
    }

    private void ossError(HttpExchange ex, boolean head) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        if (head) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code><Message>The specified key does not exist."
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(404, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static final int CHUNK = 4096;

    /**
     * The config entry "mediaRate" (bytes per second, set through dev/config) bounds the rate at which files go out, as
     * over a slow network; without it they go out at once.
     */
    private int rate() {
        synchronized (store) {
            JsonElement r = store.config.get("mediaRate");
            return r == null || r.isJsonNull() ? 0 : r.getAsInt();
        }
    }

    /**
     * Sends bytes, honouring a single "Range: bytes=a-b" / "a-" / "-n" (206 + Content-Range; 416 if unsatisfiable);
     * with a rate (bytes per second, 0 = unbounded) in chunks, what fits in one chunk at once.
     */
    private static void bytes(HttpExchange ex, byte[] data, String type, boolean head, int rate) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Accept-Ranges", "bytes");
        h.set("Last-Modified", LAST_MODIFIED);
        h.set("ETag", "\"" + hex(digest("MD5", data)).toUpperCase() + "\"");
        int len = data.length, from = 0, to = len - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.trim().startsWith("bytes=")) {
            String spec = range.trim().substring(6).split(",")[0].trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    from = (int) Math.max(0, len - Long.parseLong(spec.substring(1)));
                } else {
                    from = (int) Math.min(Integer.MAX_VALUE, Long.parseLong(spec.substring(0, dash)));
                    if (dash < spec.length() - 1) to = (int) Math.min(len - 1, Long.parseLong(spec.substring(dash + 1)));
                }
                if (from >= len || from > to) {
                    h.set("Content-Range", "bytes */" + len);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
            } catch (NumberFormatException | IndexOutOfBoundsException bad) {
                from = 0;
                to = len - 1;
            }
        } else {
            h.set("x-oss-hash-crc64ecma", Media.crc64(data));
        }
        int n = to - from + 1;
        if (head) {
            h.set("Content-Length", String.valueOf(n));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, n > 0 ? n : -1);
        try (OutputStream o = ex.getResponseBody()) {
            if (rate <= 0) {
                o.write(data, from, n);
                return;
            }
            for (int off = from; off < from + n; off += CHUNK) {
                if (off > from) {
                    try {
                        Thread.sleep(CHUNK * 1000L / rate);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new java.io.InterruptedIOException();
                    }
                }
                o.write(data, off, Math.min(CHUNK, from + n - off));
                o.flush();
            }
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
