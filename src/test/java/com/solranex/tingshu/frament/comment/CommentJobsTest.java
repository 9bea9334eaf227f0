/*
 * Runs the app's comment features end to end under Robolectric against a local server. Each test
 * starts the app from the splash screen, logs in through the phone-code screen where needed, opens
 * a video or program screen, and drives the comment tab, the publish screen and the list rows
 * through real clicks. JVM-wide state (the user session, the ClickUtils click time and the default
 * EventBus) is cleared before each test, so every test begins as if in a new process. Login codes
 * are read from console output, which a static hook copies into SERVER_OUT. The looper is paused,
 * so each click idles the main looper, and network results are awaited with AppRunner.waitFor.
 */
package com.solranex.tingshu.frament.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.CommentListEntity;
import com.solranex.tingshu.ui.comment.CommentPublishActivity;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.myprogram.MyProgramDetailsActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** Comments: the comment tab of the video and program screens, publishing with the word filter, praise, delete. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class CommentJobsTest {

    /**
     * Main screen reached in newProcess; the video test starts from its tabs.
     */
    private MainActivity main;

    /**
     * Copy of everything written to System.out since the class loaded, including the server's SMS
     * log lines; reads and writes both synchronize on it because output can arrive from any
     * thread.
     */
    private static final ByteArrayOutputStream SERVER_OUT = new ByteArrayOutputStream();

    static {
        // Installs the copy once per class load: each byte goes to the previous stdout and to
        // SERVER_OUT, with autoflush on.
        PrintStream original = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) {
                original.write(b);
                synchronized (SERVER_OUT) { SERVER_OUT.write(b); }
            }
        }, true));
    }

    @Before
    public void newProcess() throws Exception {
        AppRunner.startServer();
        // Clearing the cached session, the last click time and EventBus's default instance, the
        // last by reflection, keeps a login or a registered subscriber from an earlier test from
        // carrying over.
        UserSession.instance = null;
        unnamed.ClickUtils.lastClickTime = 0;
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the app as a user starts it: the splash screen and the privacy consent
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.Dialog consent = AppRunner.latestDialog();
        // The consent dialog is only accepted when it is present and showing, since it may not
        // appear on this start.
        if (consent != null && consent.isShowing()) click(consent.findViewById(R.id.positive_button));
        main = AppRunner.followTo(splash, MainActivity.class, 10000);
        // the player of the video screen plays the stand-in's files
        for (String file : new String[]{"media/video/v1.mp4", "media/video/v2.mp4"}) {
            // Registers both sample videos with ShadowMediaPlayer under their full server URLs,
            // with a 2000 ms duration and a 50 ms preparation delay, so the video screen's player
            // can prepare them.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(AppRunner.startServer() + file),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 50));
        }
    }

    /**
     * Covers the whole life of one comment on a video: opening the comment tab, the refused and
     * the accepted publish, the list reload, praise and its cancel, and deletion, which is checked
     * on the server too.
     */
    @Test
    public void videoCommentTabPublishesAFilteredCommentPraisesAndDeletesIt() {
        loginByPhone("13700001401");
        AppRunner.waitForHome(main);
        // the video tab's comment button of a video opens the details on the comment tab
        ((android.widget.TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        View[] name = new View[1];
        // The one-element array lets the lambda pass the found view out, since captured locals
        // must be effectively final.
        assertTrue(AppRunner.waitFor(() -> (name[0] = AppRunner.findText(main.getWindow().getDecorView(), "两手托天理三焦")) != null, 15000));
        click(((View) name[0].getParent()).findViewById(R.id.linear_comment));
        VideoPlayDetailsActivity video = AppRunner.followTo(main, VideoPlayDetailsActivity.class, 10000);
        // Waits until the comment fragment has a view and a filled count text and the details
        // fragment has its video, so later reads of the list and the relation ids see loaded data.
        assertTrue(AppRunner.waitFor(() -> video.commentFragment != null && video.commentFragment.getView() != null
                && video.commentFragment.tvCommentNumber.getText().length() > 0 && video.detailsFragment.getVideoDetails() != null, 10000));
        // Arriving through the comment button must land on page 1, the comment page.
        assertEquals(1, video.viewpager.getCurrentItem());
        CommentFragment comments = video.commentFragment;
        // Count before publishing; later checks expect exactly one more, and then this number
        // again after the delete.
        int before = comments.commentAdapter.getData().size();

        click(video.findViewById(R.id.tv_to_comment));
        CommentPublishActivity publish = AppRunner.followTo(video, CommentPublishActivity.class, 5000);
        // The publish screen receives relation id 3 with type 1 for this video, and its send
        // button stays disabled until text is typed.
        assertEquals("3", publish.relationId);
        assertEquals(1, publish.relationType);
        assertFalse(publish.tvCommentPublish.isEnabled());

        // a sensitive word is refused before anything is sent
        publish.etContent.setText("这里有代开发票的广告");
        // Typing enables the button, but the filter rejects this text with a toast and the screen
        // stays open.
        assertTrue(publish.tvCommentPublish.isEnabled());
        click(publish.tvCommentPublish);
        assertEquals("评论中存在不当信息，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        publish.etContent.setText("动作讲得很清楚");
        click(publish.tvCommentPublish);
        assertTrue(AppRunner.waitFor(publish::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Robolectric does not deliver activity results by itself, so the publish result is handed
        // to the video screen for the intent it started for a result; the next checks show that
        // this reloads the list.
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // the list reloads with the new comment on top, marked as mine
        assertTrue(AppRunner.waitFor(() -> comments.commentAdapter.getData().size() == before + 1, 10000));
        CommentListEntity.CommentListBean mine = comments.commentAdapter.getItem(0);
        assertEquals("动作讲得很清楚", mine.getContent());
        assertEquals(1, mine.getIsMine());
        assertEquals((before + 1) + "条记录", comments.tvCommentNumber.getText().toString());
        // Adapter data can change before RecyclerView lays out rows, so the row view is awaited
        // separately.
        assertTrue(AppRunner.waitFor(() -> comments.commentRecycler.getChildCount() > 0, 5000));
        View row = comments.commentRecycler.getChildAt(0);
        assertTrue(AppRunner.visibleTexts(row).contains("动作讲得很清楚"));

        // praise and unpraise
        click(row.findViewById(R.id.img_zan));
        assertTrue(AppRunner.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, comments.commentAdapter.getItem(0).getIsPraise());
        assertTrue(AppRunner.waitFor(() -> "1".equals(text(comments.commentRecycler.getChildAt(0), R.id.tv_zan_number)), 5000));
        // image() yields the resource id the drawable was created from, so the row is compared
        // with the system's full and empty star drawables.
        assertEquals("liked: the full star", android.R.drawable.btn_star_big_on, image(comments.commentRecycler.getChildAt(0), R.id.img_zan));
        // Clicking the number cancels the praise; afterwards both the flag and the praise count
        // are back to 0.
        click(comments.commentRecycler.getChildAt(0).findViewById(R.id.tv_zan_number));
        assertTrue(AppRunner.waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue("not liked: the empty star", AppRunner.waitFor(() -> image(comments.commentRecycler.getChildAt(0), R.id.img_zan) == android.R.drawable.btn_star_big_off, 5000));
        assertEquals(0, comments.commentAdapter.getItem(0).getIsPraise());
        assertEquals(0, comments.commentAdapter.getItem(0).getPraiseNum());

        // delete my own
        click(comments.commentRecycler.getChildAt(0).findViewById(R.id.tv_delete));
        assertTrue(AppRunner.waitFor(() -> comments.commentAdapter.getData().size() == before, 10000));
        assertEquals(before + "条记录", comments.tvCommentNumber.getText().toString());
        // Asks the server directly for the first 50 comments of relation 3, type 1, to prove the
        // comment is gone there and not only from the adapter.
        for (CommentListEntity.CommentListBean c : unnamed.ApiClient.getInstance().getApiService().getCommentList("3", "1", "0", "50")
                .blockingFirst().getData().getCommentList()) assertFalse("动作讲得很清楚".equals(c.getContent()));
    }

    /**
     * Checks the program comment tab: paging once the list exceeds one page of 50, the look of the
     * tab strip, and publishing from the program screen with relation type 2.
     */
    @Test
    public void programCommentTabPagesByTimeAndPublishesFromTheProgramScreen() {
        loginByPhone("13700001402");
        // more comments than one page (50), posted by another listener's app
        unnamed.ApiService api = unnamed.ApiClient.getInstance().getApiService();
        int total = api.getCommentList("2", "2", "0", "50").blockingFirst().getData().getCommentCount();
        // Tops the program's comments up to 53 through the API as this user; with 53 or more
        // nothing is added, so count is the larger of the two. For example, 40 existing adds 13
        // comments, while 60 existing adds none and count is 60.
        for (int n = total; n < 53; n++) api.addComment("2", "2", "第" + n + "条").blockingFirst();
        int count = Math.max(total, 53);

        // the home tab's program row opens the program
        assertTrue(AppRunner.waitFor(() -> AppRunner.tapText(main.getWindow().getDecorView(), "八段锦入门"), 15000));
        ProgramDetailsActivity program = AppRunner.followTo(main, ProgramDetailsActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> program.commentFragment != null, 10000));
        // Page 2 of the view pager holds the comment fragment; the first load must fill exactly
        // one page of 50, while the header shows the full count.
        program.viewpager.setCurrentItem(2);
        CommentFragment comments = program.commentFragment;
        assertTrue(AppRunner.waitFor(() -> comments.getView() != null && comments.commentAdapter.getData().size() == 50, 10000));
        assertEquals(count + "条评论", comments.tvCommentNumber.getText().toString());
        assertTrue(AppRunner.visibleTexts(program.tabTop).contains("评论"));
        assertTrue(AppRunner.waitFor(() -> program.tabTop.getCurrentTab() == 2, 5000));
        // Selected and unselected tab text colors are compared: neither may be white, and the two
        // must differ.
        int selected = program.tabTop.getTitleView(2).getCurrentTextColor(), other = program.tabTop.getTitleView(0).getCurrentTextColor();
        assertTrue("the tab labels are readable on white and the selected one stands out",
                other != android.graphics.Color.WHITE && selected != android.graphics.Color.WHITE && selected != other);
        assertEquals(View.GONE, program.tabTop.getIconView(2).getVisibility());

        // the next page starts after the last comment's time
        comments.refreshLayout.autoLoadMore();
        assertTrue(AppRunner.waitFor(() -> comments.commentAdapter.getData().size() == count, 10000));
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (CommentListEntity.CommentListBean c : comments.commentAdapter.getData()) ids.add(c.getId());
        assertEquals(count, ids.size());

        // writing a comment from the program screen: relation type 2, back on the comment tab
        program.viewpager.setCurrentItem(0);
        click(program.findViewById(R.id.enter_comment));
        CommentPublishActivity publish = AppRunner.followTo(program, CommentPublishActivity.class, 5000);
        assertEquals("2", publish.relationId);
        assertEquals(2, publish.relationType);
        publish.etContent.setText("八段锦每天练");
        click(publish.tvCommentPublish);
        assertTrue(AppRunner.waitFor(publish::isFinishing, 10000));
        // publish_result passes the publish screen's own result code instead of a fixed RESULT_OK.
        shadowOf(program).receiveResult(shadowOf(program).getNextStartedActivityForResult().intent, publish_result(publish), null);
        assertEquals(2, program.viewpager.getCurrentItem());
        // After the reload the first page again holds 50 items with the new comment first, and the
        // header rises by one.
        assertTrue(AppRunner.waitFor(() -> comments.commentAdapter.getData().size() == 50
                && "八段锦每天练".equals(comments.commentAdapter.getItem(0).getContent()), 10000));
        assertEquals((count + 1) + "条评论", comments.tvCommentNumber.getText().toString());
    }

    /**
     * Opens a program screen directly with id 1 and no login, so the reader sees the list but is
     * sent to login for praise and for writing.
     */
    @Test
    public void loggedOutReadersSeeCommentsButPraiseAndWritingAskForLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("id", "1");
        ProgramDetailsActivity program = Robolectric.buildActivity(ProgramDetailsActivity.class, intent).setup().get();
        assertTrue(AppRunner.waitFor(() -> program.commentFragment != null, 10000));
        program.viewpager.setCurrentItem(2);
        CommentFragment comments = program.commentFragment;
        assertTrue(AppRunner.waitFor(() -> comments.getView() != null && comments.commentRecycler.getChildCount() > 0, 10000));
        // the seed's comment by another user: no delete button
        CommentListEntity.CommentListBean seeded = null;
        int at = -1;
        for (int k = 0; k < comments.commentAdapter.getData().size(); k++) {
            // Searches the loaded page for the seeded comment of another user; if it appears more
            // than once, the last match is kept.
            if ("讲得很好，受益匪浅".equals(comments.commentAdapter.getItem(k).getContent())) { seeded = comments.commentAdapter.getItem(k); at = k; }
        }
        assertNotNull(seeded);
        assertEquals(0, seeded.getIsMine());
        int pos = at;
        // findViewHolderForAdapterPosition stays null until that position is laid out, so it is
        // awaited; pos is an effectively final copy for the lambda.
        assertTrue(AppRunner.waitFor(() -> comments.commentRecycler.findViewHolderForAdapterPosition(pos) != null, 5000));
        View row = comments.commentRecycler.findViewHolderForAdapterPosition(pos).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.tv_delete).getVisibility());

        // While logged out, praising and writing each start LoginActivity instead, and the praise
        // flag stays 0.
        click(row.findViewById(R.id.img_zan));
        assertEquals(LoginActivity.class.getName(), shadowOf(program).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, seeded.getIsPraise());
        click(program.findViewById(R.id.enter_comment));
        assertEquals(LoginActivity.class.getName(), shadowOf(program).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A program the user creates through the API and that is then approved through the server's
     * dev/review route must show a comment tab on the owner's screen and accept a first comment.
     */
    @Test
    public void theCreatorsOwnProgramScreenHasTheCommentTabToo() throws Exception {
        loginByPhone("13700001404");
        // The suffix, nanoTime modulo 100000, varies the name between runs, so the filter below
        // can pick this run's program out of the user's list.
        String name = "评论专辑" + System.nanoTime() % 100000;
        unnamed.ApiService api = unnamed.ApiClient.getInstance().getApiService();
        api.saveProgram(0, name, "media/img/banner1.png", "简介").blockingFirst();
        // get() throws NoSuchElementException if no program with that name is in the returned
        // list.
        int id = api.getMyAlbumProgramList(2, 30, 1).blockingFirst().getData().stream()
                .filter(a -> a.getName().equals(name)).findFirst().get().getId();
        // the review a real backend does by hand (the stand-in's development route)
        okhttp3.RequestBody review = new okhttp3.FormBody.Builder().add("type", "2").add("id", "" + id).add("status", "2").add("reason", "").build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(AppRunner.startServer() + "dev/review").post(review).build()).execute().close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProgramDetailsActivity.class).putExtra("id", id);   // MyProgramDetailsActivity.launch
        MyProgramDetailsActivity mine = Robolectric.buildActivity(MyProgramDetailsActivity.class, intent).setup().get();
        // The program details must arrive before commentFragment and the enter_comment button are
        // used.
        assertTrue(AppRunner.waitFor(() -> mine.getProgramDetailsEntity() != null, 10000));
        CommentFragment comments = mine.commentFragment;
        assertTrue(AppRunner.visibleTexts(mine.tabTop).contains("评论"));
        click(mine.findViewById(R.id.enter_comment));
        CommentPublishActivity publish = AppRunner.followTo(mine, CommentPublishActivity.class, 5000);
        assertEquals("" + id, publish.relationId);
        assertEquals(2, publish.relationType);
        publish.etContent.setText("欢迎收听");
        click(publish.tvCommentPublish);
        assertTrue(AppRunner.waitFor(publish::isFinishing, 10000));
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, publish_result(publish), null);
        assertEquals(2, mine.viewpager.getCurrentItem());
        // A new program starts with no comments, so after publishing the list holds exactly this
        // one and the header shows a count of 1.
        assertTrue(AppRunner.waitFor(() -> comments.getView() != null && comments.commentAdapter.getData().size() == 1, 10000));
        assertEquals("欢迎收听", comments.commentAdapter.getItem(0).getContent());
        assertEquals("1条评论", comments.tvCommentNumber.getText().toString());
    }

    /**
     * Result code that the publish screen set, as recorded by its shadow.
     */
    private static int publish_result(Activity publish) {
        return shadowOf(publish).getResultCode();
    }

    // ---------------------------------------------------------------- helpers

    private static String text(View row, int id) {
        // A null row gives null, so waitFor conditions can be polled before the row exists.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The resource that an image in the row shows. */
    private static int image(View row, int id) {
        // Gives 0 for a missing row, which never equals a drawable resource id.
        return row == null ? 0 : shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Logs in through the app's own phone-code screen, reading the code where the stand-in's SMS log writes it. */
    private static void loginByPhone(String number) {
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        phone.etPhone.setText(number);
        // Matches a six-digit code logged for this number only.
        Pattern p = Pattern.compile("SMS code for " + number + ": (\\d{6})");
        int from;
        // Remembers the output size before sending, so only what is written after this click is
        // searched and a code from an earlier login is never reused.
        synchronized (SERVER_OUT) { from = SERVER_OUT.size(); }
        click(phone.tvSendCode);
        String[] code = new String[1];
        assertTrue(AppRunner.waitFor(() -> {
            String out;
            // Copies only the new bytes under the lock and decodes them with the platform charset.
            synchronized (SERVER_OUT) { out = new String(SERVER_OUT.toByteArray(), from, SERVER_OUT.size() - from); }
            Matcher m = p.matcher(out);
            if (m.find()) code[0] = m.group(1);
            return code[0] != null;
        }, 30000));
        phone.etMsmCode.setText(code[0]);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // typing the code takes a moment
        // The agreement must be ticked before the login button is pressed; a successful login
        // finishes the phone screen and leaves the session logged in.
        click(phone.findViewById(R.id.linear_agree));
        click(phone.linearLogin);
        assertTrue(AppRunner.waitFor(phone::isFinishing, 30000));
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        // With the looper paused, work posted by the click only runs when the main looper is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
