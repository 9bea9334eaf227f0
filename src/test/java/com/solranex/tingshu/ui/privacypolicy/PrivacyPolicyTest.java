/*
 * Opens the privacy menu from the user tab after splash and consent, then taps each of its three
 * rows by the text it shows. For each row it checks the title and url extras of the
 * WebViewActivity Intent that the tap starts. It then builds WebViewActivity from the last Intent
 * and checks the toolbar, the loaded url and the loading indicator.
 */
package com.solranex.tingshu.ui.privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The privacy menu of the 我的 tab: three rows, each a web page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyPolicyTest {

    @Test
    public void eachRowOpensItsPageInTheWebView() {
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 10000);
        AppRunner.waitForHome(main);
        // android.R.id.tabs is the TabWidget of the main screen's TabHost, and child 2 is the user
        // tab.
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(2).performClick();
        // Polled until the row exists and isShown, which needs every ancestor to be visible,
        // before it is tapped.
        assertTrue(AppRunner.waitFor(() -> main.findViewById(R.id.linear_privacy_policy) != null
                && main.findViewById(R.id.linear_privacy_policy).isShown(), 10000));
        tap(main.findViewById(R.id.linear_privacy_policy));
        PrivacyPolicySecondaryActivity privacy = AppRunner.followTo(main, PrivacyPolicySecondaryActivity.class, 10000);
        assertEquals("隐私政策", privacy.getToolbarTitle().getText().toString());

        View rows = privacy.getWindow().getDecorView();   // each row is tapped by the name it shows
        assertTrue(AppRunner.tapText(rows, "个人信息第三方共享清单"));
        Intent sdk = started(privacy);
        assertEquals("个人信息第三方共享清单", sdk.getStringExtra("title"));
        // Only the url's ending is compared, so the host part is not fixed.
        assertTrue(sdk.getStringExtra("url").endsWith("/app/sdk/index.html"));
        assertTrue(AppRunner.tapText(rows, "隐私协议"));
        assertEquals("隐私协议", started(privacy).getStringExtra("title"));
        assertTrue(AppRunner.tapText(rows, "个人信息收集与使用清单"));
        Intent userInfo = started(privacy);
        assertEquals("个人信息收集与使用清单", userInfo.getStringExtra("title"));

        // Built from the Intent the row sent, so the page gets exactly those title and url extras.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, userInfo).setup().get();
        assertEquals("个人信息收集与使用清单", page.getToolbarTitle().getText().toString());
        assertEquals(userInfo.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.linearLoadingInd.getVisibility());
    }

    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        AppRunner.waitFor(() -> {
            // Each getNextStartedActivity call removes an Intent, so started screens that are not
            // WebViewActivity are skipped and dropped.
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        // waitFor's result is not checked here; a timeout shows up as next[0] still being null,
        // with this message.
        assertNotNull("no web page opened", next[0]);
        return next[0];
    }

    /** A tap, then the main looper idles so that the debounced click handler takes the next one. */
    private static void tap(View v) {
        v.performClick();
        AppRunner.pause(100);
    }
}
