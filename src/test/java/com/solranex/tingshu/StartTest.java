/*
 * Robolectric tests of the launch path, run with the main looper paused. The first test starts the
 * local test server, accepts the privacy dialog on SplashActivity, follows the started intent to
 * MainActivity and waits for home content and the tab labels, then shows that a second launch
 * opens no dialog. The second test declines consent, reaches the quit dialog, and intercepts
 * System.exit with a temporary SecurityManager to check the exit status and that the splash is
 * finishing.
 */
package com.solranex.tingshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The start path: privacy consent on the first launch, MainActivity with its tabs, and a second launch. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @Test
    public void firstLaunchAsksConsentThenMainShowsTheHomeTabFromTheServer() {
        // Points the API client at the test server before the splash makes any request.
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals("同意", ((TextView) consent.findViewById(R.id.positive_button)).getText().toString());
        consent.findViewById(R.id.positive_button).performClick();

        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 10000);
        View decor = main.getWindow().getDecorView();
        // Polls for up to 15000 ms times ROOM (5), on the wall clock, because the home data
        // arrives over the network.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(decor).contains("四季养生"), 15000));
        assertTrue(AppRunner.visibleTexts(decor).containsAll(java.util.List.of("首页", "视频", "我的")));

        // the next launch goes straight on
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The earlier consent click is kept, so this launch shows no dialog and goes straight to
        // MainActivity.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(AppRunner.followTo(again, MainActivity.class, 10000));
    }

    @Test
    public void refusingConsentOffersToQuitAndQuits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        // Runs pending main-looper work so that the quit dialog has replaced the consent dialog
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog refuse = ShadowDialog.getLatestDialog();
        assertEquals("退出应用", ((TextView) refuse.findViewById(R.id.negative_button)).getText().toString());

        SecurityManager previous = System.getSecurityManager();
        // Stays -1 unless exit is attempted, in which case the final status check fails.
        int[] exitStatus = {-1};
        // checkPermission is left empty so that only exit is blocked; checkExit records the status
        // and throws, which stops the test JVM from exiting.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            refuse.findViewById(R.id.negative_button).performClick();
        } catch (SecurityException expected) {
            // System.exit(0) was called
        } finally {
            // Restored in finally, so code that runs after this test uses the previous manager
            // whether or not the click threw.
            System.setSecurityManager(previous);
        }
        assertTrue(splash.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
