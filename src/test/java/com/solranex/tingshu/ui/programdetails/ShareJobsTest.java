/*
 * Checks sharing to WeChat and the login popup by driving the app in Robolectric from the splash
 * screen to MainActivity and then through the WeChat open SDK. Before each test, setup clears
 * process-wide statics, accepts the consent dialog if it shows, installs a package named
 * com.tencent.mm and registers the video files with ShadowMediaPlayer. The share tests open a
 * detail screen, tap its share button and check the two rows of the ShareDialog popup. They then
 * tap one row and rebuild the SDK request from the extras of the Intent sent to that package. The
 * login test builds a locked program screen from an Intent and follows both buttons of its login
 * popup.
 */
package com.solranex.tingshu.ui.programdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.ShareDialog;
import unnamed.UserSession;

/**
 * Sharing to WeChat through the real open SDK. WeChat itself is absent: a package named com.tencent.mm (not signed by
 * Tencent) lets the SDK hand a share over (shares skip the signature check), and the test reads the request from the
 * Intent the SDK sends. Login checks the signature, so it stops at the "install WeChat" hint.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ShareJobsTest {

    /**
     * Reached in setup; the share tests start their navigation from this activity.
     */
    private MainActivity main;

    @Before
    public void newProcessWithWeChat() throws Exception {
        AppRunner.startServer();
        // UserSession.instance, ClickUtils.lastClickTime and EventBus's defaultInstance are
        // static, so without these resets their values from an earlier test in the same JVM would
        // carry into this one.
        UserSession.instance = null;
        unnamed.ClickUtils.lastClickTime = 0;
        // EventBus keeps its default bus in a private static field, so reflection is needed to
        // null it; getDefault then builds a new bus.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.Dialog consent = AppRunner.latestDialog();
        // The consent dialog is clicked only when it is actually showing, so setup also works when
        // no dialog appears.
        if (consent != null && consent.isShowing()) click(consent.findViewById(R.id.positive_button));
        main = AppRunner.followTo(splash, MainActivity.class, 10000);

        // WeChat is installed only after MainActivity is reached, so the startup path runs without
        // it.
        AppRunner.installWeChat();
        // the player of the video screen plays the stand-in's files
        for (String file : new String[]{"media/video/v1.mp4", "media/video/v2.mp4"}) {
            // The return value of startServer supplies the base URL. Each video URL is registered
            // as 2000 ms long with a 50 ms preparation delay, so the video screen's player can
            // prepare it.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(AppRunner.startServer() + file),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 50));
        }
    }

    @Test
    public void programShareSendsTheMiniProgramCardOfTheProgram() {
        // The tap is attempted inside waitFor because the home list fills in asynchronously; the
        // assertion fails if the row text does not appear within 15000 ms.
        assertTrue(AppRunner.waitFor(() -> AppRunner.tapText(main.getWindow().getDecorView(), "八段锦入门"), 15000));   // the home tab's program row
        ProgramDetailsActivity program = AppRunner.followTo(main, ProgramDetailsActivity.class, 10000);
        // Sharing waits for programDetails, because the title and card path asserted below come
        // from the loaded program.
        assertTrue(AppRunner.waitFor(() -> program.programDetails != null, 10000));
        click(program.findViewById(R.id.linear_top_share));
        RecyclerView items = shownShareDialog();
        // Exactly two rows in this order; the indexes 0 and 1 tapped in both share tests rely on
        // it.
        assertEquals(java.util.List.of("微信", "朋友圈"), AppRunner.visibleTexts(items));

        click(items.getChildAt(0));
        // The SDK writes the request into the Intent's extras, and the Req(Bundle) constructor
        // reads it back so its fields can be asserted.
        SendMessageToWX.Req req = new SendMessageToWX.Req(handedOver(program).getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("八段锦入门", req.message.title);
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals("pages/chapters/main.html?id=2", card.path);     // the SDK sends the page path with ".html"
        // The thumbnail must be non-empty and at most 128 * 1024 = 131072 bytes.
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 128 * 1024);
    }

    @Test
    public void videoShareToMomentsSendsARenderedPoster() {
        AppRunner.waitForHome(main);
        ((android.widget.TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();   // the video tab's row
        assertTrue(AppRunner.waitFor(() -> AppRunner.tapText(main.getWindow().getDecorView(), "两手托天理三焦"), 15000));
        VideoPlayDetailsActivity video = AppRunner.followTo(main, VideoPlayDetailsActivity.class, 10000);
        // The share button is tapped only once the details fragment has its video details.
        assertTrue(AppRunner.waitFor(() -> video.detailsFragment.getVideoDetails() != null, 10000));
        click(video.findViewById(R.id.linear_share));
        RecyclerView items = shownShareDialog();

        // The second row is the timeline target, which is why the scene is expected to be
        // WXSceneTimeline.
        click(items.getChildAt(1));
        SendMessageToWX.Req req = new SendMessageToWX.Req(handedOver(video).getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // a current WeChat on Android 7+ gets the poster through the app's FileProvider
        String uri = ((WXImageObject) req.message.mediaObject).imagePath;
        // The URI is also the assertion message, so a failure prints the actual value.
        assertTrue(uri, uri.startsWith("content://com.solranex.tingshu.fileProvider/"));
        // The poster is looked for in the storage cache path under the name the content URI ends
        // with. A positive length shows that the file was written, not just named.
        File poster = new File(unnamed.StorageManager.getInstance().getCachePath() + "ShareImg.jpg");
        assertTrue(uri.endsWith("/ShareImg.jpg"));
        assertTrue(poster.length() > 0);
    }

    @Test
    public void aLockedProgramOffersTheLoginPopupWithPhoneAndWeChat() {
        // Opening the screen directly with id "2" skips home navigation, and because setup cleared
        // the session, no user is logged in.
        ProgramDetailsActivity program = Robolectric.buildActivity(ProgramDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("id", "2")).setup().get();
        assertTrue(AppRunner.waitFor(() -> program.programDetails != null, 10000));
        assertEquals(2, program.programDetails.getPlayAuth());     // listening needs a login
        // On this locked program the button opens the login popup rather than playback; the latest
        // popup registered with the application is read back.
        click(program.findViewById(R.id.bt_exit));
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        click(popup.getContentView().findViewById(R.id.linear_login_phone));
        assertFalse(popup.isShowing());
        // Phone login is started for a result and receives state "1".
        Intent phone = shadowOf(program).getNextStartedActivityForResult().intent;
        assertEquals(LoginPhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("1", phone.getStringExtra("state"));

        // The popup closed after the first choice, so it is opened again for the WeChat option.
        click(program.findViewById(R.id.bt_exit));
        popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.linear_login_weixin));
        // Unlike sharing, login checks the package signature, so the unsigned package installed in
        // setup leads to the install hint instead of a hand-over.
        assertEquals("请先安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // WeChat's answer is routed by the request code the popup set
        assertEquals(com.solranex.tingshu.wxapi.WXEntryActivity.requestCode1002, com.solranex.tingshu.wxapi.WXEntryActivity.defaultRequestCode);
    }

    // ---------------------------------------------------------------- helpers

    private static RecyclerView shownShareDialog() {
        // The newest popup must be the ShareDialog and must be showing. Its list is then given up
        // to 5000 ms to lay out both rows as children.
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof ShareDialog);
        assertTrue(popup.isShowing());
        RecyclerView items = popup.getContentView().findViewById(R.id.recyler_list);
        assertTrue(AppRunner.waitFor(() -> items.getChildCount() == 2, 5000));
        return items;
    }

    /** The Intent with which the SDK hands the request over to WeChat. */
    private static Intent handedOver(Activity from) {
        // A one-element array lets the lambda hand its result out, because a captured local cannot
        // be reassigned.
        Intent[] sent = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // The activity may start other screens before the hand-over. Each Intent not aimed at
            // com.tencent.mm is consumed and skipped, using the component's package when the
            // Intent is explicit and getPackage otherwise. An empty queue gives null, and waitFor
            // tries again.
            while (i != null && !"com.tencent.mm".equals(i.getComponent() == null ? i.getPackage() : i.getComponent().getPackageName())) {
                i = shadowOf(from).getNextStartedActivity();
            }
            sent[0] = i;
            return i != null;
        }, 15000));
        return sent[0];
    }

    /**
     * assertNotNull turns a missing view id into a clear failure. Because the looper is paused,
     * the main looper is idled after the click so that work posted by the click runs before the
     * next assertion.
     */
    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
