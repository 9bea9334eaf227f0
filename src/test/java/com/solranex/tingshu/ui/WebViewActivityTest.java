/*
 * Starts WebViewActivity twice with intent extras. With a served URL, a title and the loading flag
 * off, it checks the toolbar title, the URL the WebView last loaded and the hidden loading bar.
 * With an empty URL, it checks that the screen finishes without loading anything and shows a
 * toast.
 */
package com.solranex.tingshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The web page screen with the extras its callers put: title, url and the now-playing flag. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebViewActivityTest {

    @Test
    public void thePlayingIndicatorCanBeHiddenAndAnEmptyAddressClosesThePage() {
        // Built on the base address that startServer returns, so the later check on the loaded URL
        // compares exactly the same string.
        String url = AppRunner.startServer() + "app/redpacket-rule/";
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // as the invitation screen opens its rules
        Intent rules = new Intent(app, WebViewActivity.class).putExtra("url", url)
                .putExtra("title", app.getString(R.string.about_open_ren)).putExtra("isShowMUsicLoad", false);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, rules).setup().get();
        assertEquals(app.getString(R.string.about_open_ren), page.getToolbarTitle().getText().toString());
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.linearLoadingInd.getVisibility());

        Intent empty = new Intent(app, WebViewActivity.class).putExtra("title", "活动").putExtra("url", "");
        WebViewActivity blank = Robolectric.buildActivity(WebViewActivity.class, empty).setup().get();
        // Gives the activity time to act on the empty URL before its finishing state, load history
        // and toast are checked.
        AppRunner.pause(100);
        assertTrue(blank.isFinishing());
        assertNull(shadowOf(blank.webView).getLastLoadedUrl());
        assertEquals("链接地址为空", ShadowToast.getTextOfLatestToast());
    }
}
