// Stand-in for the app's backend: the in-memory store, seeded from seed.json, with small helpers to read and page records.
// Seed tables and runtime tables alike are lists of Gson JsonObjects; every answer is computed from them.
package tingshu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject config;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, JsonElement> seedLists = new HashMap<>();
    /** token → userId of a logged-in user. */
    final Map<String, String> tokens = new HashMap<>();
    /** phone → {code, expires}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** WeChat access_token → WeChat account. */
    final Map<String, JsonObject> wxTokens = new HashMap<>();
    /** "category:id" → times shared. */
    final Map<String, Integer> shares = new HashMap<>();
    private long lastStamp;

    Store(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("seed not found: " + resource);
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            config = seed.getAsJsonObject("config");
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getKey().equals("config")) continue;
                JsonArray a = e.getValue().getAsJsonArray();
                if (a.size() > 0 && a.get(0).isJsonObject()) {
                    List<JsonObject> rows = new ArrayList<>();
                    a.forEach(x -> rows.add(x.getAsJsonObject()));
                    tables.put(e.getKey(), rows);
                } else {
                    seedLists.put(e.getKey(), a);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A table by name; runtime tables (listenRecords, collections, ...) start empty. */
    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table)) if (p.test(o)) return o;
        return null;
    }

    JsonObject byId(String table, long id) {
        return first(table, o -> l(o, "id") == id);
    }

    int nextId(String table) {
        return (int) t(table).stream().mapToLong(o -> l(o, "id")).max().orElse(0) + 1;
    }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(table));
        t(table).add(row);
        return row;
    }

    /** Wall-clock ms from java.time (not System.currentTimeMillis, which a test host may replace with a fake clock). */
    static long now() {
        return java.time.Instant.now().toEpochMilli();
    }

    /** A strictly increasing time stamp (ms), so that ordering by time is total. */
    long stamp() {
        long now = now();
        lastStamp = Math.max(now, lastStamp + 1000);
        return lastStamp;
    }

    // ---- field access, tolerant of missing keys, nulls and numbers kept as strings ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k)) || "1".equals(s(o, k));
    }

    static List<Long> ids(JsonObject o, String k) {
        List<Long> r = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> r.add(x.getAsLong()));
        return r;
    }

    static boolean has(JsonObject o, String k, long id) {
        return ids(o, k).contains(id);
    }

    /** Epoch ms of a record: its "ts", else its createdAt/datetime/createTime text. */
    static long ts(JsonObject o) {
        if (o.has("ts")) return l(o, "ts");
        for (String k : new String[]{"createdAt", "datetime", "createTime"}) {
            String v = s(o, k);
            if (!v.isEmpty()) return parseTime(v);
        }
        return 0;
    }

    static long parseTime(String v) {
        try {
            return LocalDateTime.parse(v, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String fmt(long ms) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(TIME);
    }

    static LocalDate day(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong(Store::ts).thenComparingLong(o -> l(o, "id")).reversed();
    }

    static Comparator<JsonObject> byOrder() {
        return Comparator.comparingLong((JsonObject o) -> l(o, "orderIndex")).thenComparingLong(o -> l(o, "id"));
    }

    /** One 1-based page of a list; a size ≤ 0 means "all". */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return new ArrayList<>(all);
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int total, int size) {
        return size <= 0 ? (total > 0 ? 1 : 0) : (total + size - 1) / size;
    }
}
