package com.solranex.tingshu;

import android.app.Dialog;
import android.view.View;

import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start: `mvn -q test -Dtest=Launch`. Runs the backend stand-in, lets Robolectric create TSApplication and
 * SplashActivity from the manifest, agrees to the privacy dialog, follows the app to MainActivity, prints the
 * visible texts and writes target/screenshots/launch.png. Not matched by surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        AppRunner.startServerAtSetting();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = AppRunner.latestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("privacy dialog: " + AppRunner.visibleTexts(consent.getWindow().getDecorView()));
            consent.findViewById(R.id.positive_button).performClick();
        }
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 10000);
        View decor = main.getWindow().getDecorView();
        AppRunner.waitFor(() -> AppRunner.visibleTexts(decor).size() > 8, 15000);
        System.out.println("MainActivity shows: " + AppRunner.visibleTexts(decor));
        System.out.println("wrote " + AppRunner.screenshot(decor, "launch").getAbsolutePath());
    }
}
