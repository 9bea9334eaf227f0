/*
 * Exercises the red-packet invitation screen, InvitationFriendsActivity, against the app's backend
 * under Robolectric with a paused main looper. Each test starts the app and logs in through
 * LoginJobsTest's helpers. It then reaches the screen from the user tab, from the home alert, or
 * by building it straight from a RedPackageDetailsEntity; the fragment in framelayou_content
 * reflects the packet's state. post() drives the backend directly with the session's token, to
 * bind, create, vote or break as another party would. later() advances the looper clock by a
 * second between clicks, so the buttons' debounce lets the next one through.
 */
package com.solranex.tingshu.ui.invitation;

import static com.solranex.tingshu.ui.login.LoginJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.frament.user.UserFragment;
import com.solranex.tingshu.ui.invitation.fragment.CreatePowerFragment;
import com.solranex.tingshu.ui.invitation.fragment.EndFragment;
import com.solranex.tingshu.ui.invitation.fragment.NotFinishFragment;
import com.solranex.tingshu.ui.invitation.fragment.OngoingFragment;
import com.solranex.tingshu.ui.invitation.fragment.RestartFragment;
import com.solranex.tingshu.ui.login.LoginJobsTest;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.profit.ProfitDetailsActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** The red-packet campaign: the activity's state picks the fragment; bind WeChat, create, friends' votes, break; rewards. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InvitationJobsTest {

    @Before
    public void fresh() throws Exception {
        // Clears the state LoginJobsTest keeps between tests, before each test.
        LoginJobsTest.reset();
    }

    @Test
    public void bindWeChatCreateCollectVotesBreakThePacketAndSeeTheReward() throws Exception {
        MainActivity main = LoginJobsTest.startApp().get();
        LoginJobsTest.loginByPhone("13700005555");
        UserFragment tab = LoginJobsTest.openUserTab(main);

        InvitationFriendsActivity invite = openFromTab(main, tab);
        // A user with no packet yet sees CreatePowerFragment first.
        assertTrue(shown(invite) instanceof CreatePowerFragment);
        later();
        // Creating before WeChat is bound opens the bind dialog; binding while WeChat is not
        // installed only shows a toast.
        click(shown(invite).getView().findViewById(R.id.tv_create_power));
        Dialog bind = AppRunner.latestDialog();                           // WeChat must be bound first
        click(bind.findViewById(R.id.tv_bind_wx));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp share = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        // The toast count is taken before two responses are delivered: the share response must add
        // no toast and the auth code exactly one.
        int toasts = ShadowToast.shownToastCount();
        LoginJobsTest.deliver(share);                                     // a share result is no login answer
        LoginJobsTest.deliverAuth("wx-code-invite-5555");
        assertTrue(AppRunner.waitFor(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());          // only the bind's own message
        assertEquals("0", UserSession.getInstance().getCurrentUser().getBindWechat());

        later();
        // With WeChat bound, creating switches to OngoingFragment, which may attach its view
        // later, hence the wait.
        click(shown(invite).getView().findViewById(R.id.tv_create_power));
        assertTrue(AppRunner.waitFor(() -> shown(invite) instanceof OngoingFragment && shown(invite).getView() != null, 20000));
        OngoingFragment ongoing = (OngoingFragment) shown(invite);
        // A fresh packet needs three votes and shows one empty slot for each vote needed.
        assertEquals("3", ongoing.tvNeedNum.getText().toString());
        assertEquals(3, ongoing.recylerList.getAdapter().getItemCount());   // three empty head slots
        Dialog before = AppRunner.latestDialog();
        click(ongoing.getView().findViewById(R.id.tv_ongoing));            // share the invitation: WeChat is absent here
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.latestDialog() == before || !AppRunner.latestDialog().isShowing());   // no loading left behind
        // Kept to build the expected mini-program path below.
        String activityId = invite.redPackageDetails.getActivityId();
        AppRunner.installWeChat();                                        // with WeChat: the mini-program card goes out
        later();
        // After installWeChat and the debounce, the share button sends to WeChat.
        assertTrue(AppRunner.tapText(ongoing.getView(), "分享给好友"));
        Intent[] sent = new Intent[1];
        // Drains every activity start recorded on the screen and keeps the last one aimed at
        // com.tencent.mm. The package is read from the component when set, else from the intent's
        // package.
        assertTrue(AppRunner.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(invite).getNextStartedActivity()) != null) {
                if ("com.tencent.mm".equals(i.getComponent() == null ? i.getPackage() : i.getComponent().getPackageName())) sent[0] = i;
            }
            return sent[0] != null;
        }, 20000));
        // The request is rebuilt from the intent's extras to check that its mini-program path
        // carries the activity id and the user's member id, and that a thumbnail was attached.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req card = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(sent[0].getExtras());
        assertEquals("pages/redpacket-take/main.html?userActivityId=" + activityId + "&memberId=" + UserSession.getInstance().getUserId(),
                ((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) card.message.mediaObject).path);
        assertTrue(card.message.thumbData.length > 0);

        // Three votes match the three needed.
        for (int i = 0; i < 3; i++) post("dev/vote", "userActivityId=" + activityId);   // three friends vote

        invite.finish();
        later();
        // Reopening reloads the packet; with enough votes, a dialog offering img_open appears and
        // the count shows 3.
        InvitationFriendsActivity again = openFromTab(main, tab);
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing()
                && AppRunner.latestDialog().findViewById(R.id.img_open) != null, 20000));
        assertEquals("3", ((OngoingFragment) shown(again)).tvNum.getText().toString());
        // Opening shows the amount as digits with two decimals, such as "1.25", and the screen
        // then moves to EndFragment.
        click(AppRunner.latestDialog().findViewById(R.id.img_open));
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestDialog().findViewById(R.id.tv_money) != null, 20000));
        String amount = ((TextView) AppRunner.latestDialog().findViewById(R.id.tv_money)).getText().toString();
        assertTrue(amount, amount.matches("\\d+\\.\\d{2}"));
        assertTrue(AppRunner.waitFor(() -> shown(again) instanceof EndFragment, 20000));

        // The history link leads to ProfitDetailsActivity, whose list shows the amount followed by
        // 元 and an unclaimed 领取 button.
        click(again.findViewById(R.id.tv_many_history));
        ProfitDetailsActivity profit = AppRunner.followTo(again, ProfitDetailsActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(profit.recylerList).contains(amount + "元"), 20000));
        assertTrue(AppRunner.visibleTexts(profit.recylerList).contains("领取"));          // not paid until claimed
    }

    @Test
    public void theRewardListPagesAndClaimingPaysOneOut() throws Exception {
        MainActivity main = LoginJobsTest.startApp().get();
        LoginJobsTest.loginByPhone("13700007777");
        UserFragment tab = LoginJobsTest.openUserTab(main);
        // Binds WeChat for this user on the backend directly, without the UI.
        post("auth/wxBinding", "unionid=wx-union-7777&openid=wx-open-7777");
        // Twenty-one rounds of create, three votes and break leave 21 rewards.
        for (int k = 0; k < 21; k++) {                                    // one packet more than a page of 20
            // Each new packet's id comes from data.activityId in the JSON answer.
            String id = new JsonParser().parse(post("redPackage/createActivity", "msg="))
                    .getAsJsonObject().getAsJsonObject("data").get("activityId").getAsString();
            for (int v = 0; v < 3; v++) post("dev/vote", "userActivityId=" + id);
            post("redPackage/breakRedPackage", "msg=");
        }

        InvitationFriendsActivity invite = openFromTab(main, tab);
        click(invite.findViewById(R.id.tv_many_history));
        ProfitDetailsActivity profit = AppRunner.followTo(invite, ProfitDetailsActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> profit.adapter.getItemCount() == 20, 20000));
        // autoLoadMore is retried until the first page's refresh has ended and it starts loading;
        // the 21st row then arrives as a second page.
        assertTrue(AppRunner.waitFor(() -> profit.srlFresh.getState() == RefreshState.None && profit.srlFresh.autoLoadMore(), 10000));   // once the first page has settled
        assertTrue(AppRunner.waitFor(() -> profit.adapter.getItemCount() == 21, 20000));

        // Row 0 offers 领取, and claiming it shows the success toast.
        TextView claim = profit.recylerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_operation);
        assertEquals("领取", claim.getText().toString());
        click(claim);
        assertTrue(AppRunner.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(AppRunner.waitFor(() -> profit.srlFresh.getState() == RefreshState.None, 5000));
        // Refreshing reloads only the first page: 20 rows again, row 0 now with send_state 1 and a
        // send time, row 1 still 0.
        assertTrue(profit.srlFresh.autoRefresh());                        // pulled again: the server now holds it as paid
        assertTrue(AppRunner.waitFor(() -> profit.adapter.getItemCount() == 20 && profit.adapter.getItem(0).getSend_state() == 1, 20000));
        assertTrue(profit.adapter.getItem(0).getSend_time().length() > 0);
        assertEquals(0, profit.adapter.getItem(1).getSend_state());
    }

    @Test
    public void eachStateShowsItsFragmentAndStartingAgainAsksForWeChatFirst() {
        MainActivity main = LoginJobsTest.startApp().get();
        LoginJobsTest.loginByPhone("13700006666");

        // entity(mainState, state, voters): mainState 1, state 4 and one voter give
        // NotFinishFragment with three slots. Its create button asks to bind WeChat first.
        InvitationFriendsActivity notFinished = open(entity(1, 4, "media/img/avatar2.png"));
        NotFinishFragment nf = (NotFinishFragment) shown(notFinished);
        assertEquals(3, nf.recylerList.getAdapter().getItemCount());
        click(nf.getView().findViewById(R.id.tv_create));
        assertNotNull(AppRunner.latestDialog().findViewById(R.id.tv_bind_wx));

        later();
        // State 3 gives RestartFragment, whose create button also asks to bind first.
        InvitationFriendsActivity restarted = open(entity(1, 3));
        assertTrue(shown(restarted) instanceof RestartFragment);
        click(shown(restarted).getView().findViewById(R.id.tv_create_power));
        assertNotNull(AppRunner.latestDialog().findViewById(R.id.tv_bind_wx));

        InvitationFriendsActivity over = open(entity(0, 1));              // the campaign itself has ended
        assertTrue(shown(over) instanceof EndFragment);
        // With mainState 0 the rule text is hidden, and the share button opens a ShareDialog popup
        // window.
        assertEquals(View.GONE, over.tvRule.getVisibility());
        later();
        click(shown(over).getView().findViewById(R.id.tv_share));
        android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof unnamed.ShareDialog && share.isShowing());

        Intent none = new Intent(main, InvitationFriendsActivity.class);   // no details: nothing to show
        assertTrue(Robolectric.buildActivity(InvitationFriendsActivity.class, none).setup().get().isFinishing());
    }

    @Test
    public void theHomeTabsRedPacketAlertLeadsThroughLoginToTheCampaign() {
        MainActivity main = LoginJobsTest.startApp().get();
        Dialog[] alert = new Dialog[1];
        // The alert may show only after the home screen loads, so every shown dialog is scanned
        // for one holding img_invitation; the array carries it out of the lambda.
        assertTrue(AppRunner.waitFor(() -> {
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.img_invitation) != null) alert[0] = d;
            return alert[0] != null;
        }, 20000));
        // Not logged in yet, so the alert leads to the wx LoginActivity, and logging in by phone
        // finishes it.
        click(alert[0].findViewById(R.id.img_invitation));
        com.solranex.tingshu.ui.login.wx.LoginActivity login =
                AppRunner.followTo(main, com.solranex.tingshu.ui.login.wx.LoginActivity.class, 5000);
        LoginJobsTest.loginByPhone("13700001313");
        assertTrue(login.isFinishing());
        assertTrue(alert[0].isShowing());                                 // still there on coming back
        later();
        // A second tap, past the debounce, opens the campaign at its first issue with
        // CreatePowerFragment.
        click(alert[0].findViewById(R.id.img_invitation));
        InvitationFriendsActivity invite = AppRunner.followTo(main, InvitationFriendsActivity.class, 20000);
        assertTrue(AppRunner.waitFor(() -> shown(invite) instanceof CreatePowerFragment, 5000));
        assertEquals("【 第1期 】", invite.tvMany.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static InvitationFriendsActivity openFromTab(MainActivity main, UserFragment tab) {
        click(tab.getView().findViewById(R.id.tv_invite_friends));
        InvitationFriendsActivity a = AppRunner.followTo(main, InvitationFriendsActivity.class, 20000);
        // Waits up to 5 s for the first fragment to attach its view; the result is not asserted,
        // so callers check the fragment themselves.
        AppRunner.waitFor(() -> shown(a) != null && shown(a).getView() != null, 5000);
        return a;
    }

    private static InvitationFriendsActivity open(RedPackageDetailsEntity e) {
        // Package and class are set explicitly, and the entity travels as the
        // "redPackageDetailsEntity" extra; an intent without it makes the screen finish.
        Intent i = new Intent().setClassName("com.solranex.tingshu", InvitationFriendsActivity.class.getName())
                .putExtra("redPackageDetailsEntity", e);
        InvitationFriendsActivity a = Robolectric.buildActivity(InvitationFriendsActivity.class, i).setup().get();
        // Idles so fragment transactions posted during setup are committed before shown() is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static RedPackageDetailsEntity entity(int mainState, int state, String... voters) {
        RedPackageDetailsEntity e = new RedPackageDetailsEntity();
        // Activity id "0" and main activity id 1 are fixed; the voters' avatar paths go into a
        // mutable ArrayList.
        e.setActivityId("0");
        e.setMainActivityId(1);
        e.setMainActivityState(mainState);
        e.setState(state);
        e.setVoteUserList(new ArrayList<>(Arrays.asList(voters)));
        return e;
    }

    private static Fragment shown(InvitationFriendsActivity a) {
        // The fragment now in framelayou_content, or null when none is attached.
        return a.getSupportFragmentManager().findFragmentById(R.id.framelayou_content);
    }

    /** Lets the debounce of the screen's buttons pass, as a user's pause would. */
    private static void later() {
        // Moves the paused looper's clock forward one second, running every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A call to the stand-in as the logged-in user (or a friend, for dev/vote); answers the body. */
    private static String post(String path, String form) throws Exception {
        // The base URL comes from the tingshu.server.url system property, with the path appended
        // as is.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tingshu.server.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The token header is sent only when the session has a token, so calls before login go
        // without one.
        if (UserSession.getInstance().getToken() != null) c.setRequestProperty("token", UserSession.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails; the body is read whole as UTF-8.
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
