// Stand-in for the app's backend: every endpoint of unnamed/ApiService (relative paths), computed from the Store.
// Each handler returns the envelope's "data"; a Fail becomes {errorCode, info}. The caller's identity is the token's user.
package tingshu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static tingshu.server.Store.b;
import static tingshu.server.Store.has;
import static tingshu.server.Store.i;
import static tingshu.server.Store.ids;
import static tingshu.server.Store.l;
import static tingshu.server.Store.page;
import static tingshu.server.Store.s;

/**
 * Each endpoint is a Handler lambda stored under its relative path by the route-group methods the
 * constructor calls; call() runs one while holding the Store's lock and wraps the result or a Fail
 * in the errorCode/info/data envelope. Handlers share the Store's tables and maps, and they share
 * the small JSON helpers at the end of the class.
 */
final class Api {
    /** An answer with errorCode ≠ 0. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * Copied into the envelope's errorCode by call(); the exception message becomes its info
         * text.
         */
        final int code;

        Fail(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** One request: its form and query fields and the token it carried. */
    static final class Req {
        /**
         * Raw form and query values by name; handlers read them through p() and n() instead of
         * directly.
         */
        final Map<String, String> f;
        /**
         * Null when the request carried no token; uid() then treats the caller as anonymous.
         */
        final String token;

        Req(Map<String, String> fields, String token) {
            this.f = fields;
            this.token = token;
        }

        /**
         * A missing field gives "" rather than null, so handlers can call isEmpty() or equals() on
         * the result directly; surrounding blanks are trimmed.
         */
        String p(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * Parsed as a double and cast, so "3", "3.0" and "3.9" all give 3 and "-1.5" gives -1; a
         * value beyond the int range saturates at Integer.MAX_VALUE or MIN_VALUE, and an empty or
         * unparsable field gives def.
         */
        int n(String k, int def) {
            try {
                return p(k).isEmpty() ? def : (int) Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Handler {
        /**
         * A null result is sent as JSON null in the data field.
         */
        JsonElement handle(Req r);
    }

    /**
     * Thrown by me() for any route that needs a logged-in user.
     */
    static final int NOT_LOGGED_IN = 401;
    /**
     * Shared by every route that cannot find the video it was asked about, whatever the cause.
     */
    static final int VIDEO_DELETED = 1004;
    /**
     * Author lists always use this page size; any pageSize the request sends is ignored there.
     */
    private static final int AUTHOR_PAGE = 10;

    private final Store db;
    /**
     * Keeps registration order; registering a path a second time replaces the earlier handler.
     */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /**
     * Source for SMS codes and red-packet amounts.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * All routes must be registered here, before any call(), because call() looks handlers up in
     * this map.
     */
    Api(Store db) {
        this.db = db;
        authRoutes();
        homeRoutes();
        videoRoutes();
        audioRoutes();
        creatorRoutes();
        socialRoutes();
        redPackageRoutes();
    }

    boolean handles(String path) {
        return routes.containsKey(path);
    }

    /** Runs one endpoint and wraps its answer in the envelope. */
    JsonObject call(String path, Req r) {
        JsonObject env = new JsonObject();
        try {
            JsonElement data;
            // The Store's monitor is held for the whole handler, so calls made through this method
            // run one at a time over the shared tables, tokens, codes, share counters and config.
            synchronized (db) {
                data = routes.get(path).handle(r);
            }
            env.addProperty("errorCode", 0);
            env.addProperty("info", "success");
            env.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            env.addProperty("errorCode", f.code);
            env.addProperty("info", f.getMessage());
            env.add("data", JsonNull.INSTANCE);
        }
        return env;
    }

    private void on(String path, Handler h) {
        // A later on() for the same path replaces the earlier handler.
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- identity

    private String uid(Req r) {
        // Returns the userId mapped to the request's token; with no token the result is null,
        // which routes open to anonymous callers accept.
        return r.token == null ? null : db.tokens.get(r.token);
    }

    /**
     * Fails with 401 when the token is absent or unmapped, and also when its user row is gone, for
     * example after attachWx removed that account in a merge.
     */
    private JsonObject me(Req r) {
        String id = uid(r);
        JsonObject u = id == null ? null : db.first("users", o -> s(o, "userId").equals(id));
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return u;
    }

    private String login(JsonObject u) {
        // A random UUID with its dashes stripped, so the token is 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        // Earlier tokens of the same user are left in place, so logging in again does not end
        // other sessions.
        db.tokens.put(token, s(u, "userId"));
        return token;
    }

    /**
     * Builds the login/user-info answer; token may be null (wxLogin for an account without a
     * phone).
     */
    private JsonObject userJson(JsonObject u, String token, int isNew) {
        String id = s(u, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("token", token);
        o.addProperty("userName", s(u, "userName"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("personalTel", s(u, "personalTel"));
        // The flags are "1" while the phone or unionid is empty and "0" once it is set.
        o.addProperty("bindMobile", s(u, "personalTel").isEmpty() ? "1" : "0");
        o.addProperty("bindWechat", s(u, "unionid").isEmpty() ? "1" : "0");
        o.addProperty("isCreator", i(u, "isCreator"));
        o.addProperty("totalBalance", i(u, "totalBalance"));
        // Today's sign-in is looked up by the server's local date, the same key auth/balance
        // writes.
        boolean signed = db.first("signIns", x -> s(x, "userId").equals(id) && s(x, "day").equals(LocalDate.now().toString())) != null;
        o.addProperty("isBalance", signed ? 2 : 1);
        long created = Store.ts(u);
        // Counts days inclusively: created today gives 1, created yesterday gives 2; a row with no
        // timestamp gives 1.
        o.addProperty("dayNum", created == 0 ? 1 : (int) (LocalDate.now().toEpochDay() - Store.day(created).toEpochDay()) + 1);
        // Adds the full length of each audio the user has a listen record for; since
        // addAudioListenRecord keeps one record per program, each program counts once.
        int listened = db.where("listenRecords", x -> s(x, "userId").equals(id)).stream()
                .mapToInt(x -> i(db.byId("audios", l(x, "audioId")), "duration")).sum();
        o.addProperty("duration", i(u, "duration") + listened);
        o.addProperty("firstDuration", i(u, "firstDuration"));
        o.addProperty("isNew", isNew);
        JsonArray audio = new JsonArray(), video = new JsonArray();
        // The three most recent listen and watch records, in the same newest-first order the
        // record-list routes use.
        listenRecords(id).stream().limit(3).forEach(x -> audio.add(recordItem(x)));
        watchRecords(id).stream().limit(3).forEach(x -> video.add(videoRecord(db.byId("videos", l(x, "videoId")))));
        o.add("audioProgramList", audio);
        o.add("videoList", video);
        return o;
    }

    private void authRoutes() {
        on("auth/getVeriCode", r -> {
            String phone = r.p("account");
            // The number must be 1 followed by ten more digits, eleven in all.
            if (!phone.matches("1\\d{10}")) throw new Fail(1101, "请输入正确的手机号");
            // Zero-padded to six digits, so a draw of 42 is sent as "000042".
            String code = String.format("%06d", random.nextInt(1_000_000));
            // Stores the code with its expiry, now plus five minutes in milliseconds; a new
            // request replaces any earlier code for the number.
            db.smsCodes.put(phone, new String[]{code, String.valueOf(Store.now() + 5 * 60_000)});
            System.out.println("SMS code for " + phone + ": " + code);
            return new JsonObject();
        });
        on("auth/login", r -> {
            String phone = r.p("account");
            String[] sent = db.smsCodes.get(phone);
            // Rejects a number with no pending code, a wrong code or an expired one; the code is
            // removed on success, so each code logs in once.
            if (sent == null || !sent[0].equals(r.p("code")) || Long.parseLong(sent[1]) < Store.now())
                throw new Fail(1102, "验证码错误");
            db.smsCodes.remove(phone);
            JsonObject u = db.first("users", o -> s(o, "personalTel").equals(phone));
            String unionid = r.p("unionid");
            // A login that carries a unionid may join this phone to an existing WeChat account.
            JsonObject wx = unionid.isEmpty() ? null : db.first("users", o -> s(o, "unionid").equals(unionid));
            int isNew = 1;
            // When no account has this phone, a WeChat account that has no phone yet is taken over
            // and isNew becomes 0; otherwise a new user is made. isNew stays 1 only when the phone
            // already had an account.
            if (u == null && wx != null && s(wx, "personalTel").isEmpty()) {   // a WeChat-only account gets its phone
                u = wx;
                isNew = 0;
            } else if (u == null) {
                // Codes are only stored for numbers that passed the eleven-digit check, so
                // substring(7) gives the last four digits.
                u = newUser("用户" + phone.substring(7), "media/img/avatar1.png");
                isNew = 0;
            }
            u.addProperty("personalTel", phone);
            // Null openid, nickname and avatar make attachWx take those values from any merged
            // WeChat-only account.
            if (!unionid.isEmpty()) attachWx(u, unionid, null, null, null);
            return userJson(u, login(u), isNew);
        });
        on("auth/wxLogin", r -> {
            if (r.p("unionid").isEmpty()) throw new Fail(1103, "微信授权失败");
            JsonObject u = db.first("users", o -> s(o, "unionid").equals(r.p("unionid")));
            int isNew = 1;
            // An unknown unionid creates a user, falling back to a fixed name when no nickname is
            // sent; isNew is then 0.
            if (u == null) {
                u = newUser(r.p("nickname").isEmpty() ? "微信用户" : r.p("nickname"), r.p("avatar"));
                u.addProperty("unionid", r.p("unionid"));
                u.addProperty("openid", r.p("openid"));
                isNew = 0;
            }
            // Only an account with a phone gets a token here; a WeChat-only account gets null and
            // can be joined to a phone later through auth/login with its unionid.
            return userJson(u, s(u, "personalTel").isEmpty() ? null : login(u), isNew);
        });
        on("auth/wxBinding", r -> {
            // Requires login; the answer reuses the request's token rather than issuing a new one.
            JsonObject u = me(r);
            if (r.p("unionid").isEmpty()) throw new Fail(1103, "微信授权失败");
            attachWx(u, r.p("unionid"), r.p("openid"), r.p("nickname"), r.p("avatar"));
            return userJson(u, r.token, 1);
        });
        on("auth/logout", r -> {
            // Called first so an unknown token fails with 401 instead of reporting success.
            me(r);
            db.tokens.remove(r.token);
            return new JsonObject();
        });
        on("auth/getUserInfo", r -> userJson(me(r), r.token, 1));
        on("auth/balance", r -> {
            // Daily sign-in: at most one signIns row per user per server date, each worth the
            // configured signInPoints.
            JsonObject u = me(r);
            String today = LocalDate.now().toString();
            if (db.first("signIns", x -> s(x, "userId").equals(s(u, "userId")) && s(x, "day").equals(today)) != null)
                throw new Fail(1105, "今日已签到");
            rec("signIns", s(u, "userId"), "day", today);
            int point = i(db.config, "signInPoints");
            u.addProperty("totalBalance", i(u, "totalBalance") + point);
            // Returns the new balance and the points just added, for example 120 and 10 after a
            // balance of 110.
            return obj("totalPoint", i(u, "totalBalance"), "point", point);
        });
        on("auth/feedback", r -> {
            JsonObject u = me(r);
            if (r.p("content").isEmpty()) throw new Fail(1106, "请输入反馈内容");
            // The reply fields start empty; createTime is formatted from the ts that rec()
            // stamped.
            JsonObject fb = rec("feedback", s(u, "userId"), "content", r.p("content"), "reply", "", "replyTime", "");
            fb.addProperty("createTime", Store.fmt(l(fb, "ts")));
            return new JsonObject();
        });
        on("auth/myFeedBack", r -> {
            // The caller's own feedback, newest first, paged by currentPage and pageSize (defaults
            // 1 and 10).
            String id = s(me(r), "userId");
            List<JsonObject> mine = db.where("feedback", x -> s(x, "userId").equals(id));
            mine.sort(Store.newestFirst());
            return map(page(mine, r.n("currentPage", 1), r.n("pageSize", 10)), x -> pick(x, "id", "content", "createTime", "reply", "replyTime"));
        });
    }

    private JsonObject newUser(String name, String avatar) {
        // The new id is one more than the largest numeric userId, so an empty table gives "1001"
        // and ids "1001" and "1005" give "1006"; ids are stored as strings.
        long max = db.t("users").stream().mapToLong(o -> l(o, "userId")).max().orElse(1000);
        JsonObject u = obj("userId", String.valueOf(max + 1), "userName", name, "avatar", avatar, "isCreator", 0, "totalBalance", 0,
                "createdAt", Store.fmt(Store.now()));
        db.t("users").add(u);
        return u;
    }

    /** Gives u the WeChat identity; a WeChat-only account with that unionid is merged into u. */
    private void attachWx(JsonObject u, String unionid, String openid, String nickname, String avatar) {
        JsonObject other = db.first("users", o -> o != u && s(o, "unionid").equals(unionid));
        if (other != null) {
            if (!s(other, "personalTel").isEmpty()) throw new Fail(1104, "该微信已绑定其他账号");
            // The other account's row is dropped; a token still mapped to its userId no longer
            // passes me().
            db.t("users").remove(other);
            if (openid == null) openid = s(other, "openid");
            if (nickname == null) nickname = s(other, "userName");
            if (avatar == null || avatar.isEmpty()) avatar = s(other, "avatar");
        }
        u.addProperty("unionid", unionid);
        if (openid != null && !openid.isEmpty()) u.addProperty("openid", openid);
        // A nickname replaces the name only while it still begins with the "用户" prefix that
        // auth/login gives new phone accounts; empty openid, nickname or avatar values are never
        // written.
        if (nickname != null && !nickname.isEmpty() && s(u, "userName").startsWith("用户")) u.addProperty("userName", nickname);
        if (avatar != null && !avatar.isEmpty()) u.addProperty("avatar", avatar);
    }

    // ---------------------------------------------------------------- home, pages, misc

    private void homeRoutes() {
        // Configuration entries are returned as stored; a missing key gives null data.
        on("advertise/advertisement", r -> db.config.get("advertisement"));
        on("index/getHomePageInfo", r -> mainData(r.n("pageId", 0)));
        on("index/healthQiGongPage", r -> mainData(r.n("pageId", 0)));
        // Uses the first page with pageType 8, or -1 as the page id when none exists.
        on("index/hospitalPage", r -> {
            JsonObject page = db.first("pages", p -> i(p, "pageType") == 8);
            JsonObject o = mainData(page == null ? -1 : l(page, "id"));
            // Replaces mainData's per-page hospitalList with every hospital in the table.
            o.add("hospitalList", map(db.t("hospitals"), h -> pick(h, "id", "name", "pic")));
            return o;
        });
        on("activity/partyOneHundred", r -> {
            JsonArray a = new JsonArray();
            // Program ids in seed order; a missing list gives an empty answer and unpublished or
            // missing programs are skipped.
            for (JsonElement id : db.seedLists.getOrDefault("partyProgramIds", new JsonArray()).getAsJsonArray()) {
                JsonObject p = db.byId("programs", id.getAsLong());
                if (published(p)) a.add(programBean(p));
            }
            return a;
        });
        // These list routes page with currPage and pageSize (defaults 1 and 10) through dataList,
        // so totals count the whole filtered list.
        on("index/sportMemberPage", r -> dataList(db.where("sportMembers", m -> l(m, "pageId") == r.n("pageId", 0)),
                r.n("currPage", 1), r.n("pageSize", 10), m -> pick(m, "id", "isClick", "name", "pic", "descri")));
        on("index/queryVideoListBySportMemberId", r -> dataList(videos(v -> has(v, "sportMemberIds", r.n("sportMemberId", 0))),
                r.n("currPage", 1), r.n("pageSize", 10), this::videoSimple));
        on("video/queryVideoListByPageId", r -> dataList(videos(v -> has(v, "pageIds", r.n("pageId", 0))),
                r.n("currPage", 1), r.n("pageSize", 10), this::videoSimple));
        on("news/queryNewsListByPageId", r -> dataList(news(x -> l(x, "pageId") == r.n("pageId", 0)),
                r.n("currPage", 1), r.n("pageSize", 10), this::newsBean));
        on("news/queryNewsListByColumnId", r -> dataList(news(x -> l(x, "columnId") == r.n("columnId", 0)),
                r.n("currPage", 1), r.n("pageSize", 10), this::newsBean));
        on("news/newVideoList", r -> dataList(videos(v -> has(v, "newsIds", r.n("newsId", 0))),
                r.n("currPage", 1), r.n("pageSize", 10), this::videoSimple));
        // Requires login; the user is identified to the outside service by partner and userId
        // joined with a colon.
        on("index/getYunZhenPara", r -> {
            JsonObject u = me(r);
            JsonObject yz = db.config.getAsJsonObject("yunZhen");
            // Base64 of the UTF bytes in the platform's default charset, e.g. partner "p" and user
            // 1001 encode "p:1001".
            String third = java.util.Base64.getEncoder().encodeToString((s(yz, "partner") + ":" + s(u, "userId")).getBytes());
            JsonObject o = new JsonObject();
            o.addProperty("accessToken", s(yz, "accessToken"));
            o.addProperty("encryptedThirdId", third);
            // Hex of Java's String.hashCode over the encoded id followed by the access token; a
            // negative hash prints as eight hex digits in two's complement.
            o.addProperty("sign", Integer.toHexString((third + s(yz, "accessToken")).hashCode()));
            return o;
        });
        on("activity/activityAlert", r -> db.config.get("activityAlert"));
        on("activity/laborDayAlert", r -> {
            JsonElement e = db.config.get("laborDayAlert");
            // An absent entry, or one set to JSON null, answers {show: 0}.
            return e == null || e.isJsonNull() ? obj("show", 0) : e;
        });
        on("redPackage/indexAlert", r -> {
            String pic = s(db.config, "redPackageIndexAlertPic");
            // Fails with 1701 when no picture is configured or the campaign's mainActivityState is
            // 0; otherwise the data is the picture string itself.
            if (pic.isEmpty() || i(campaign(), "mainActivityState") == 0) throw new Fail(1701, "暂无活动");
            return new JsonPrimitive(pic);
        });
        on("index/saveShareNumber", r -> {
            // Counts are kept per category and id pair, e.g. key "2:15", starting at 1; the pair
            // is not checked against any content and no login is needed.
            String key = r.p("category") + ":" + r.p("id");
            db.shares.merge(key, 1, Integer::sum);
            JsonObject o = obj("shareNum", db.shares.get(key));
            o.addProperty("category", r.p("category"));
            o.addProperty("id", r.p("id"));
            return o;
        });
        on("index/videoStatus", r -> new JsonPrimitive(i(db.config, "videoStatus")));
        // Development aid (not in the app): what an operator sets in the backend's admin (alerts, update notice).
        // key = a "config" entry of the seed, value = its new JSON ("null" takes it away). Answers the old value.
        on("dev/config", r -> {
            JsonElement old = db.config.get(r.p("key"));
            // The value is parsed as JSON, so text must be quoted as a JSON string; "null" stores
            // JSON null under the key, which readers such as laborDayAlert treat like an absent
            // entry. Unparsable JSON throws Gson's syntax exception, not a Fail.
            db.config.add(r.p("key"), new com.google.gson.JsonParser().parse(r.p("value")));
            return old;
        });
    }

    /** A page's banners, child pages, columns (with their items) and hospitals. */
    private JsonObject mainData(long pageId) {
        // Rows whose pageId matches build each list; child pages are those whose parentId is
        // pageId, so pageId 0 gives the top-level pages.
        JsonObject o = new JsonObject();
        JsonArray banners = new JsonArray(), pages = new JsonArray(), columns = new JsonArray(), hospitals = new JsonArray();
        // Copied first because strIds rewrites fields in place and must not change the stored
        // banner.
        db.where("banners", x -> l(x, "pageId") == pageId).forEach(x -> banners.add(strIds(x.deepCopy(), "id")));
        db.where("pages", x -> l(x, "parentId") == pageId).stream().sorted(Store.byOrder())
                .forEach(x -> pages.add(strIds(pick(x, "id", "pageName", "pageType", "menuType", "iconUrl", "miniAppId", "miniId", "miniPath", "orderIndex"), "id", "orderIndex")));
        db.where("columns", x -> l(x, "pageId") == pageId).stream().sorted(Store.byOrder()).forEach(c -> {
            JsonObject col = strIds(pick(c, "id", "columnName", "columnStyle", "moreDisplay", "titleDisplay", "type", "orderIndex"), "id", "orderIndex", "columnStyle");
            JsonArray items = new JsonArray();
            // Column type 2 holds news and 3 holds videos; any other type is read as a program
            // column.
            if (i(c, "type") == 2) {
                // News items are not filtered by status, unlike videos and programs; ids with no
                // row are skipped by add().
                ids(c, "newsIds").forEach(id -> add(items, newsBean(db.byId("news", id))));
                col.add("newsList", items);
            } else if (i(c, "type") == 3) {
                // Only the video's own status is checked here, not its album's as videos() does.
                ids(c, "videoIds").stream().map(id -> db.byId("videos", id)).filter(this::published).forEach(v -> items.add(videoSimple(v)));
                col.add("videoList", items);
            } else {
                ids(c, "programIds").stream().map(id -> db.byId("programs", id)).filter(this::published).forEach(p -> items.add(programBean(p)));
                col.add("programList", items);
            }
            columns.add(col);
        });
        db.where("hospitals", x -> l(x, "pageId") == pageId).forEach(h -> hospitals.add(pick(h, "id", "name", "pic")));
        o.add("bannerList", banners);
        o.add("pageList", pages);
        o.add("columnList", columns);
        o.add("hospitalList", hospitals);
        return o;
    }

    private List<JsonObject> news(java.util.function.Predicate<JsonObject> p) {
        // Matching news rows, newest first.
        List<JsonObject> r = db.where("news", p);
        r.sort(Store.newestFirst());
        return r;
    }

    private JsonObject newsBean(JsonObject n) {
        // Null-safe so callers can pass a missing row and let add() drop it.
        return n == null ? null : pick(n, "id", "title", "descri", "content", "createTime", "mainPic", "subPic", "type");
    }

    // ---------------------------------------------------------------- video

    private void videoRoutes() {
        on("video/getHomePageInfo", r -> {
            JsonObject o = new JsonObject();
            // Top-level categories plus every playable video, paged by pageNum and pageSize
            // (defaults 1 and 20).
            o.add("newCategoryList", categories(0));
            o.add("videoSimpleList", map(page(videos(v -> true), r.n("pageNum", 1), r.n("pageSize", 20)), this::videoSimple));
            return o;
        });
        on("search/categoryLabel", r -> {
            long cat = r.n("pageId", 0);
            // Matches the category itself and its direct children only; deeper descendants are not
            // included.
            List<JsonObject> list = videos(v -> l(v, "categoryId") == cat || i(db.byId("videoCategories", l(v, "categoryId")), "parentId") == cat);
            // label 2 orders by playCount, highest first; List.sort is stable, so videos with
            // equal counts keep their newest-first order.
            if (r.n("label", 1) == 2) list.sort(Comparator.comparingLong((JsonObject v) -> l(v, "playCount")).reversed());
            JsonObject o = new JsonObject();
            o.add("newCategoryList", categories(cat));
            o.add("videoSimpleList", map(page(list, r.n("pageNum", 1), r.n("pageSize", 20)), this::videoSimple));
            return o;
        });
        on("video/getAlbumListByCategoryId", r -> {
            long cat = r.n("categoryId", 0);
            // Published albums in the category or one of its direct children, newest first.
            List<JsonObject> albums = db.where("videoAlbums", a -> published(a)
                    && (l(a, "categoryId") == cat || i(db.byId("videoCategories", l(a, "categoryId")), "parentId") == cat));
            albums.sort(Store.newestFirst());
            return dataList(albums, r.n("pageNum", 1), r.n("pageSize", 10), a -> {
                JsonObject o = strIds(pick(a, "albumName", "albumCover", "playCount"), "playCount");
                // albumId is sent as a number while playCount is turned into a string.
                o.addProperty("albumId", i(a, "id"));
                // Counts only videos that videos() would list, so unpublished ones are left out.
                o.addProperty("videoNum", videos(v -> l(v, "albumId") == l(a, "id")).size());
                return o;
            });
        });
        on("video/getChildCategory", r -> {
            JsonArray a = new JsonArray();
            // With no categoryId the default -1 is used as the parent.
            db.where("videoCategories", c -> l(c, "parentId") == r.n("categoryId", -1))
                    .forEach(c -> a.add(strIds(pick(c, "id", "name"), "id")));
            return a;
        });
        on("video/queryVideoListByColumnId", r -> {
            JsonObject col = db.byId("columns", r.n("columnId", 0));
            // Keeps the column's own order and drops videos that are missing or unpublished; the
            // album's status is not checked here.
            List<JsonObject> list = ids(col, "videoIds").stream().map(id -> db.byId("videos", id)).filter(this::published).collect(Collectors.toList());
            int size = r.n("pageSize", 10);
            JsonObject o = new JsonObject();
            o.add("dataList", map(page(list, r.n("currPage", 1), size), this::videoSimple));
            // Total page count for the filtered list at this page size.
            o.addProperty("totalPage", Store.pages(list.size(), size));
            return o;
        });
        on("video/detailInfo", r -> {
            JsonObject v = db.byId("videos", r.n("videoId", 0));
            String uid = uid(r);
            // A video is shown when it is published or the caller owns its album, so a creator can
            // view content still under review.
            if (v == null || !(published(v) || owns(uid, album(v)))) throw new Fail(VIDEO_DELETED, "该视频已删除");
            JsonObject o = videoBean(v, uid);
            // Seeded likes plus stored like rows; isLove and isColl are 0 for anonymous callers.
            o.addProperty("loveNum", loveCount(v));
            o.addProperty("isLove", uid != null && loved(uid, v) ? 1 : 0);
            o.addProperty("isColl", collected(uid, 2, l(v, "id")) ? 1 : 0);
            o.addProperty("sharePic", s(v, "sharePic"));
            o.addProperty("miniPic", s(v, "miniPic"));
            JsonObject a = album(v);
            if (a != null) o.add("album", albumJson(a, uid, false));
            // Other playable videos, ordered so those in the same category come first; the sort is
            // stable, so each group stays newest first, and at most six are kept.
            List<JsonObject> rec = videos(x -> l(x, "id") != l(v, "id"));
            rec.sort(Comparator.comparingInt((JsonObject x) -> l(x, "categoryId") == l(v, "categoryId") ? 0 : 1));
            o.add("recommendList", map(rec.stream().limit(6).collect(Collectors.toList()), x -> videoBean(x, uid)));
            return o;
        });
        on("video/love", r -> love(r, true));
        on("video/notLove", r -> love(r, false));
        // Open to anonymous callers: playCount always rises, but only a logged-in caller gets a
        // watch record.
        on("video/addWatchRecord", r -> {
            JsonObject v = db.byId("videos", r.n("videoId", 0));
            if (v == null) throw new Fail(VIDEO_DELETED, "该视频已删除");
            v.addProperty("playCount", l(v, "playCount") + 1);
            String uid = uid(r);
            if (uid != null) {
                // The earlier record for this video is removed first, so each user keeps one
                // record per video, stamped with the latest time.
                db.t("watchRecords").removeIf(x -> s(x, "userId").equals(uid) && l(x, "videoId") == l(v, "id"));
                rec("watchRecords", uid, "videoId", i(v, "id"));
            }
            return new JsonObject();
        });
        on("video/watchRecordList", r -> {
            List<JsonObject> recs = watchRecords(s(me(r), "userId"));
            JsonObject o = new JsonObject();
            o.add("videoRecordList", map(page(recs, r.n("pageNum", 1), r.n("pageSize", 10)), x -> videoRecord(db.byId("videos", l(x, "videoId")))));
            // recordCount is the user's total, not the size of the returned page.
            o.addProperty("recordCount", recs.size());
            return o;
        });
        on("video/delVideoHistory", r -> {
            String uid = s(me(r), "userId");
            // Only the caller's own records for the listed ids are removed; unknown ids are
            // ignored.
            List<Long> gone = idList(r.p("videoIds"));
            db.t("watchRecords").removeIf(x -> s(x, "userId").equals(uid) && gone.contains(l(x, "videoId")));
            return new JsonObject();
        });
        on("videoAlbum/getAlbumInfo", r -> {
            JsonObject a = db.byId("videoAlbums", r.n("videoAlbumId", 0));
            String uid = uid(r);
            // Same owner preview rule as video/detailInfo: unpublished albums are visible only to
            // their owner.
            if (a == null || !(published(a) || owns(uid, a))) throw new Fail(1201, "专辑不存在或已下架");
            return albumJson(a, uid, false);
        });
        on("pay/videoRule", r -> db.config.get("videoRule"));
        on("pay/confirmOrder", r -> {
            String uid = s(me(r), "userId");
            JsonObject a = db.byId("videoAlbums", r.n("albumId", 0));
            if (a == null) throw new Fail(1201, "专辑不存在或已下架");
            // Every id must belong to the album; duplicates are kept and counted in the price.
            List<Long> vids = idList(r.p("videoIds"));
            if (vids.isEmpty() || vids.stream().anyMatch(id -> l(db.byId("videos", id), "albumId") != l(a, "id")))
                throw new Fail(1202, "请选择要购买的视频");
            // Example: three videos at 9.9 with a rule 2..5 at 0.8 give 9.9 × 3 × 0.8 = 23.76,
            // rounded to cents.
            double discount = 1; // the price ladder's first rule whose [min, max] holds the count, else full price, as the app shows it
            for (JsonElement e : db.config.getAsJsonArray("videoRule")) {
                if (vids.size() >= i(e.getAsJsonObject(), "min") && vids.size() <= i(e.getAsJsonObject(), "max")) {
                    discount = e.getAsJsonObject().get("discount").getAsDouble();
                    break;
                }
            }
            // The price is rounded to two decimals by scaling to cents, rounding and dividing by
            // 100.
            JsonObject order = rec("orders", uid, "albumId", i(a, "id"), "videoIds", r.p("videoIds"),
                    "price", Math.round(a.get("videoPrice").getAsDouble() * vids.size() * discount * 100) / 100.0, "paid", 0);
            // Payment happens in a mini program outside the app, which the stand-in does not have: the order stays unpaid.
            return new JsonPrimitive(i(order, "id"));
        });
    }

    private JsonArray categories(long parentId) {
        JsonArray a = new JsonArray();
        // Direct children only, with each id sent as a string.
        db.where("videoCategories", c -> l(c, "parentId") == parentId).forEach(c -> a.add(strIds(pick(c, "id", "name", "type"), "id")));
        return a;
    }

    /** Published videos matching p, newest first. */
    private List<JsonObject> videos(java.util.function.Predicate<JsonObject> p) {
        // A video counts only when both it and its album are published, so a video whose album is
        // missing never appears; results are newest first.
        List<JsonObject> r = db.where("videos", v -> published(v) && published(album(v)) && p.test(v));
        r.sort(Store.newestFirst());
        return r;
    }

    private JsonObject album(JsonObject v) {
        // Null for a null video, so callers can chain without checks.
        return v == null ? null : db.byId("videoAlbums", l(v, "albumId"));
    }

    private JsonObject videoSimple(JsonObject v) {
        return strIds(pick(v, "id", "videoUrl", "videoName", "videoCover", "sharePic", "miniPic", "playCount"), "playCount");
    }

    private JsonObject videoRecord(JsonObject v) {
        // Null for a missing video, which map() and add() then drop.
        if (v == null) return null;
        return strIds(pick(v, "id", "videoName", "videoCover", "videoUrl", "playCount"), "playCount");
    }

    private boolean needsBuy(JsonObject v, String uid) {
        JsonObject a = album(v);
        // No purchase is needed when the album is missing or not paid (isPay other than 1), the
        // video is free, or the caller owns the album.
        if (a == null || i(a, "isPay") != 1 || b(v, "free") || owns(uid, a)) return false;
        // Anonymous callers always need to buy; a logged-in caller needs to unless a purchases row
        // exists for this exact video.
        return uid == null || db.first("purchases", p -> s(p, "userId").equals(uid) && l(p, "videoId") == l(v, "id")) == null;
    }

    private JsonObject videoBean(JsonObject v, String uid) {
        JsonObject o = strIds(pick(v, "id", "videoName", "videoUrl", "videoCover", "duration", "width", "height", "videoSize",
                "videoFormat", "orderIndex", "status", "reason", "playCount"), "playCount");
        boolean need = needsBuy(v, uid);
        // isBuy is the int inverse of isNeedBuy; isPay reports whether the video is paid content
        // at all, whoever asks.
        o.addProperty("isBuy", need ? 0 : 1);
        o.addProperty("isNeedBuy", need);
        o.addProperty("isPay", i(album(v), "isPay") == 1 && !b(v, "free"));
        return o;
    }

    /**
     * ownerView lists every video of the album; otherwise only published ones appear.
     */
    private JsonObject albumJson(JsonObject a, String uid, boolean ownerView) {
        JsonObject o = strIds(pick(a, "id", "albumName", "albumCover", "albumDes", "albumType", "creatorDes", "isPay", "miniPic", "sharePic",
                "playCount", "videoPrice"), "playCount");
        JsonArray creators = new JsonArray();
        // Seeded authors first, skipping ids with no row; an owning user is then appended with
        // their userId as id.
        ids(a, "creatorAuthorIds").forEach(id -> add(creators, pick(db.byId("authors", id), "id", "name", "avatar")));
        JsonObject owner = db.first("users", u -> s(u, "userId").equals(s(a, "ownerUserId")) && !s(a, "ownerUserId").isEmpty());
        if (owner != null) creators.add(obj("id", l(owner, "userId"), "name", s(owner, "userName"), "avatar", s(owner, "avatar")));
        o.add("creatorList", creators);
        List<JsonObject> list = db.where("videos", v -> l(v, "albumId") == l(a, "id") && (ownerView || published(v)));
        // Videos follow their orderIndex, the order the creator routes maintain.
        list.sort(Store.byOrder());
        o.add("videoList", map(list, v -> videoBean(v, uid)));
        return o;
    }

    private int loveCount(JsonObject v) {
        // The seeded loveNum plus one for each stored like row.
        return i(v, "loveNum") + db.where("videoLoves", x -> l(x, "videoId") == l(v, "id")).size();
    }

    private boolean loved(String uid, JsonObject v) {
        return db.first("videoLoves", x -> s(x, "userId").equals(uid) && l(x, "videoId") == l(v, "id")) != null;
    }

    private JsonElement love(Req r, boolean add) {
        String uid = s(me(r), "userId");
        JsonObject v = db.byId("videos", r.n("videoId", 0));
        if (v == null) throw new Fail(VIDEO_DELETED, "该视频已删除");
        // Adding is idempotent: a second like from the same user creates no second row.
        if (add && !loved(uid, v)) {
            rec("videoLoves", uid, "videoId", i(v, "id"));
        } else if (!add) {
            db.t("videoLoves").removeIf(x -> s(x, "userId").equals(uid) && l(x, "videoId") == l(v, "id"));
        }
        // Returns the new total as a string.
        return obj("praiseNum", String.valueOf(loveCount(v)));
    }

    private List<JsonObject> watchRecords(String uid) {
        // Keeps records whose video row still exists, whatever its status, newest first.
        List<JsonObject> r = db.where("watchRecords", x -> s(x, "userId").equals(uid) && db.byId("videos", l(x, "videoId")) != null);
        r.sort(Store.newestFirst());
        return r;
    }

    // ---------------------------------------------------------------- programs and audio

    private void audioRoutes() {
        on("search/nameLike", r -> {
            // Case-insensitive substring search over names; an empty keyword matches every
            // published program and playable video.
            String kw = r.p("keyword").toLowerCase();
            List<JsonObject> progs = db.where("programs", p -> published(p) && s(p, "programName").toLowerCase().contains(kw));
            List<JsonObject> vids = videos(v -> s(v, "videoName").toLowerCase().contains(kw));
            int pg = r.n("pageNum", 1), size = r.n("pageSize", 30);
            String type = r.p("type");
            JsonObject o = new JsonObject();
            o.addProperty("programNum", String.valueOf(progs.size()));
            o.addProperty("videoNum", String.valueOf(vids.size()));
            // type "2" returns videos only and "1" programs only; both counts are always sent, and
            // the same page applies to both lists.
            o.add("programList", type.equals("2") ? new JsonArray() : map(page(progs, pg, size), this::programBean));
            o.add("videoPlacardList", type.equals("1") ? new JsonArray() : map(page(vids, pg, size), this::videoSimple));
            return o;
        });
        on("program/queryProgramList", r -> {
            // Without a columnId, or with one that finds no column, all programs are listed in
            // orderIndex order.
            JsonObject col = r.p("columnId").isEmpty() ? null : db.byId("columns", r.n("columnId", 0));
            String q = r.p("queryParam").toLowerCase();
            List<JsonObject> list = col != null ? ids(col, "programIds").stream().map(id -> db.byId("programs", id)).collect(Collectors.toList())
                    : db.t("programs").stream().sorted(Store.byOrder()).collect(Collectors.toList());
            // Filters after choosing the source list, so the column's order is kept and only
            // published programs whose names contain queryParam remain.
            list = list.stream().filter(p -> published(p) && s(p, "programName").toLowerCase().contains(q)).collect(Collectors.toList());
            int size = r.n("pageSize", 10);
            JsonObject o = new JsonObject();
            o.add("dataList", map(page(list, r.n("currentPage", 1), size), this::programBean));
            o.addProperty("totalPage", Store.pages(list.size(), size));
            o.addProperty("totalRecord", list.size());
            return o;
        });
        on("program/programDetail", r -> {
            JsonObject p = db.byId("programs", r.n("id", 0));
            String uid = uid(r);
            // Owner preview again: an unpublished program is shown only to its owner.
            if (p == null || !(published(p) || owns(uid, p))) throw new Fail(1301, "节目不存在或已下架");
            return programDetails(p, uid, false, 30);
        });
        on("audio/queryAudioList", r -> {
            JsonObject p = db.byId("programs", r.n("programId", 0));
            // The program's status is not checked here; only its published audios are listed.
            if (p == null) throw new Fail(1301, "节目不存在或已下架");
            return audioPage(p, uid(r), false, r.n("currentPage", 1), r.n("pageSize", 30));
        });
        on("audio/queryAudioListenRecord", r -> {
            // Requires login; both totals count all the user's records for published programs.
            List<JsonObject> recs = listenRecords(s(me(r), "userId"));
            JsonObject o = new JsonObject();
            o.add("dataList", map(page(recs, r.n("currentPage", 1), r.n("pageSize", 10)), this::recordItem));
            o.addProperty("totalRecord", recs.size());
            o.addProperty("recordCount", recs.size());
            return o;
        });
        on("audio/addAudioListenRecord", r -> {
            String uid = s(me(r), "userId");
            long pid = r.n("programId", 0), aid = r.n("audioId", 0);
            JsonObject a = db.byId("audios", aid);
            // The ids may arrive in either order: for audio 7 in program 3, both (programId 3,
            // audioId 7) and (programId 7, audioId 3) resolve to audio 7. If neither reading fits
            // but audioId names an audio, that audio is kept and its own program is used.
            if (a == null || l(a, "programId") != pid) {   // the player service sends (audioId, programId): accept both orders
                JsonObject swapped = db.byId("audios", pid);
                if (swapped != null && l(swapped, "programId") == aid) a = swapped;
                else if (a == null) throw new Fail(1302, "音频不存在");
            }
            JsonObject audio = a;
            // One record per user and program; the new row replaces the old one and carries the
            // new time.
            db.t("listenRecords").removeIf(x -> s(x, "userId").equals(uid) && l(x, "programId") == l(audio, "programId"));
            rec("listenRecords", uid, "programId", l(audio, "programId"), "audioId", l(audio, "id"));
            JsonObject p = db.byId("programs", l(audio, "programId"));
            // Each call counts a play of the program.
            if (p != null) p.addProperty("playCount", l(p, "playCount") + 1);
            return new JsonObject();
        });
        on("audio/delAudioListenRecord", r -> {
            String uid = s(me(r), "userId");
            // Removes the caller's records for the listed program ids.
            List<Long> gone = idList(r.p("programIds"));
            db.t("listenRecords").removeIf(x -> s(x, "userId").equals(uid) && gone.contains(l(x, "programId")));
            return new JsonObject();
        });
        on("audio/getDefaultAudio", r -> {
            String uid = uid(r);
            // Anonymous callers have no history and go straight to the default program.
            List<JsonObject> recs = uid == null ? new ArrayList<>() : listenRecords(uid);
            JsonObject p = recs.isEmpty() ? null : db.byId("programs", l(recs.get(0), "programId"));
            // The configured default program is used without a status check; only a missing row
            // fails.
            if (!published(p)) p = db.byId("programs", l(db.config, "defaultProgramId"));
            if (p == null) throw new Fail(1301, "节目不存在或已下架");
            return programDetails(p, uid, false, 30);
        });
        on("collection/queryCollectionRecordList", r -> {
            String uid = s(me(r), "userId");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : collections(uid, -1)) {
                // A collected program (type 1) expands into all its published audios; type 3 adds
                // one audio and video collections (type 2) are skipped.
                if (i(c, "type") == 1) items.addAll(audios(db.byId("programs", l(c, "targetId")), false));
                else if (i(c, "type") == 3) {
                    JsonObject a = db.byId("audios", l(c, "targetId"));
                    if (published(a)) items.add(a);
                }
            }
            // Paging runs over the flattened audio list, so a program with 12 audios plus 2 single
            // audios gives totalRecord 14 and, with pageSize 30, one page.
            int size = r.n("pageSize", 30), pg = r.n("currentPage", 1);
            JsonObject o = new JsonObject();
            o.add("dataList", map(page(items, pg, size), a -> audioItem(a, uid)));
            o.addProperty("pageSize", size);
            o.addProperty("pageNumber", pg);
            o.addProperty("totalRecord", items.size());
            o.addProperty("totalPage", Store.pages(items.size(), size));
            return o;
        });
    }

    /** ProgramListBean / AuthorListEntity / FoundPartyEntity superset. */
    private JsonObject programBean(JsonObject p) {
        // id, orderIndex and playCount are sent as strings, while programId repeats the id as a
        // number.
        JsonObject o = strIds(pick(p, "id", "programName", "coverUrl", "playAuth", "programDes", "playCount", "orderIndex", "spreadTitle"),
                "id", "orderIndex", "playCount");
        o.addProperty("programId", i(p, "id"));
        o.addProperty("pic", s(p, "coverUrl"));
        // Only the first author id names the author and its description; with no author ids the
        // lookup uses id 0.
        JsonObject author = db.byId("authors", ids(p, "authorIds").stream().findFirst().orElse(0L));
        o.addProperty("author", s(author, "name"));
        o.addProperty("authorDes", s(author, "desc"));
        o.addProperty("columnDes", s(p, "spreadTitle"));
        JsonArray tags = new JsonArray();
        ids(p, "tagIds").forEach(id -> add(tags, pick(db.byId("tags", id), "id", "name")));
        o.add("tagArr", tags);
        o.add("authorArr", tabs(p, "authorIds"));
        List<JsonObject> list = audios(p, false);
        // Positions within the published audios by orderIndex; see recent().
        int[] range = recent(list);
        o.addProperty("beginIndex", range[0]);
        o.addProperty("endIndex", range[1]);
        // A reversed copy, so listAudio shows the three highest-ordered audios first, with no user
        // flags.
        List<JsonObject> latest = new ArrayList<>(list);
        java.util.Collections.reverse(latest);
        o.add("listAudio", map(latest.stream().limit(3).collect(Collectors.toList()), a -> audioItem(a, null)));
        return o;
    }

    private JsonArray tabs(JsonObject p, String key) {
        JsonArray a = new JsonArray();
        // Authors in id-list order; ids with no row are skipped.
        ids(p, key).forEach(id -> add(a, pick(db.byId("authors", id), "id", "name", "desc", "type", "isClick")));
        return a;
    }

    /** A program's audios by orderIndex: published ones, or all for the owner's view. */
    private List<JsonObject> audios(JsonObject p, boolean ownerView) {
        // A null program gives an empty list, so callers can pass a missing program directly.
        if (p == null) return new ArrayList<>();
        List<JsonObject> r = db.where("audios", a -> l(a, "programId") == l(p, "id") && (ownerView || published(a)));
        r.sort(Store.byOrder());
        return r;
    }

    /** 1-based positions of the audios added in the last recentDays days; {0, 0} if none. */
    private int[] recent(List<JsonObject> list) {
        // Example: recentDays 7 with audios 3 and 5 of five stamped within the week gives {3, 5};
        // list order is orderIndex, so older audios between them fall inside the range.
        long since = Store.now() - l(db.config, "recentDays") * 86_400_000L;
        int begin = 0, end = 0;
        for (int k = 0; k < list.size(); k++) {
            if (Store.ts(list.get(k)) >= since) {
                if (begin == 0) begin = k + 1;
                end = k + 1;
            }
        }
        return new int[]{begin, end};
    }

    private JsonObject lastListen(String uid, JsonObject p) {
        // addAudioListenRecord keeps one record per user and program, so the first match is the
        // only one.
        return uid == null ? null : db.first("listenRecords", x -> s(x, "userId").equals(uid) && l(x, "programId") == l(p, "id"));
    }

    /** One audio as both AudioDataModel and AudioPlayInfo read it. */
    private JsonObject audioItem(JsonObject a, String uid) {
        JsonObject p = db.byId("programs", l(a, "programId"));
        // Row fields copied as they are; the aliases below fill the names that the two app models
        // read.
        JsonObject o = pick(a, "id", "audioUrl", "duration", "programId", "orderIndex", "audioName", "audioSize", "audioFormat", "status", "reason");
        o.addProperty("audioId", i(a, "id"));
        o.addProperty("durationSeconds", i(a, "duration"));
        o.addProperty("audioTitle", s(a, "audioName"));
        // audioSize times 1024, truncated: 2.5 gives 2560; a missing size gives 0.
        o.addProperty("fileSize", (int) (a.get("audioSize") == null ? 0 : a.get("audioSize").getAsDouble() * 1024));
        o.addProperty("programName", s(p, "programName"));
        o.addProperty("programDes", s(p, "programDes"));
        o.addProperty("description", s(p, "programDes"));
        o.addProperty("spreadTitle", s(p, "spreadTitle"));
        o.addProperty("coverUrl", s(p, "coverUrl"));
        String author = s(db.byId("authors", ids(p, "authorIds").stream().findFirst().orElse(0L)), "name");
        o.addProperty("author", author);
        o.addProperty("artist", author);
        o.addProperty("updateTime", Store.fmt(Store.ts(a)));
        o.addProperty("orderType", 0);
        JsonObject last = lastListen(uid, p);
        // Flags only the audio the caller last played in this program.
        o.addProperty("lastListenFlag", last != null && l(last, "audioId") == l(a, "id") ? 1 : 0);
        // Marked as collected when either the audio itself or its whole program is collected.
        o.addProperty("collectionType", collected(uid, 3, l(a, "id")) || collected(uid, 1, l(p, "id")) ? 1 : 0);
        return o;
    }

    private JsonObject audioPage(JsonObject p, String uid, boolean ownerView, int pg, int size) {
        List<JsonObject> list = audios(p, ownerView);
        JsonObject o = new JsonObject();
        o.add("dataList", map(page(list, pg, size), a -> audioItem(a, uid)));
        o.addProperty("totalRecord", list.size());
        // A size of zero or below is reported as the whole list's length.
        o.addProperty("pageSize", size <= 0 ? list.size() : size);
        o.addProperty("pageNumber", pg);
        o.addProperty("totalPage", Store.pages(list.size(), size));
        return o;
    }

    /** ProgramDetailsEntity: the page of audios holding the caller's last-listened one, else page 1. */
    private JsonObject programDetails(JsonObject p, String uid, boolean ownerView, int size) {
        // ownerView lists unpublished audios too; it is set only by the creator routes.
        JsonObject o = pick(p, "id", "programName", "programDes", "coverUrl", "sharePic", "spreadTitle", "miniPic", "playAuth", "playNumber",
                "type", "programType", "creatorDes", "orderIndex", "status", "reason");
        o.addProperty("playCount", s(p, "playCount"));
        o.addProperty("miniCode", s(p, "miniPic"));
        o.add("authorArr", tabs(p, "authorIds"));
        o.add("anchorArr", tabs(p, "anchorIds"));
        List<JsonObject> list = audios(p, ownerView);
        int[] range = recent(list);
        o.addProperty("beginIndex", range[0]);
        o.addProperty("endIndex", range[1]);
        o.addProperty("maxIndex", list.stream().mapToInt(a -> i(a, "orderIndex")).max().orElse(0));
        JsonObject last = lastListen(uid, p);
        int at = 0;
        // at is the 0-based index of the last-listened audio, or 0 when there is none or it is no
        // longer listed.
        for (int k = 0; last != null && k < list.size(); k++) if (l(list.get(k), "id") == l(last, "audioId")) at = k;
        // Example: size 30 and at 47 give page 2 and currentPosition 17; no history gives page 1,
        // position 0.
        int pg = at / size + 1;
        o.add("audioList", audioPage(p, uid, ownerView, pg, size));
        o.addProperty("currentPosition", at % size);
        return o;
    }

    private List<JsonObject> listenRecords(String uid) {
        // Drops records whose program is missing or unpublished; newest first.
        List<JsonObject> r = db.where("listenRecords", x -> s(x, "userId").equals(uid) && published(db.byId("programs", l(x, "programId"))));
        r.sort(Store.newestFirst());
        return r;
    }

    /** A listen record or a collected program, as AudioRecordEntity/ListenListEntity items read it. */
    private JsonObject recordItem(JsonObject rec) {
        JsonObject p = db.byId("programs", l(rec, "programId"));
        JsonObject a = db.byId("audios", l(rec, "audioId"));
        // When the stored audio is gone, or audioId is 0 as queryProgramColList may send, the
        // program's first published audio stands in.
        if (a == null && !audios(p, false).isEmpty()) a = audios(p, false).get(0);
        JsonObject o = obj("programId", l(p, "id"), "programName", s(p, "programName"), "coverUrl", s(p, "coverUrl"));
        o.addProperty("author", s(db.byId("authors", ids(p, "authorIds").stream().findFirst().orElse(0L)), "name"));
        o.addProperty("audioId", l(a, "id"));
        o.addProperty("audioName", s(a, "audioName"));
        o.addProperty("lastListenFlag", 1);
        long ts = Store.ts(rec);
        o.addProperty("updateTime", Store.fmt(ts));
        long days = LocalDate.now().toEpochDay() - Store.day(ts).toEpochDay();
        // By calendar day of the record: today (or a future stamp) is 1, yesterday 2, anything
        // older 3.
        o.addProperty("orderType", days <= 0 ? 1 : days == 1 ? 2 : 3);
        return o;
    }

    // ---------------------------------------------------------------- creator centre

    private void creatorRoutes() {
        on("creationCenter/myAlbumProgramList", r -> {
            String uid = s(me(r), "userId");
            // type 1 lists video albums; anything else, including the default 2, lists programs.
            boolean video = r.n("type", 2) == 1;
            List<JsonObject> mine = db.where(video ? "videoAlbums" : "programs", x -> s(x, "ownerUserId").equals(uid));
            mine.sort(Store.newestFirst());
            return map(page(mine, r.n("currentPage", 1), r.n("pageSize", 30)), x -> {
                JsonObject o = pick(x, "id", "status", "reason");
                o.addProperty("name", s(x, video ? "albumName" : "programName"));
                o.addProperty("cover", s(x, video ? "albumCover" : "coverUrl"));
                // Counts include unpublished items, since the owner sees everything they made.
                o.addProperty("num", video ? db.where("videos", v -> l(v, "albumId") == l(x, "id")).size() : audios(x, true).size());
                return o;
            });
        });
        // ownProgram enforces login and ownership before the owner's full view is built.
        on("creationCenter/programInfo", r -> programDetails(ownProgram(r, r.n("id", 0)), uid(r), true, 30));
        on("creationCenter/audioList", r -> audioPage(ownProgram(r, r.n("id", 0)), uid(r), true, r.n("currentPage", 1), r.n("pageSize", 30)));
        on("creationCenter/albumInfo", r -> {
            JsonObject a = ownAlbum(r, r.n("id", 0));
            JsonObject o = albumJson(a, uid(r), true);
            JsonObject cat = db.byId("videoCategories", l(a, "categoryId"));
            // An album filed under a child category reports the parent as categoryId and its own
            // category as subCategoryId; one in category 12 under parent 3 gives 3 and 12, while a
            // top-level one gives subCategoryId 0.
            boolean child = cat != null && l(cat, "parentId") != 0;
            o.addProperty("des", s(a, "albumDes"));
            o.addProperty("reason", s(a, "reason"));
            o.addProperty("status", i(a, "status"));
            o.addProperty("miniCode", s(a, "miniPic"));
            o.addProperty("categoryId", child ? l(cat, "parentId") : l(a, "categoryId"));
            o.addProperty("subCategoryId", child ? l(a, "categoryId") : 0);
            return o;
        });
        on("creationCenter/saveAlbum", r -> {
            String uid = s(me(r), "userId");
            if (r.p("name").isEmpty()) throw new Fail(1401, "请输入专辑名称");
            // Checked before a new album is created, so a bad request leaves no row behind.
            if (db.byId("videoCategories", r.n("categoryId", 0)) == null) throw new Fail(1402, "请选择分类");
            // id 0 creates a new album owned by the caller; any other id must name one the caller
            // owns.
            JsonObject a = r.n("id", 0) == 0 ? created("videoAlbums", uid) : ownAlbum(r, r.n("id", 0));
            a.addProperty("albumName", r.p("name"));
            a.addProperty("albumCover", r.p("cover"));
            a.addProperty("albumDes", r.p("descri"));
            a.addProperty("categoryId", r.n("categoryId", 0));
            // Every save, including an edit, sends the album back to review or to published per
            // autoApprove.
            review(a);
            return new JsonObject();
        });
        on("creationCenter/saveProgram", r -> {
            String uid = s(me(r), "userId");
            if (r.p("name").isEmpty()) throw new Fail(1401, "请输入专辑名称");
            JsonObject p = r.n("id", 0) == 0 ? created("programs", uid) : ownProgram(r, r.n("id", 0));
            p.addProperty("programName", r.p("name"));
            p.addProperty("coverUrl", r.p("cover"));
            // The cover doubles as the share picture.
            p.addProperty("sharePic", r.p("cover"));
            p.addProperty("programDes", r.p("descri"));
            review(p);
            return new JsonObject();
        });
        on("creationCenter/saveAudio", r -> {
            JsonObject p = ownProgram(r, r.n("programId", 0));
            if (r.p("name").isEmpty() || r.p("url").isEmpty()) throw new Fail(1403, "请填写音频名称并上传音频");
            // An edit must name an audio of this same program; another program's audio id is
            // treated as missing.
            JsonObject a = r.n("audioId", 0) == 0 ? null : db.first("audios", x -> l(x, "id") == r.n("audioId", 0) && l(x, "programId") == l(p, "id"));
            if (r.n("audioId", 0) != 0 && a == null) throw new Fail(1302, "音频不存在");
            if (a == null) {
                // A new audio goes after all of the program's audios, unpublished ones included:
                // highest orderIndex plus one, or 1 for the first.
                a = obj("programId", l(p, "id"), "orderIndex", audios(p, true).stream().mapToLong(x -> l(x, "orderIndex")).max().orElse(0) + 1);
                a.addProperty("ts", db.stamp());
                db.insert("audios", a);
            }
            a.addProperty("audioName", r.p("name"));
            a.addProperty("audioUrl", r.p("url"));
            a.addProperty("duration", r.n("duration", 0));
            // n() truncates, so a size sent as "2.5" is stored as 2.0.
            a.addProperty("audioSize", (double) r.n("audioSize", 0));
            a.addProperty("audioFormat", r.p("audioFormat"));
            review(a);
            return new JsonObject();
        });
        on("creationCenter/saveVideo", r -> {
            JsonObject al = ownAlbum(r, r.n("albumId", 0));
            if (r.p("name").isEmpty() || r.p("url").isEmpty()) throw new Fail(1404, "请填写视频名称并上传视频");
            JsonObject v = r.n("videoId", 0) == 0 ? null : db.first("videos", x -> l(x, "id") == r.n("videoId", 0) && l(x, "albumId") == l(al, "id"));
            if (r.n("videoId", 0) != 0 && v == null) throw new Fail(VIDEO_DELETED, "该视频已删除");
            if (v == null) {
                // Next position after every video in the album, published or not.
                long next = db.where("videos", x -> l(x, "albumId") == l(al, "id")).stream().mapToLong(x -> l(x, "orderIndex")).max().orElse(0) + 1;
                v = obj("albumId", l(al, "id"), "orderIndex", next, "playCount", 0);
                v.addProperty("ts", db.stamp());
                // New creator videos are free, so needsBuy never asks for them.
                v.addProperty("free", true);
                db.insert("videos", v);
            }
            v.addProperty("videoName", r.p("name"));
            v.addProperty("videoUrl", r.p("url"));
            v.addProperty("videoCover", r.p("cover"));
            v.addProperty("sharePic", r.p("cover"));
            // The album's category is copied on every save, so a video follows its album when
            // saved again.
            v.addProperty("categoryId", l(al, "categoryId"));
            // Whole numbers only: n() truncates fractional values and missing ones become 0.
            for (String k : new String[]{"duration", "videoSize", "width", "height"}) v.addProperty(k, r.n(k, 0));
            v.addProperty("videoFormat", r.p("videoFormat"));
            review(v);
            return new JsonObject();
        });
        on("creationCenter/sortAudio", r -> {
            JsonObject a = db.byId("audios", r.n("id", 0));
            if (a == null) throw new Fail(1302, "音频不存在");
            // ownProgram checks the caller owns the audio's program before any positions change.
            reorder(audios(ownProgram(r, l(a, "programId")), true), a, r.n("orderIndex", 1));
            return new JsonObject();
        });
        on("creationCenter/sortVideo", r -> {
            JsonObject al = ownAlbum(r, r.n("albumId", 0));
            JsonObject v = db.first("videos", x -> l(x, "id") == r.n("videoId", 0) && l(x, "albumId") == l(al, "id"));
            if (v == null) throw new Fail(VIDEO_DELETED, "该视频已删除");
            // All videos of the album, unpublished ones included, in their current order.
            List<JsonObject> list = db.where("videos", x -> l(x, "albumId") == l(al, "id"));
            list.sort(Store.byOrder());
            reorder(list, v, r.n("orderIndex", 1));
            return new JsonObject();
        });
        on("creationCenter/deleteAudio", r -> {
            JsonObject a = db.byId("audios", r.n("id", 0));
            if (a == null) throw new Fail(1302, "音频不存在");
            JsonObject p = ownProgram(r, l(a, "programId"));
            db.t("audios").remove(a);
            // Closes the gap left by the deleted audio: positions 1, 2, 3, 4 with 2 removed become
            // 1, 2, 3.
            renumber(audios(p, true));
            return new JsonObject();
        });
        on("creationCenter/deleteVideo", r -> {
            JsonObject v = db.byId("videos", r.n("id", 0));
            if (v == null) throw new Fail(VIDEO_DELETED, "该视频已删除");
            // Ownership is checked before removal, so a failed check leaves the video in place.
            ownAlbum(r, l(v, "albumId"));
            db.t("videos").remove(v);
            List<JsonObject> rest = db.where("videos", x -> l(x, "albumId") == l(v, "albumId"));
            rest.sort(Store.byOrder());
            renumber(rest);
            return new JsonObject();
        });
        on("creationCenter/deleteAlbum", r -> {
            JsonObject a = ownAlbum(r, r.n("id", 0));
            // The album's videos go first; watch records that point at them are then skipped by
            // watchRecords().
            db.t("videos").removeIf(v -> l(v, "albumId") == l(a, "id"));
            db.t("videoAlbums").remove(a);
            return new JsonObject();
        });
        on("creationCenter/deleteProgram", r -> {
            JsonObject p = ownProgram(r, r.n("id", 0));
            // Removes the program's audios along with it.
            db.t("audios").removeIf(a -> l(a, "programId") == l(p, "id"));
            db.t("programs").remove(p);
            return new JsonObject();
        });
        on("creationCenter/albumCategoryList", r -> categoryTree(0));
        // Development aid (not in the app): the review a real backend does by hand. status 2 = approved, 4 = rejected.
        on("dev/review", r -> {
            // type 1 is a video album, 2 a program, 3 an audio and 4 a video; any other type fails
            // with 404. No login is needed.
            String table = Map.of("1", "videoAlbums", "2", "programs", "3", "audios", "4", "videos").get(r.p("type"));
            JsonObject x = table == null ? null : db.byId(table, r.n("id", 0));
            if (x == null) throw new Fail(404, "不存在");
            // The status defaults to 2, published.
            x.addProperty("status", r.n("status", 2));
            x.addProperty("reason", r.p("reason"));
            return new JsonObject();
        });
        // Development aid (not in the app): the orders made, as a real backend's admin lists them.
        on("dev/orders", r -> map(db.where("orders", o -> true), o -> o));
    }

    /**
     * Nests each category's children recursively; the parentId links must form a tree, since a
     * cycle would recurse without end.
     */
    private JsonArray categoryTree(long parent) {
        JsonArray a = new JsonArray();
        db.where("videoCategories", c -> l(c, "parentId") == parent).forEach(c -> {
            JsonObject o = pick(c, "id", "name");
            o.add("children", categoryTree(l(c, "id")));
            a.add(o);
        });
        return a;
    }

    private JsonObject created(String table, String uid) {
        // The row is inserted without a status; the save routes call review() within the same
        // locked call.
        JsonObject x = obj("ownerUserId", uid, "playCount", 0, "isPay", 0);
        x.addProperty("ts", db.stamp());
        x.addProperty("createdAt", Store.fmt(l(x, "ts")));
        if (table.equals("programs")) {
            for (String k : new String[]{"playAuth", "type", "programType"}) x.addProperty(k, 1);
            x.add("authorIds", new JsonArray());
            x.add("anchorIds", new JsonArray());
            // Programs take db.nextId("programs") as their orderIndex.
            x.addProperty("orderIndex", db.nextId("programs"));
        } else {
            x.addProperty("videoPrice", 0.0);
            x.addProperty("albumType", 1);
        }
        return db.insert(table, x);
    }

    /** New or edited creator content goes to review (status 3), or straight to published with autoApprove. */
    private void review(JsonObject x) {
        // Status 2 is what published() accepts; with autoApprove off, new or edited content stays
        // hidden from other users until dev/review sets it.
        x.addProperty("status", b(db.config, "autoApprove") ? 2 : 3);
        x.addProperty("reason", "");
    }

    private void reorder(List<JsonObject> list, JsonObject item, int orderIndex) {
        // The item must already be in list; after removal it is inserted at its new 1-based place,
        // clamped to the ends: in a list of five, orderIndex 9 puts it last and 0 or below puts it
        // first.
        list.remove(item);
        list.add(Math.max(0, Math.min(list.size(), orderIndex - 1)), item);
        renumber(list);
    }

    /** Stores a row of the user's, stamped with the time. */
    private JsonObject rec(String table, String uid, Object... kv) {
        // userId and ts are set after the pairs, so they override the same keys if passed in kv.
        JsonObject x = obj(kv);
        x.addProperty("userId", uid);
        x.addProperty("ts", db.stamp());
        return db.insert(table, x);
    }

    private static void renumber(List<JsonObject> list) {
        // Positions become 1..n in the list's current order.
        for (int k = 0; k < list.size(); k++) list.get(k).addProperty("orderIndex", k + 1);
    }

    private boolean owns(String uid, JsonObject x) {
        // Null for a missing user or row, so anonymous callers own nothing.
        return uid != null && x != null && uid.equals(s(x, "ownerUserId"));
    }

    private JsonObject ownProgram(Req r, long id) {
        // Order of checks: not logged in (401), no such program (1301), then not the owner (403).
        String uid = s(me(r), "userId");
        JsonObject p = db.byId("programs", id);
        if (p == null) throw new Fail(1301, "节目不存在或已下架");
        if (!owns(uid, p)) throw new Fail(403, "无权操作该专辑");
        return p;
    }

    private JsonObject ownAlbum(Req r, long id) {
        // Same order of checks for video albums: 401, then 1201, then 403.
        String uid = s(me(r), "userId");
        JsonObject a = db.byId("videoAlbums", id);
        if (a == null) throw new Fail(1201, "专辑不存在或已下架");
        if (!owns(uid, a)) throw new Fail(403, "无权操作该专辑");
        return a;
    }

    // ---------------------------------------------------------------- collections, comments, authors, feedback

    private void socialRoutes() {
        // Anonymous callers always get 0.
        on("collection/isColl", r -> obj("isColl", collected(uid(r), 1, r.n("programId", 0)) ? 1 : 0));
        on("collection/increase", r -> {
            String uid = s(me(r), "userId");
            // type 1 = program, 2 = video, 3 = audio; the target must exist and be published.
            int type = r.n("type", 1);
            long id = r.n("collectionId", 0);
            if (target(type, id) == null) throw new Fail(1502, "收藏的内容不存在");
            // Collecting the same item twice leaves a single row.
            if (!collected(uid, type, id)) {
                rec("collections", uid, "type", type, "targetId", id);
            }
            return new JsonObject();
        });
        on("collection/delCol", r -> {
            String uid = s(me(r), "userId");
            List<Long> gone = idList(r.p("collectionIds"));
            int type = r.n("type", 1);
            // Only rows of the given type are removed, so the same id under another type stays
            // collected.
            db.t("collections").removeIf(c -> s(c, "userId").equals(uid) && i(c, "type") == type && gone.contains(l(c, "targetId")));
            return new JsonObject();
        });
        on("collection/queryVideoColList", r -> {
            List<JsonObject> cols = collections(s(me(r), "userId"), 2);
            JsonObject o = new JsonObject();
            // collections() has already dropped collections whose video is gone or unpublished.
            o.add("videoColList", map(page(cols, r.n("pageNum", 1), r.n("pageSize", 10)), c -> videoRecord(db.byId("videos", l(c, "targetId")))));
            o.addProperty("recordCount", cols.size());
            return o;
        });
        on("collection/queryProgramColList", r -> {
            String uid = s(me(r), "userId");
            List<JsonObject> cols = collections(uid, 1);
            JsonArray items = map(page(cols, r.n("pageNum", 1), r.n("pageSize", 10)), c -> {
                JsonObject rec = obj("programId", l(c, "targetId"), "ts", l(c, "ts"));
                JsonObject last = lastListen(uid, db.byId("programs", l(c, "targetId")));
                rec.addProperty("audioId", last == null ? 0 : l(last, "audioId"));
                return recordItem(rec);
            });
            JsonObject o = new JsonObject();
            // The array goes out under both spellings of the key, and the total under both count
            // names.
            o.add("programColLIst", items);
            o.add("programColList", items);
            o.addProperty("recordCount", cols.size());
            o.addProperty("totalRecord", cols.size());
            return o;
        });
        on("comment/list", r -> {
            String uid = uid(r);
            // An empty or "0" time starts from the newest comment; any other time returns only
            // comments strictly older than it.
            long cursor = r.p("time").isEmpty() || r.p("time").equals("0") ? Long.MAX_VALUE : Store.parseTime(r.p("time"));
            List<JsonObject> all = comments(r.n("type", 0), r.n("relationId", 0));
            // pageSize defaults to 50 and is at least 1.
            List<JsonObject> older = all.stream().filter(c -> Store.ts(c) < cursor).limit(Math.max(1, r.n("pageSize", 50))).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            // commentCount is the full total for the item, whatever the cursor.
            o.addProperty("commentCount", all.size());
            o.add("commentList", map(older, c -> {
                // A comment whose author row is gone shows the "用户" placeholder name.
                JsonObject u = db.first("users", x -> s(x, "userId").equals(s(c, "userId")));
                JsonObject x = pick(c, "id", "content");
                x.addProperty("datetime", Store.fmt(Store.ts(c)));
                x.addProperty("userName", u == null ? "用户" : s(u, "userName"));
                x.addProperty("avatar", s(u, "avatar"));
                x.addProperty("praiseNum", db.where("commentPraises", p -> l(p, "commentId") == l(c, "id")).size());
                x.addProperty("isPraise", praised(uid, l(c, "id")) ? 1 : 0);
                x.addProperty("isMine", s(c, "userId").equals(uid) ? 1 : 0);
                return x;
            }));
            return o;
        });
        on("comment/add", r -> {
            String uid = s(me(r), "userId");
            int type = r.n("type", 0);
            if (r.p("content").isEmpty()) throw new Fail(1501, "请输入评论内容");
            // Length counts UTF-16 code units, so up to 500 such units are accepted.
            if (r.p("content").length() > 500) throw new Fail(1501, "评论不能超过500字");
            // Comment type 1 is checked against videos (target type 2); any other comment type is
            // checked against programs.
            if (target(type == 1 ? 2 : 1, r.n("relationId", 0)) == null) throw new Fail(1502, "评论的内容不存在");
            return obj("id", i(rec("comments", uid, "type", type, "relationId", r.n("relationId", 0), "content", r.p("content")), "id"));
        });
        on("comment/del", r -> {
            String uid = s(me(r), "userId");
            JsonObject c = db.byId("comments", r.n("commentId", 0));
            if (c == null) throw new Fail(1503, "评论不存在");
            // Only the comment's author may delete it; its praise rows are removed too.
            if (!s(c, "userId").equals(uid)) throw new Fail(1504, "只能删除自己的评论");
            db.t("comments").remove(c);
            db.t("commentPraises").removeIf(p -> l(p, "commentId") == l(c, "id"));
            return new JsonObject();
        });
        on("comment/addPraise", r -> praise(r, true));
        on("comment/delPraise", r -> praise(r, false));
        on("author/authorInfo", r -> {
            JsonObject a = db.byId("authors", r.n("authorId", 0));
            if (a == null) throw new Fail(1601, "作者不存在");
            JsonObject o = pick(a, "avatar", "name", "title");
            o.addProperty("isFollow", follows(uid(r), l(a, "id")) ? 1 : 0);
            o.add("hotAuthorList", map(related(a), this::hotAuthor));
            List<Long> hot = ids(a, "hotProgramIds");
            // The author's chosen hot programs, published ones only; with none chosen, all their
            // published programs in orderIndex order.
            List<JsonObject> progs = hot.isEmpty() ? authorPrograms(l(a, "id")) : hot.stream().map(id -> db.byId("programs", id)).filter(this::published).collect(Collectors.toList());
            o.add("hotProgramList", map(progs, this::programBean));
            return o;
        });
        on("author/programList", r -> map(page(authorPrograms(r.n("authorId", 0)), r.n("currentPage", 1), AUTHOR_PAGE), this::programBean));
        on("author/followAuthor", r -> {
            String uid = s(me(r), "userId");
            long id = r.n("authorId", 0);
            if (db.byId("authors", id) == null) throw new Fail(1601, "作者不存在");
            // type "0" unfollows; any other value, including a missing one, follows.
            boolean follow = !r.p("type").equals("0");
            if (follow && !follows(uid, id)) {
                rec("follows", uid, "authorId", id);
            } else if (!follow) {
                db.t("follows").removeIf(f -> s(f, "userId").equals(uid) && l(f, "authorId") == id);
            }
            // Answers the requested state, whether or not it changed anything.
            return obj("isFollow", follow ? 1 : 0);
        });
        on("author/relationAuthorlist", r -> {
            JsonObject a = db.byId("authors", r.n("authorId", 0));
            if (a == null) throw new Fail(1601, "作者不存在");
            return map(page(related(a), r.n("currentPage", 1), AUTHOR_PAGE), this::hotAuthor);
        });
        on("author/followAuthorList", r -> {
            String uid = s(me(r), "userId");
            List<JsonObject> fs = db.where("follows", f -> s(f, "userId").equals(uid));
            fs.sort(Store.newestFirst());
            // Follows newest first; authors whose rows are gone are skipped.
            List<JsonObject> authors = fs.stream().map(f -> db.byId("authors", l(f, "authorId"))).filter(a -> a != null).collect(Collectors.toList());
            return map(page(authors, r.n("currentPage", 1), AUTHOR_PAGE), this::hotAuthor);
        });
    }

    /** type 1 = program, 2 = video, 3 = audio. */
    private JsonObject target(int type, long id) {
        // Types other than 2 and 3 look up programs; unpublished rows count as absent.
        JsonObject x = db.byId(type == 2 ? "videos" : type == 3 ? "audios" : "programs", id);
        return published(x) ? x : null;
    }

    private boolean collected(String uid, int type, long id) {
        return uid != null && db.first("collections", c -> s(c, "userId").equals(uid) && i(c, "type") == type && l(c, "targetId") == id) != null;
    }

    /** The user's collections of a type (-1 = all) whose target still exists, newest first. */
    private List<JsonObject> collections(String uid, int type) {
        // Collections whose target is missing or unpublished are left out, so counts only include
        // items that still show.
        List<JsonObject> r = db.where("collections", c -> s(c, "userId").equals(uid) && (type < 0 || i(c, "type") == type)
                && target(i(c, "type"), l(c, "targetId")) != null);
        r.sort(Store.newestFirst());
        return r;
    }

    /** Comment relation type: 1 = video, 2 = program. */
    private List<JsonObject> comments(int type, long relationId) {
        // Newest first; comment/list pages through this order with its time cursor.
        List<JsonObject> r = db.where("comments", c -> i(c, "type") == type && l(c, "relationId") == relationId);
        r.sort(Store.newestFirst());
        return r;
    }

    private boolean praised(String uid, long commentId) {
        // Anonymous callers have praised nothing.
        return uid != null && db.first("commentPraises", p -> s(p, "userId").equals(uid) && l(p, "commentId") == commentId) != null;
    }

    private JsonElement praise(Req r, boolean add) {
        String uid = s(me(r), "userId");
        // praiseId is the comment's id; adding twice keeps one row and the answer is the comment's
        // new praise total.
        long id = r.n("praiseId", 0);
        if (db.byId("comments", id) == null) throw new Fail(1503, "评论不存在");
        if (add && !praised(uid, id)) {
            rec("commentPraises", uid, "commentId", id);
        } else if (!add) {
            db.t("commentPraises").removeIf(p -> s(p, "userId").equals(uid) && l(p, "commentId") == id);
        }
        return obj("praiseNum", db.where("commentPraises", p -> l(p, "commentId") == id).size());
    }

    private boolean follows(String uid, long authorId) {
        return uid != null && db.first("follows", f -> s(f, "userId").equals(uid) && l(f, "authorId") == authorId) != null;
    }

    /** An institution's members; for a person, the institutions that list them. */
    private List<JsonObject> related(JsonObject a) {
        // For an institution (type 2) this is its member authors in listed order, skipping missing
        // ones; for anyone else, every author whose memberIds contains them.
        if (i(a, "type") == 2) return ids(a, "memberIds").stream().map(id -> db.byId("authors", id)).filter(x -> x != null).collect(Collectors.toList());
        return db.where("authors", x -> has(x, "memberIds", l(a, "id")));
    }

    private List<JsonObject> authorPrograms(long authorId) {
        // Programs where the author appears as author or anchor, published only, in orderIndex
        // order.
        return db.t("programs").stream().filter(p -> published(p) && (has(p, "authorIds", authorId) || has(p, "anchorIds", authorId)))
                .sorted(Store.byOrder()).collect(Collectors.toList());
    }

    private JsonObject hotAuthor(JsonObject a) {
        JsonObject o = pick(a, "type", "name", "avatar", "title");
        // authorId is sent as a string.
        o.addProperty("authorId", s(a, "id"));
        return o;
    }

    // ---------------------------------------------------------------- red packets

    private JsonObject campaign() {
        // Read from config on each use, so dev/config changes apply at once; changes made to it
        // here, such as poolFen, stay in the stored config.
        return db.config.getAsJsonObject("campaign");
    }

    private void redPackageRoutes() {
        on("redPackage/userActivityDetail", r -> {
            String uid = s(me(r), "userId");
            // Only activities of the current campaign count; the newest is refreshed before
            // answering, and none gives an all-zero answer.
            List<JsonObject> mine = db.where("redActivities", x -> s(x, "userId").equals(uid) && l(x, "mainActivityId") == l(campaign(), "mainActivityId"));
            mine.sort(Store.newestFirst());
            return mine.isEmpty() ? activityJson(null) : activityJson(refresh(mine.get(0)));
        });
        on("redPackage/createActivity", r -> {
            JsonObject u = me(r);
            // Requires a bound WeChat account and a campaign whose state is not 0.
            if (s(u, "unionid").isEmpty()) throw new Fail(1801, "请先绑定微信");
            if (i(campaign(), "mainActivityState") == 0) throw new Fail(1802, "活动已结束");
            // Any activity still running or completed (state 1 or 2 after refresh), from any
            // campaign, is returned instead of starting a second.
            JsonObject open = db.first("redActivities", x -> s(x, "userId").equals(s(u, "userId")) && Arrays.asList(1, 2).contains(i(refresh(x), "state")));
            if (open != null) return activityJson(open);
            JsonObject a = rec("redActivities", s(u, "userId"), "state", 1, "mainActivityId", l(campaign(), "mainActivityId"));
            a.add("votes", new JsonArray());
            return activityJson(a);
        });
        on("redPackage/activityDetail", r -> activityJson(refresh(ownActivity(r, r.n("userActivityId", 0)))));
        on("redPackage/breakRedPackage", r -> {
            String uid = s(me(r), "userId");
            // Only an activity that reached its vote target (state 2) can be opened.
            JsonObject a = db.first("redActivities", x -> s(x, "userId").equals(uid) && i(refresh(x), "state") == 2);
            if (a == null) throw new Fail(1804, "好友助力还未完成");
            JsonObject c = campaign();
            long pool = l(c, "poolFen");
            // When the pool holds less than minFen the activity becomes state 6 before the Fail is
            // thrown, and that change is kept.
            if (pool < l(c, "minFen")) {
                a.addProperty("state", 6);
                throw new Fail(1803, "红包已被领完");
            }
            // A draw between minFen and maxFen inclusive, capped by the pool: min 30, max 100 and
            // pool 50 turn a draw of 80 into 50. If maxFen is below minFen the bound becomes 1 and
            // the amount is exactly minFen.
            long fen = Math.min(pool, l(c, "minFen") + random.nextInt((int) Math.max(1, l(c, "maxFen") - l(c, "minFen") + 1)));
            c.addProperty("poolFen", pool - fen);
            a.addProperty("state", 5);
            // Cents shown as yuan with two decimals: 5 gives "0.05" and 123 gives "1.23".
            String amount = String.format("%d.%02d", fen / 100, fen % 100);
            // Recorded unpaid: it goes to the user's WeChat when claimed in the reward list (resendPackage).
            rec("rewards", uid, "userActivityId", l(a, "id"), "reward", amount, "send_state", 0, "send_time", "");
            return new JsonPrimitive(amount);
        });
        on("redPackage/redPackageList", r -> {
            String uid = s(me(r), "userId");
            List<JsonObject> mine = db.where("rewards", x -> s(x, "userId").equals(uid));
            mine.sort(Store.newestFirst());
            // Pages by the field named page rather than currentPage.
            return map(page(mine, r.n("page", 1), r.n("pageSize", 10)), x -> pick(x, "id", "reward", "send_state", "send_time"));
        });
        on("redPackage/resendPackage", r -> {
            JsonObject u = me(r);
            long id = r.n("userActivityId", 0);
            // The userActivityId field is matched against the reward row's own id.
            JsonObject reward = db.first("rewards", x -> s(x, "userId").equals(s(u, "userId")) && l(x, "id") == id);
            if (reward == null) throw new Fail(1805, "红包不存在");
            if (i(reward, "send_state") == 1) throw new Fail(1806, "红包已发放");
            // Sending fails with 1801 when the user has no bound WeChat; the reward then stays
            // unsent.
            if (!send(reward, u)) throw new Fail(1801, "请先绑定微信");
            return new JsonObject();
        });
        // Development aid (not in the app): a friend's vote, which really comes from a WeChat mini program.
        on("dev/vote", r -> {
            JsonObject a = db.byId("redActivities", r.n("userActivityId", 0));
            if (a == null) throw new Fail(1805, "活动不存在");
            // A vote is added only while the activity is running; the same avatar may vote more
            // than once, and a missing avatar uses a default picture.
            if (i(refresh(a), "state") == 1) a.getAsJsonArray("votes").add(r.p("avatar").isEmpty() ? "media/img/avatar2.png" : r.p("avatar"));
            // Refreshed again so that reaching votesNeeded moves the activity to state 2 in the
            // same call.
            return activityJson(refresh(a));
        });
    }

    /** "Sends" the reward to the user's WeChat: possible only with a bound WeChat account. */
    private boolean send(JsonObject reward, JsonObject u) {
        // Success depends only on a bound unionid; send_state 1 and its time are recorded then.
        boolean ok = !s(u, "unionid").isEmpty();
        reward.addProperty("send_state", ok ? 1 : 0);
        reward.addProperty("send_time", ok ? Store.fmt(Store.now()) : "");
        return ok;
    }

    private JsonObject ownActivity(Req r, long id) {
        String uid = s(me(r), "userId");
        JsonObject a = db.byId("redActivities", id);
        // Another user's activity gives the same 1805 answer as a missing one.
        if (a == null || !s(a, "userId").equals(uid)) throw new Fail(1805, "活动不存在");
        return a;
    }

    /** Moves state 1 on: to 2 with enough votes, to 4 when the time is up. */
    private JsonObject refresh(JsonObject a) {
        // States seen in this class: 1 running, 2 votes complete, 4 expired, 5 opened, 6 pool
        // empty. The vote count is checked first, so an activity with enough votes at its deadline
        // still reaches 2.
        if (i(a, "state") == 1) {
            if (a.getAsJsonArray("votes").size() >= i(campaign(), "votesNeeded")) a.addProperty("state", 2);
            else if (remaining(a) == 0) a.addProperty("state", 4);
        }
        return a;
    }

    private int remaining(JsonObject a) {
        long end = Store.ts(a) + l(campaign(), "durationSec") * 1000;
        // Whole seconds left, rounded down and never negative: 90.5 seconds left gives 90.
        return (int) Math.max(0, (end - Store.now()) / 1000);
    }

    private JsonObject activityJson(JsonObject a) {
        // A null activity answers activityId "0" and state 0 with the current campaign's ids.
        JsonObject o = obj("activityId", a == null ? "0" : s(a, "id"), "mainActivityId", l(campaign(), "mainActivityId"),
                "mainActivityState", l(campaign(), "mainActivityState"));
        o.addProperty("state", a == null ? 0 : i(a, "state"));
        // Time left is sent only while the activity is running.
        o.addProperty("remainingTime", a == null || i(a, "state") != 1 ? 0 : remaining(a));
        // Copied so that a later change to the answer, such as rewriting the URL keys, leaves the
        // stored votes as they were.
        o.add("voteUserList", a == null ? new JsonArray() : a.getAsJsonArray("votes").deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- JSON helpers

    private boolean published(JsonObject x) {
        // Status 2 is published; review() writes 3 for pending and dev/review may write 4 for
        // rejected. A null row is never published.
        return x != null && i(x, "status") == 2;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        // A null row gives null, which add() and map() then drop.
        if (from == null) return null;
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = from.get(k);
            // Requested keys that are absent become explicit JSON null; values are deep copies, so
            // later edits to the result never reach stored rows.
            o.add(k, e == null ? JsonNull.INSTANCE : e.deepCopy());
        }
        return o;
    }

    /** Turns the named fields into strings, where the app's beans hold them as String. */
    private static JsonObject strIds(JsonObject o, String... keys) {
        // Text ending in ".0" loses it, so "12.0" becomes "12" while "12.5" stays; absent and null
        // fields are left untouched.
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) o.addProperty(k, s(o, k).replaceAll("\\.0$", ""));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate String key and value; an odd count runs past the end of the array.
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            // Numbers and booleans keep their JSON type, other values are stored by toString(),
            // and null becomes JSON null.
            if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
            else o.addProperty((String) kv[k], v == null ? null : v.toString());
        }
        return o;
    }

    private static void add(JsonArray a, JsonObject o) {
        // Null items are skipped, so an array may be shorter than the list it came from.
        if (o != null) a.add(o);
    }

    private static JsonArray map(List<JsonObject> list, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        // A mapping function may return null to leave an item out.
        for (JsonObject x : list) add(a, f.apply(x));
        return a;
    }

    /**
     * Totals describe the whole list; only the requested page is mapped into dataList.
     */
    private static JsonObject dataList(List<JsonObject> all, int pg, int size, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonObject o = new JsonObject();
        o.addProperty("currPage", pg);
        o.addProperty("pageSize", size);
        o.addProperty("totalRecord", all.size());
        o.addProperty("totalPage", Store.pages(all.size(), size));
        o.add("dataList", map(page(all, pg, size), f));
        return o;
    }

    /** "1,2, 3" → [1, 2, 3]. */
    private static List<Long> idList(String csv) {
        List<Long> r = new ArrayList<>();
        // Splits on ASCII commas, full-width commas and whitespace, dropping tokens that are not
        // all digits: "1,2，x 3" gives [1, 2, 3]. A digit run too long for a long makes parseLong
        // throw, which escapes call() since it is not a Fail.
        for (String p : csv.split("[,，\\s]+")) if (p.matches("\\d+")) r.add(Long.parseLong(p));
        return r;
    }

    /** JSON keys whose string values are media or page addresses, rewritten to the server's base URL at answer time. */
    static final Set<String> URL_KEYS = Set.of("avatar", "coverUrl", "pic", "pic_two", "videoUrl", "videoCover", "audioUrl", "sharePic",
            "miniPic", "miniCode", "albumCover", "cover", "bannerUrl", "iconUrl", "mainPic", "subPic", "headimgurl", "creatorDes", "url",
            "jumpUrl", "voteUserList");
}
