/*
 * Drives the app's login screens under Robolectric against the local server that AppRunner starts.
 * It checks phone-code login, the cases it refuses, and WeChat login, where the answer is
 * delivered as an Intent to WXEntryActivity. A static tee copies every byte written to System.out
 * into SERVER_OUT, and requestCode reads the SMS code from that copy, so the server's log has to
 * reach System.out in this JVM. Each test first calls reset, which AudioJobsTest also calls, to
 * clear the cached session, the click time and the EventBus default instance. The looper is
 * paused, so helpers such as click idle the main looper after each action to run the work it
 * posted.
 */
package com.solranex.tingshu.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.frament.user.UserFragment;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** Phone-code login, WeChat login through WXEntryActivity, and the login state shown on the user tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginJobsTest {

    /**
     * Grows for the whole JVM run and is never cleared; readers first note its size (see
     * requestCode) so that output from earlier tests is not matched. Every access here
     * synchronizes on it, so a read never sees a half-done write from another thread.
     */
    private static final ByteArrayOutputStream SERVER_OUT = new ByteArrayOutputStream();

    static {
        // Runs once when the class loads, before any test; the saved stream keeps console output
        // visible while each byte is also copied.
        PrintStream original = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) {
                original.write(b);
                // Holds the same lock as the readers in requestCode while appending.
                synchronized (SERVER_OUT) { SERVER_OUT.write(b); }
            }
        }, true));
    }

    @Before
    public void freshProcess() throws Exception {
        // Runs before every test, so no static state carries over between tests that share this
        // JVM.
        reset();
    }

    /** A new process: the stand-in up, no cached session, no screens of earlier tests listening on the bus. */
    public static void reset() throws Exception {
        // Started first so that the screens built afterwards have a backend to reach.
        AppRunner.startServer();
        UserSession.instance = null;                    // a new process: no cached session
        // Reset together with the session so that a click time left by an earlier test cannot
        // carry into this one.
        unnamed.ClickUtils.lastClickTime = 0;
        // defaultInstance is private, so reflection sets it to null; EventBus.getDefault then
        // builds a fresh bus on its next call.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);                            // nor screens of earlier tests listening
    }

    @Test
    public void phoneLoginFromTheUserTabShowsTheUserAcrossTheApp() {
        // Goes through splash and consent as a user does and returns the controller of the started
        // MainActivity, so the test can pause and resume it later.
        ActivityController<MainActivity> ctl = startApp();
        MainActivity main = ctl.get();
        UserFragment tab = openUserTab(main);
        assertEquals(View.VISIBLE, tab.tvGoLogin.getVisibility());
        click(tab.tvGoLogin);
        LoginActivity login = AppRunner.followTo(main, LoginActivity.class, 5000);
        click(login.linearLoginPhone);
        LoginPhoneActivity phone = AppRunner.followTo(login, LoginPhoneActivity.class, 5000);

        // The 11-digit number passes the check that rejects "1380000" in the next test; the code
        // is read from the server's log.
        String code = requestCode(phone, "13700001111");
        type(phone.etMsmCode, code);
        click(phone.findViewById(R.id.linear_agree));
        click(phone.linearLogin);
        // Success shows as the phone screen finishing within 20000 ms.
        assertTrue(AppRunner.waitFor(phone::isFinishing, 20000));
        assertTrue(login.isFinishing());                                  // FinishEvent(1) closes the entry screen too
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("13700001111", UserSession.getInstance().getCurrentUser().getPersonalTel());
        UserSession.instance = null;                                      // as after a restart: read back from the UserTable
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("13700001111", UserSession.getInstance().getCurrentUser().getPersonalTel());

        // back on the user tab: the profile from the server
        ctl.pause().resume();
        // The expected name comes from the session rather than a fixed value, and the tab is
        // polled until it shows that name.
        String name = UserSession.getInstance().getCurrentUser().getUserName();
        assertTrue(AppRunner.waitFor(() -> name.equals(tab.tvUserName.getText().toString()), 20000));
        assertEquals(View.GONE, tab.tvGoLogin.getVisibility());
        // Only the fixed prefix of the usage text is compared.
        assertTrue(tab.tvUseAppTime.getText().toString().startsWith("已使用乐龄听书"));
    }

    @Test
    public void phoneLoginRefusesABadNumberAWrongCodeAndAnUntickedAgreement() {
        // MainActivity is started only for its side effects; the phone screen is then built
        // directly rather than reached by taps.
        startApp();
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // The number is too short, so the send button only shows the toast asserted next.
        type(phone.etPhone, "1380000");
        click(phone.tvSendCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // The same screen now gets a valid number; the code is fetched but not typed, so the next
        // login tap meets an empty code field.
        String code = requestCode(phone, "13900000000");
        click(phone.linearLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(phone.etMsmCode, code);
        click(phone.linearLogin);
        assertEquals(View.VISIBLE, phone.relatToast.getVisibility());    // the agreement is not ticked
        click(phone.findViewById(R.id.linear_agree));
        assertEquals(View.GONE, phone.relatToast.getVisibility());

        // wrong never returns the real code, so this attempt gets past the local checks and the
        // error toast is awaited for up to 20000 ms.
        type(phone.etMsmCode, wrong(code));
        click(phone.linearLogin);
        assertTrue(AppRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(phone.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void weChatLoginThroughWxEntryActivityLogsInAndANewAccountBindsAPhone() {
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login button shows the toast asserted next because no WeChat is installed in this
        // test.
        click(login.linearLoginWeixin);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());   // the SDK hands over only to an installed WeChat

        // WeChat answers through WXEntryActivity; a new WeChat user has no phone yet
        deliverAuth("wx-code-login-test");
        // A new WeChat account lands on LoginPhoneActivity to bind a phone, while the session
        // stays logged out.
        LoginPhoneActivity bind = AppRunner.followTo(login, LoginPhoneActivity.class, 20000);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("绑定手机号", bind.getToolbarTitle().getText().toString());

        String code = requestCode(bind, "13700002222");
        type(bind.etMsmCode, code);
        click(bind.findViewById(R.id.linear_agree));
        click(bind.linearLogin);
        assertTrue(AppRunner.waitFor(bind::isFinishing, 20000));
        assertTrue(login.isFinishing());
        assertEquals("13700002222", UserSession.getInstance().getCurrentUser().getPersonalTel());
        assertEquals("0", UserSession.getInstance().getCurrentUser().getBindWechat());

        // the same WeChat account later logs in straight away
        UserSession.getInstance().clearUser();
        // After clearUser, a new LoginActivity receives the same auth code; that account now has a
        // phone, so the screen finishes without the bind step.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        deliverAuth("wx-code-login-test");
        assertTrue(AppRunner.waitFor(again::isFinishing, 20000));
        assertEquals("13700002222", UserSession.getInstance().getCurrentUser().getPersonalTel());
    }

    // ---------------------------------------------------------------- helpers

    /** The app as a user starts it: the splash screen, privacy consent, then MainActivity. */
    public static ActivityController<MainActivity> startApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        android.app.Dialog consent = AppRunner.latestDialog();
        // The dialog may be absent or already closed, so it is clicked only when present and
        // showing.
        if (consent != null && consent.isShowing()) click(consent.findViewById(R.id.positive_button));
        // A one-element array lets the lambda hand the found Intent out, because locals captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> {
            // getNextStartedActivity removes each Intent it returns, so Intents for other screens
            // are passed over and dropped while polling.
            Intent i = shadowOf(splash.get()).getNextStartedActivity();
            if (i != null && MainActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        }, 20000));
        // MainActivity is built from the Intent the splash screen sent, so it sees the same
        // extras.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    public static UserFragment openUserTab(MainActivity main) {
        AppRunner.waitForHome(main);
        // Tab index 2 is the user tab; the fragment is then found by the tag the app gives it,
        // R.string.main_tab_user.
        click(main.tabhost.getTabWidget().getChildTabViewAt(2));
        Fragment[] f = new Fragment[1];
        // Polls until the fragment exists and its view has been created, since the test reads its
        // views next.
        assertTrue(AppRunner.waitFor(() -> (f[0] = main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.main_tab_user))) != null && f[0].getView() != null, 20000));
        return (UserFragment) f[0];
    }

    /** Logs in through the app's own phone-code screen. */
    public static void loginByPhone(String number) {
        // Unlike the first test, the phone screen is built directly, with no LoginActivity behind
        // it.
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(phone.etMsmCode, requestCode(phone, number));
        click(phone.findViewById(R.id.linear_agree));
        click(phone.linearLogin);
        assertTrue(AppRunner.waitFor(phone::isFinishing, 20000));
    }

    /** Asks the app for a code and reads it where the stand-in's SMS log writes it. */
    public static String requestCode(LoginPhoneActivity phone, String number) {
        type(phone.etPhone, number);
        // Matches six digits after this number; for example, a log line "SMS code for 13700001111:
        // 482913" gives 482913.
        Pattern p = Pattern.compile("SMS code for " + number + ": (\\d{6})");
        int from;
        // The buffer size before the tap marks where this request's output begins, so a code
        // logged for the same number by an earlier request is not picked up.
        synchronized (SERVER_OUT) { from = SERVER_OUT.size(); }
        click(phone.tvSendCode);
        String[] code = new String[1];
        assertTrue(AppRunner.waitFor(() -> {
            String out;
            // Only the bytes from the marked offset onward are copied out, under the lock, and
            // then searched.
            synchronized (SERVER_OUT) { out = new String(SERVER_OUT.toByteArray(), from, SERVER_OUT.size() - from); }
            Matcher m = p.matcher(out);
            if (m.find()) code[0] = m.group(1);
            return code[0] != null;
        }, 20000));
        return code[0];
    }

    /** WeChat's answer, sent as the WeChat app sends it: through the SDK's channel to the app's WXEntryActivity. */
    public static WXEntryActivity deliverAuth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test_tingshu";
        return deliver(resp);
    }

    /** The Intent WeChat sends back: the response Bundle plus the message fields the SDK checks. */
    public static WXEntryActivity deliver(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its own fields into the Bundle, which become the Intent's extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The extras beside the Bundle name the sender: WeChat's package, the SDK version, the
        // content, and the value that the SDK's channel class returns for that content, version
        // and package.
        Intent sent = new Intent().setClassName(app.getPackageName(), WXEntryActivity.class.getName())
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // setup runs the entry screen's lifecycle, and the screen must finish by itself after
        // handling the answer.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get();
        assertTrue(entry.isFinishing());
        // Idling afterwards runs the work the handling posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    public static String wrong(String code) {
        // Returns a six-digit code that differs from the given one: "123456" gives "000000", and
        // "000000" itself gives "000001".
        return code.equals("000000") ? "000001" : "000000";
    }

    public static void type(EditText field, String text) {
        // setText runs the field's text watchers without any key events.
        field.setText(text);
    }

    public static void click(View v) {
        // A null view fails here with an assertion rather than a NullPointerException, for example
        // when an id is missing from the layout.
        assertNotNull(v);
        v.performClick();
        // In PAUSED looper mode nothing posted runs until the looper idles, so each click drains
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
