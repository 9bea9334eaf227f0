/*
 * Tests the home tab of MainActivity under Robolectric against a local server. Each test goes
 * through splash and consent with openHome, waits for the tab to fill, then taps banners, grid
 * entries, columns and dialogs and checks which activity intent was started. Server settings for
 * the activity alert and the update offer are swapped with AppRunner.devConfig and put back in
 * finally blocks. JVM-wide state, namely the user session, ClickUtils' last click time and the
 * update library's singleton, is reset between uses, and dates kept in preferences decide which
 * once-a-day dialogs appear.
 */
package com.solranex.tingshu.frament.home;

import static com.solranex.tingshu.AppRunner.login;
import static com.solranex.tingshu.AppRunner.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.azhon.appupdate.manager.DownloadManager;
import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.ui.AiYunWebViewActivity;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.classifydetails.ClassifyDetailsActivity;
import com.solranex.tingshu.ui.foundparty.FoundPartyActivity;
import com.solranex.tingshu.ui.hospitalcode.HospitalCodeActivity;
import com.solranex.tingshu.ui.invitation.InvitationFriendsActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.program.MoreProgramActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.qigonghome.QiGongHomeActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtils;
import unnamed.DateUtils;
import unnamed.SpUtils;
import unnamed.UserSession;

/** The home tab: banner, page grid, recommended columns, refresh, alerts and the daily update check. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTabTest {

    /**
     * Set by openHome; started() reads the intents this activity launched.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppRunner.startServer();
        UserSession.getInstance().logout();   // the session object outlives the app between tests
        // Zeroed here before the first tap; tap() zeroes it again after every click.
        ClickUtils.lastClickTime = 0;
    }

    /**
     * Checks the banner page count, the four grid entries, which columns render, and where each
     * grid entry, a program and a column's more button lead.
     */
    @Test
    public void homeTabShowsBannersGridAndColumnsAndItsTapsLeadOn() {
        HomeFragment home = openHome();
        // The banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages, 6; an empty banner yields 0.
        assertEquals(6, home.banner.getChildCount() > 0 ? ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount() : 0);
        assertEquals(List.of("养生", "健身气功", "医院", "商城"), AppRunner.visibleTexts(home.recylerList));
        List<String> columns = AppRunner.visibleTexts(home.recylerListProgram);
        assertTrue(columns.toString(), columns.containsAll(List.of("推荐", "四季养生", "八段锦入门", "精选视频", "起势")));
        assertFalse("a column of style 12 is left out", columns.contains("新版专题"));

        tap(findText(home.recylerList, "养生"));
        // Each grid tap is checked by the intent it starts, including the page id and name extras
        // it carries.
        Intent classify = started(ClassifyDetailsActivity.class);
        assertEquals("1", classify.getStringExtra("pageId"));
        assertEquals("养生", classify.getStringExtra("pageName"));
        tap(findText(home.recylerList, "健身气功"));
        assertEquals("2", started(QiGongHomeActivity.class).getStringExtra("pageId"));
        tap(findText(home.recylerList, "医院"));
        started(HospitalCodeActivity.class);
        tap(findText(home.recylerList, "商城"));   // a mini program: the WeChat SDK finds no WeChat app here
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        tap(findText(home.recylerListProgram, "八段锦入门"));
        assertEquals("2", started(ProgramDetailsActivity.class).getStringExtra("id"));
        // The more button of the recommended column passes that column's id and name.
        tap(columnRow(home, "推荐").findViewById(R.id.linear_more));
        Intent more = started(MoreProgramActivity.class);
        assertEquals("1", more.getStringExtra("columnId"));
        assertEquals("推荐", more.getStringExtra("columnName"));
    }

    /**
     * Taps each banner by name; its jump category decides between program details, a web page,
     * nothing, a themed page, the login screen or a toast.
     */
    @Test
    public void bannerTapsOpenWhatTheirJumpCategorySays() {
        HomeFragment home = openHome();
        tapBanner(home, "每日养生");
        assertEquals("1", started(ProgramDetailsActivity.class).getStringExtra("id"));

        tapBanner(home, "养生讲座");
        Intent web = started(WebViewActivity.class);
        assertEquals("养生讲座", web.getStringExtra("title"));
        // The url extra is expected to be the server base address followed by the page path.
        assertEquals(AppRunner.startServer() + "app/lecture/index.html", web.getStringExtra("url"));

        tapBanner(home, "敬请期待");   // no jump address: the tap is ignored
        // With no start expected, a short pause gives any stray start time to happen before
        // asserting that there was none.
        AppRunner.pause(300);
        assertNull(shadowOf(main).getNextStartedActivity());

        tapBanner(home, "建党百年");
        Intent party = started(FoundPartyActivity.class);
        assertEquals("建党百年", party.getStringExtra("title"));
        // The themed page receives the banner image's address as its url extra.
        assertTrue(party.getStringExtra("url").endsWith("media/img/banner1.png"));

        tapBanner(home, "AI云诊");   // logged out: to login first
        // The default passed is true, so the check only passes when the extra is present and
        // false.
        assertFalse(started(LoginActivity.class).getBooleanExtra("isGoHome", true));

        // Resets toasts, so the message checked below can only come from this tap.
        ShadowToast.reset();
        tapBanner(home, "健康商城");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With a logged-in user, the AI banner opens a web page carrying a token and an id built from
     * the user, the page's file chooser is answered through the activity result, and the
     * red-packet alert's button opens the invitation screen with the packet details.
     */
    @Test
    public void aLoggedInUserReachesTheAiDiagnosisAndTheRedPacketActivity() throws Exception {
        UserTable user = login("13800000000");
        HomeFragment home = openHome();
        tapBanner(home, "AI云诊");
        AiYunWebViewActivity ai = AppRunner.followTo(main, AiYunWebViewActivity.class, 10000);
        String url = shadowOf(ai.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("access_token=yz-access&encryptedThirdId="));
        // The encrypted id must contain the Base64 of tingshu: followed by the user id; for a user
        // id u1 that is dGluZ3NodTp1MQ==.
        assertTrue(url, url.contains(java.util.Base64.getEncoder().encodeToString(("tingshu:" + user.getUserId()).getBytes())));

        // the page asks for a photo of the tongue: the system picker answers the page
        Uri[][] picked = new Uri[1][];
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Calls the web view's chrome client as the page would; it must return true, taking over
        // the callback, and start the intent from createIntent for a result.
        assertTrue(shadowOf(ai.webView).getWebChromeClient().onShowFileChooser(ai.webView, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return pick; }
        }));
        ShadowActivity.IntentForResult asked = shadowOf(ai).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Feeding RESULT_OK with a content URI back to the activity must reach the callback as a
        // one-element array holding that URI.
        shadowOf(ai).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);

        // The red-packet alert is found as the showing dialog that has an img_invitation view.
        Dialog alert = redPacketAlert();
        tap(alert.findViewById(R.id.img_invitation));
        RedPackageDetailsEntity detail = (RedPackageDetailsEntity) started(InvitationFriendsActivity.class).getSerializableExtra("redPackageDetailsEntity");
        assertNotNull(detail);
        assertFalse(alert.isShowing());
    }

    /**
     * Logged out, the red-packet button leads to login and leaves the alert open; closing the
     * alert stores today's date, so the refresh below shows only the activity alert.
     */
    @Test
    public void alertsShowOnceADayAndPullToRefreshReloadsTheTab() throws Exception {
        HomeFragment home = openHome();
        Dialog redPacket = redPacketAlert();
        tap(redPacket.findViewById(R.id.img_invitation));   // logged out: to login, the alert stays
        assertFalse(started(LoginActivity.class).getBooleanExtra("isGoHome", true));
        assertTrue(redPacket.isShowing());
        tap(redPacket.findViewById(R.id.img_cancle));
        assertFalse(redPacket.isShowing());
        // Closing stores today's date in the session, formatted by DateUtils.formatDate from the
        // current milliseconds passed as a string.
        assertEquals(DateUtils.formatDate("" + System.currentTimeMillis()), UserSession.getInstance().getRedPackageAlertDate());

        // devConfig returns the previous value, which the finally block puts back so later tests
        // see the default alert.
        String old = AppRunner.devConfig("activityAlert", "{\"type\":2,\"title\":\"健康周\",\"url\":\"https://www.audiobook.example/app/week/index.html\","
                + "\"pic\":\"media/img/alert.png\",\"pic_type\":1}");
        try {
            // Resetting ShadowDialog makes the shown-dialog list cover only what the refresh
            // opens, so a count of 1 means the red packet did not show again.
            ShadowDialog.reset();
            home.srlFresh.autoRefresh();
            assertTrue(AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing(), 10000));
            // The pause leaves time for a second dialog to appear before counting.
            AppRunner.pause(500);
            assertEquals("only the activity alert: the red packet was shown today", 1, ShadowDialog.getShownDialogs().size());
            Dialog activity = AppRunner.latestDialog();
            tap(activity.findViewById(R.id.img_invitation));
            Intent web = started(WebViewActivity.class);
            assertEquals("健康周", web.getStringExtra("title"));
            // The alert's absolute address comes back as the server base plus its path.
            assertEquals(AppRunner.startServer() + "app/week/index.html", web.getStringExtra("url"));
            assertFalse(activity.isShowing());
            assertTrue(AppRunner.visibleTexts(home.recylerListProgram).contains("四季养生"));
        } finally {
            AppRunner.devConfig("activityAlert", old);
        }
    }

    /**
     * An update config newer than the app, marked as a memorial day and to be shown once, must
     * offer the update, store today's date, turn on gray mode, download the APK and start its
     * install; a second start on the same day must not ask again.
     */
    @Test
    public void theUpdateCheckOffersANewerVersionDownloadsAndInstallsItAndGrayModeOnceADay() throws Exception {
        String old = AppRunner.devConfig("appUpdate", "{\"code\":20240801,\"isMemory\":1,\"once\":true,\"isForceUpdate\":0,"
                + "\"url\":\"media/app/tingshu.apk\",\"content\":\"新版本\"}");
        try {
            resetUpdater();
            openHome();
            assertTrue(AppRunner.waitFor(() -> updateDialog() != null, 10000));
            android.app.AlertDialog offer = updateDialog();
            assertTrue(AppRunner.visibleTexts(offer.getWindow().getDecorView()).containsAll(List.of("发现新版本 20240801", "新版本")));
            // The date stored under KEY_UPDATE_DATE is what holds the offer to once a day.
            assertEquals(DateUtils.formatDate("" + System.currentTimeMillis()), SpUtils.get(main, SpUtils.KEY_UPDATE_DATE, ""));
            assertTrue("a day of mourning turns the app gray", UserSession.getInstance().isMemoryMode());
            // Gray mode is observed through the decor view's hardware layer type.
            assertEquals(View.LAYER_TYPE_HARDWARE, main.getWindow().getDecorView().getLayerType());

            offer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();   // update
            Intent[] install = new Intent[1];
            // The install intent is started from the application, so the application's shadow is
            // polled, for up to 20 s to allow for the download.
            assertTrue(AppRunner.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The APK is saved in the files directory as TingShu plus the version code and handed
            // to the installer through the app's file provider.
            assertEquals("content://com.solranex.tingshu.fileProvider/files/TingShu20240801.apk", install[0].getData().toString());
            byte[] served;
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(AppRunner.startServer() + "media/app/tingshu.apk").build()).execute()) {
                served = r.body().bytes();
            }
            // The saved file must equal, byte for byte, what the server returns for the same path.
            assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(new java.io.File(main.getFilesDir(), "TingShu20240801.apk").toPath())));

            // Clearing the library singleton makes the next openHome run a fresh check, which the
            // stored date then suppresses.
            resetUpdater();   // the same day: not asked again
            ShadowDialog.reset();
            openHome();
            AppRunner.pause(1000);
            assertNull(updateDialog());
        } finally {
            AppRunner.devConfig("appUpdate", old);
            resetUpdater();
        }
    }

    /**
     * With the server's default config no newer version is offered, so no dialog shows and no
     * check date is stored.
     */
    @Test
    public void theAppsOwnVersionIsNoUpdate() throws Exception {
        resetUpdater();
        openHome();
        AppRunner.pause(1000);
        assertNull(updateDialog());
        assertEquals("", SpUtils.get(main, SpUtils.KEY_UPDATE_DATE, ""));
    }

    // ---------------------------------------------------------------- helpers

    /** Start → consent → MainActivity; the home tab filled from the server. */
    private HomeFragment openHome() {
        // Clears recorded dialogs, so that after splash the latest dialog is the consent dialog
        // whenever it shows.
        ShadowDialog.reset();
        boolean asked = (int) SpUtils.get(RuntimeEnvironment.getApplication(), SpUtils.KEY_FIRST_OPEN, 0) != 1;   // the consent shows at the first start only
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Consent is only clicked when the first-open flag is not yet 1.
        if (asked) ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        main = AppRunner.followTo(splash, MainActivity.class, 10000);
        // Waits until HomeFragment exists and its column list shows a known column, which means
        // the server data has arrived.
        assertTrue(AppRunner.waitFor(() -> home() != null && AppRunner.visibleTexts(home().recylerListProgram).contains("四季养生"), 15000));
        // Empties the started-activity queue, so started() only sees intents from later taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start itself started
        }
        return home();
    }

    /** The app-update library's dialog, while it shows. */
    private static android.app.AlertDialog updateDialog() {
        // Any showing AlertDialog counts as the update dialog; the first one found is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()) return (android.app.AlertDialog) d;
        }
        return null;
    }

    private HomeFragment home() {
        // Finds HomeFragment among MainActivity's fragments, or gives null before it is added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        return null;
    }

    private Dialog redPacketAlert() {
        Dialog[] alert = new Dialog[1];
        assertTrue(AppRunner.waitFor(() -> {
            // If several dialogs qualify, the last one in the list wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.img_invitation) != null) alert[0] = d;
            return alert[0] != null;
        }, 10000));
        return alert[0];
    }

    /** Shows the banner page of that name and taps it. */
    private static void tapBanner(HomeFragment home, String name) {
        int position = -1;
        // If several banners share the name, the last one wins; -1 means none and fails the
        // assert.
        for (int i = 0; i < home.bannerList.size(); i++) if (name.equals(home.bannerList.get(i).getBannerName())) position = i;
        assertTrue("no banner " + name, position >= 0);
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        // Jumps without animation; instantiateItem and finishUpdate then give the page view for
        // that position, and the assert checks that it is laid out before it is tapped.
        pager.setCurrentItem(position, false);
        AppRunner.pause(50);
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        assertTrue("the banner shows its page", page.isShown() && page.getHeight() > 0);
        tap(page);
    }

    /**
     * Drains the activity's started intents until one targets the given class, dropping the
     * others; it waits up to 10 s and fails if none arrives.
     */
    private Intent started(Class<?> target) {
        Intent[] next = new Intent[1];
        AppRunner.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(main).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("did not start " + target.getSimpleName(), next[0]);
        return next[0];
    }

    /** Taps the view or the nearest ancestor that handles taps. */
    static void tap(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Zeroed after each tap, so the next tap in the same test is not measured against this
        // one.
        ClickUtils.lastClickTime = 0;
        AppRunner.pause(50);
    }

    /**
     * Searches only rows currently laid out; a column scrolled off screen is not found and throws.
     */
    private static View columnRow(HomeFragment home, String columnName) {
        RecyclerView list = home.recylerListProgram;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRunner.visibleTexts(row).contains(columnName)) return row;
        }
        throw new AssertionError("no column " + columnName);
    }

    /** The update stand-in keeps one instance per process, like the library. */
    private static void resetUpdater() throws Exception {
        // Nulls DownloadManager's static manager field by reflection, so the next home start sets
        // the updater up anew instead of reusing the one from an earlier test.
        Field f = DownloadManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
    }
}
