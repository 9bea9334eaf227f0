/*
 * Robolectric tests that drive the user tab of MainActivity and the settings screen (UserActivity)
 * through the LoginJobsTest helpers. Each test starts from LoginJobsTest.reset(), starts the app,
 * logs in by phone if the case needs it, and opens the user tab. Taps go through the shared click
 * helper, and the screens they start are read with nextStarted or AppRunner.followTo. Results
 * arrive asynchronously, so the assertions poll with AppRunner.waitFor and a timeout. The cases
 * cover a guest being routed to login, a logged-in user's profile, sign-in points and entries, and
 * the settings screen's phone mask, WeChat binding and logout.
 */
package com.solranex.tingshu.frament.user;

import static com.solranex.tingshu.ui.login.LoginJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.author.follow.FollowListActivity;
import com.solranex.tingshu.ui.creationcenter.CreationCenterActivity;
import com.solranex.tingshu.ui.download.downloading.DownloadingActivity;
import com.solranex.tingshu.ui.invitation.InvitationFriendsActivity;
import com.solranex.tingshu.ui.login.LoginJobsTest;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.privacypolicy.PrivacyPolicySecondaryActivity;
import com.solranex.tingshu.ui.proposal.ProposalActivity;
import com.solranex.tingshu.ui.user.UserActivity;
import com.solranex.tingshu.ui.user.audio.AudioRecordActivity;
import com.solranex.tingshu.ui.user.collection.UserCollectionActivity;
import com.solranex.tingshu.ui.user.video.VideoRecordActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** The user tab (profile, points, its entries) and the settings screen (UserActivity). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserTabTest {

    @Before
    public void fresh() throws Exception {
        // Runs before every test so that whatever state LoginJobsTest.reset clears does not carry
        // from one test into the next.
        LoginJobsTest.reset();
    }

    @Test
    public void loggedOutTheTabSendsPersonalEntriesToLoginFirst() {
        MainActivity main = LoginJobsTest.startApp().get();
        UserFragment tab = LoginJobsTest.openUserTab(main);
        // A guest's points field shows "0".
        assertEquals("0", tab.tvIntegralNum.getText().toString());
        // Each of these seven entries must start LoginActivity. nextStarted takes one started
        // intent per tap, so every iteration checks only the intent its own tap produced, and a
        // tap that starts nothing fails after 5 s.
        for (int id : new int[]{R.id.ll_user_collect, R.id.ll_user_follow, R.id.ll_user_download, R.id.ll_recently_audio,
                R.id.linear_proposal, R.id.tv_sign_integral, R.id.tv_invite_friends}) {
            click(tab.getView().findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
        click(tab.getView().findViewById(R.id.ll_setting));          // settings need no login
        // Settings is followed as a running activity rather than read as an intent, so its fields
        // can be checked. For a guest the exit button stays GONE.
        UserActivity settings = AppRunner.followTo(main, UserActivity.class, 5000);
        assertEquals(View.GONE, settings.btExit.getVisibility());
        click(tab.getView().findViewById(R.id.linear_about));
        assertEquals(WebViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loggedInTheTabShowsTheProfileSignsInOnceAndOpensEveryEntry() {
        ActivityController<MainActivity> ctl = LoginJobsTest.startApp();
        MainActivity main = ctl.get();
        LoginJobsTest.loginByPhone("13800000000");                   // seed user 1001, a creator
        UserFragment tab = LoginJobsTest.openUserTab(main);
        // Cycling the host through pause and resume makes the tab show again; the wait then gives
        // the profile up to 20 s to reach the name.
        ctl.pause().resume();
        assertTrue(AppRunner.waitFor(() -> "乐龄用户".equals(tab.tvUserName.getText().toString()), 20000));
        assertEquals(View.VISIBLE, tab.llUserCreator.getVisibility());

        // The points before the sign-in are read from the screen text, so the check below holds
        // for any starting balance.
        int before = Integer.parseInt(tab.tvIntegralNum.getText().toString());
        click(tab.tvSignIntegral);
        // the server takes the sign-in; a profile answer sent before it may land after it, so the tab shows the
        // server's state when it shows again
        unnamed.ApiService api = unnamed.ApiClient.getInstance().getApiService();
        // Polls the server's own profile until getIsBalance reports 2. The resume that follows
        // then reads the state after the sign-in, not a profile answer that was sent before it.
        assertTrue(AppRunner.waitFor(() -> api.getUserInfo().blockingFirst().getData().getIsBalance() == 2, 20000));
        ctl.pause().resume();
        assertTrue(AppRunner.waitFor(() -> "已签到".equals(tab.tvSignIntegral.getText().toString()), 20000));
        // Both the screen and the session must move by the same 5 points, for example 100 before
        // and 105 after.
        assertEquals(before + 5, Integer.parseInt(tab.tvIntegralNum.getText().toString()));   // the seed's points for a sign-in
        assertEquals(before + 5, UserSession.getInstance().getCurrentUser().getTotalBalance());

        // Each pair is a view id and the activity its tap must start; they are kept in Object[]
        // rows, so both cells are cast back when used.
        Object[][] entries = {
                {R.id.ll_recently_audio, AudioRecordActivity.class}, {R.id.ll_recently_video, VideoRecordActivity.class},
                {R.id.ll_user_collect, UserCollectionActivity.class}, {R.id.ll_user_download, DownloadingActivity.class},
                {R.id.ll_user_creator, CreationCenterActivity.class}, {R.id.linear_proposal, ProposalActivity.class},
                {R.id.ll_user_follow, FollowListActivity.class}, {R.id.ll_setting, UserActivity.class},
                {R.id.linear_privacy_policy, PrivacyPolicySecondaryActivity.class},
                {R.id.tv_invite_friends, InvitationFriendsActivity.class}};
        for (Object[] e : entries) {
            click(tab.getView().findViewById((Integer) e[0]));
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) e[1];
            // followTo fails the test if the screen is not reached within 20 s; each entry is
            // tapped from the tab in turn.
            assertNotNull(AppRunner.followTo(main, screen, 20000));
        }
    }

    @Test
    public void settingsMaskThePhoneBindWeChatOnlyOnALoginAnswerAndLogOut() {
        LoginJobsTest.startApp();
        LoginJobsTest.loginByPhone("13700003333");
        // Built directly after the login, so the screen fills its fields from the session's
        // current user.
        UserActivity settings = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The mask keeps the first three and the last four digits: 13700003333 becomes
        // 137****3333.
        assertEquals("137****3333", settings.tvPhone.getText().toString());
        assertEquals("1", UserSession.getInstance().getCurrentUser().getBindWechat());
        assertEquals(View.GONE, settings.linearCancelAccount.getVisibility());   // offered only until the code's deadline (2024-07-14)

        // WeChat is absent under Robolectric, so the tap ends in the install toast.
        click(settings.linearBindWx);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();     // a share result is no login answer
        share.errCode = BaseResp.ErrCode.ERR_OK;
        // The toast count is kept so the check below can prove that the share response set off
        // nothing that shows a toast.
        int toasts = ShadowToast.shownToastCount();
        LoginJobsTest.deliver(share);
        LoginJobsTest.deliverAuth("wx-code-bind-3333");
        assertTrue(AppRunner.waitFor(() -> "已绑定".equals(settings.tvWxState.getText().toString()), 20000));
        assertEquals(toasts, ShadowToast.shownToastCount());              // the share result asked for no token
        // The session's bind flag reads "1" before the auth answer and "0" after it.
        assertEquals("0", UserSession.getInstance().getCurrentUser().getBindWechat());

        click(settings.linearService);
        Intent privacy = nextStarted(settings);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());

        // Logout must finish settings, clear the session and start LoginActivity, checked in that
        // order.
        click(settings.btExit);
        assertTrue(AppRunner.waitFor(settings::isFinishing, 20000));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    /**
     * Polls for up to 5 s for the next intent the activity started. getNextStartedActivity removes
     * it from the shadow's queue, so successive calls return successive intents. The one-element
     * array lets the lambda store the intent it found.
     */
    private static Intent nextStarted(Activity from) {
        Intent[] i = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        return i[0];
    }
}
