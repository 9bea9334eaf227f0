package com.solranex.tingshu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.frament.home.HomeFragment;
import com.solranex.tingshu.ui.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tingshu.server.Server;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.UserSession;

/** The host's part: runs the backend stand-in and drives activities the way a user and the system would. */
public final class AppRunner {
    private AppRunner() {}

    /**
     * Tests: the stand-in on a free loopback port, one per test JVM, with the app's settings (the API client's
     * base_url, the share picture's share_image_url) pointed at it, so that parallel builds on one machine don't
     * meet on one port. Returns its base URL.
     */
    public static synchronized String startServer() {
        String url = System.getProperty("tingshu.server.url");
        if (url == null) {
            url = Server.start(0).baseUrl();
            System.setProperty("tingshu.server.url", url);
        }
        ApiClient.setBaseUrl(url);
        unnamed.AppState.shareImageUrl = url + "media/img/invite_share.png";
        return url;
    }

    /** The start: the stand-in on the port of the app's own base_url setting (127.0.0.1:8080). */
    public static void startServerAtSetting() {
        Server.start(8080);
    }

    /** What an operator sets in the stand-in's admin: a "config" entry as JSON ("null" takes it away); answers the old value. */
    public static String devConfig(String key, String json) throws Exception {
        return dev("dev/config", "key", key, "value", json).toString();
    }

    /** A development aid of the stand-in (a route under dev/, with form fields as name, value, ...): its data. */
    public static com.google.gson.JsonElement dev(String route, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int k = 0; k < fields.length; k += 2) form.add(fields[k], fields[k + 1]);
        Request req = new Request.Builder().url(startServer() + route).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject().get("data");
        }
    }

    /** Room for a machine several times slower than a quiet one: a wait gives up only after this many times its time. */
    private static final int ROOM = 5;

    /**
     * Runs the main looper until the condition holds, letting background work (network, timers) go on; gives up after
     * ROOM times millis (wall clock). Returns as soon as the condition holds.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        return run(condition, millis * ROOM);
    }

    /** Lets the app run for that long (wall clock), as a user's pause would, the main looper included. */
    public static void pause(long millis) {
        run(() -> false, millis);
    }

    /** Waits for the home tab's answer: leaving the tab before it arrives unbinds the views that it fills. */
    public static void waitForHome(MainActivity main) {
        assertTrue(waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof HomeFragment && ((HomeFragment) f).homeRecommendAdapter != null && !((HomeFragment) f).homeRecommendAdapter.getData().isEmpty()), 20000));
    }

    private static boolean run(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the activity to start another one and starts that one as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followTo(Activity from, Class<T> target, long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(target.getName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        }, millis);
        if (next[0] == null) throw new AssertionError(from.getClass().getSimpleName() + " did not start " + target.getSimpleName());
        ActivityController<T> c = Robolectric.buildActivity(target, next[0]).setup();
        return c.get();
    }

    /** Phone-code login through the app's own API, the code read from the stand-in's SMS log line; the user saved as the app saves it. */
    public static UserTable login(String phone) {
        ApiService api = ApiClient.getInstance().getApiService();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            api.getVerificationCode("", phone).blockingFirst();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log.toString());
        assertTrue(m.find());
        UserTable user = api.loginByAccount("", phone, m.group(1), "").blockingFirst().getData();
        UserSession.getInstance().saveUser(user);
        return user;
    }

    /** A WeChat app on the device: a current version, not signed by Tencent (the SDK hands shares over without the signature check). */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new android.os.Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        weChat.signatures = new android.content.pm.Signature[0];
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The texts a user sees: every shown TextView's text, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The first shown TextView under root with this text, or null. */
    public static View findText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the shown text through the nearest view that handles taps (a list row); false while it is not shown. */
    public static boolean tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) return false;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return true;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static File screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
