/*
 * Exercises audio playback end to end under Robolectric: a program opened from the home tab, the
 * player screen, and AudioPlayerService, built by hand from the Intent the app starts. Each test
 * begins from cleared process state, meaning the session, the event bus and the player singletons.
 * A ShadowMediaPlayer provider gives every audio an hour of length, so playback does not end
 * unless a test shortens one audio. Helpers wait on the service's mediaPlayer through playing()
 * and press notification buttons by sending the PendingIntent the service registered.
 * PlayerWithParams keeps the PlaybackParams that Robolectric's MediaPlayer leaves out, so speed()
 * can read them back.
 */
package com.solranex.tingshu.ui.programdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.service.AudioPlayerService;
import com.solranex.tingshu.ui.audioplay.AudioPlayActivity;
import com.solranex.tingshu.frament.user.audio.AudioRecordFragment;
import com.solranex.tingshu.ui.audition.AuditionActivity;
import com.solranex.tingshu.ui.lockscreen.LockScreenActivity;
import com.solranex.tingshu.ui.user.audio.AudioRecordActivity;
import com.solranex.tingshu.ui.user.audio.AudioRecordDeleteActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.programintroduce.ProgramIntroduceActivity;
import com.solranex.tingshu.ui.login.LoginJobsTest;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import com.solranex.tingshu.db.AudioListenModel;
import com.solranex.tingshu.manager.AudioListenManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.android.controller.ServiceController;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.ApiClient;
import unnamed.PlayerBroadcast;
import unnamed.SpUtils;
import unnamed.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Audio programs, the player and its service, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AudioJobsTest {

    /** Every audio of the stand-in plays for this long unless a test says otherwise. */
    private static final int LONG_MS = 3_600_000;

    @Before
    public void freshProcess() throws Exception {
        // Reuses the login test's reset, so the server is started and the session and event bus
        // are cleared before the player state.
        LoginJobsTest.reset();
        resetPlayer();
        // MediaInfo takes a duration and a preparation delay in ms, so every data source lasts
        // 3,600,000 ms and prepares after 50 ms.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(LONG_MS, 50));
    }

    @Test
    public void homeProgramShowsCatalogueAndPlaysTheTappedAudioWithPlayerControls() {
        ProgramDetailsActivity details = openProgramFromHome("四季养生");
        // The catalogue comes from the server, so the test waits for the third episode's title
        // before reading all texts.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(details.getWindow().getDecorView()).contains("第3集 惊蛰"), 10000));
        java.util.List<String> texts = AppRunner.visibleTexts(details.getWindow().getDecorView());
        // The list of texts is the assertion message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("四季养生", "目录", "第1集 立春", "第2集 雨水", "共3集")));

        // Must come before the tap that starts playback.
        onWifi();
        // Child 1 is the second row, whose audio the next waits expect to be a2.wav.
        details.audioFragment.recylerList.getChildAt(1).performClick();
        AudioPlayActivity play = AppRunner.followTo(details, AudioPlayActivity.class, 10000);
        // The app only asks for the service; runService builds it from the Intent that was sent,
        // which is what makes service.mediaPlayer available to the checks.
        AudioPlayerService service = runService().get();
        assertTrue(AppRunner.waitFor(() -> playing(service, "a2.wav"), 10000));
        assertEquals("四季养生", play.getToolbarTitle().getText().toString());
        // the details screen follows the player: the playing audio is the selected one
        assertTrue(AppRunner.waitFor(() -> details.audioFragment.programDetailsAudioAdapter.getSelectedPosition() == 1, 5000));

        click(play.linearPause);
        // A pause is seen on the service's player, not only on the screen.
        assertTrue(AppRunner.waitFor(() -> !service.mediaPlayer.isPlaying(), 5000));
        assertEquals(1, AudioPlayerManager.getInstance(play).getPlayStatus());
        click(play.linearPlay);
        assertTrue(AppRunner.waitFor(() -> playing(service, "a2.wav"), 5000));

        click(play.linearNextSong);
        assertTrue(AppRunner.waitFor(() -> playing(service, "a3.wav"), 5000));
        // The details screen follows the player to position 2 after the next button.
        assertTrue(AppRunner.waitFor(() -> details.audioFragment.programDetailsAudioAdapter.getSelectedPosition() == 2, 5000));
        click(play.linearLastSong);
        assertTrue(AppRunner.waitFor(() -> playing(service, "a2.wav"), 5000));

        // drag the seek bar to the middle: the player goes there
        assertTrue(AppRunner.waitFor(() -> play.lrcseekbar.getMax() > 0, 5000));
        // A tap at half the bar's width, y = 5: with 3,600,000 ms of audio, the middle is about
        // 1,800,000 ms, and the check accepts anything past a quarter, 900,000 ms.
        int w = play.lrcseekbar.getWidth();
        long t = SystemClock.uptimeMillis();
        play.lrcseekbar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2f, 5, 0));
        play.lrcseekbar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, w / 2f, 5, 0));
        assertTrue(AppRunner.waitFor(() -> service.mediaPlayer.getCurrentPosition() > LONG_MS / 4, 5000));
    }

    @Test
    public void listeningLoggedInReportsRecordsSavesProgressAndContinuesFromIt() {
        // 第1集 is short (it ends and the player goes on to 第2集); the rest are long
        MainActivity main = start();
        // The DataSource built from the same url compares equal to the one the player uses, so the
        // provider below can single out a1.wav.
        DataSource first = DataSource.toDataSource(media("a1.wav"));
        // a1.wav lasts 3000 ms and every other audio lasts an hour; the 50 ms preparation delay
        // stays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ds.equals(first) ? 3000 : LONG_MS, 50));
        // The returned user's id keys both the local listen record and the saved position.
        String userId = AppRunner.login("13700000071").getUserId();
        ProgramDetailsActivity details = openProgramFromHome(main, "四季养生");
        assertTrue(AppRunner.waitFor(() -> details.audioFragment != null && details.audioFragment.recylerList.getChildCount() == 3, 10000));
        onWifi();
        // Row 0 starts a1.wav; after its 3000 ms it ends, and the wait below expects a2.wav to be
        // playing within 15000 ms.
        details.audioFragment.recylerList.getChildAt(0).performClick();
        AppRunner.followTo(details, AudioPlayActivity.class, 10000);
        ServiceController<AudioPlayerService> controller = runService();
        AudioPlayerService service = controller.get();
        assertTrue(AppRunner.waitFor(() -> playing(service, "a2.wav"), 15000));

        // the heard audio is kept in the local database
        AudioListenModel heard = AudioListenManager.getInstance().getAudioModel(1, 1);
        assertNotNull(heard);
        assertEquals(userId, heard.getUserId());
        // the position of the playing audio is saved under the key its readers use: <user>_<program> = <audio>_<ms>
        String[] saved = new String[1];
        assertTrue(AppRunner.waitFor(() -> {
            // The value reads "2_<ms>", for example "2_4200": 2 is the audio, substring(2) drops
            // the two characters "2_" and leaves 4200, which must be past 1000 ms so that real
            // progress has been saved.
            saved[0] = (String) SpUtils.get(RuntimeEnvironment.getApplication(), userId + "_1", "");
            return saved[0].startsWith("2_") && Integer.parseInt(saved[0].substring(2)) > 1000;
        }, 10000));
        int savedMs = Integer.parseInt(saved[0].substring(2));

        // a new start of the app: the server's listen record marks 第2集, and 继续听 plays it from the saved position
        controller.destroy();
        // Besides destroying the service, the player singletons are cleared, so the next screen
        // starts as after a restart while the saved preference and the server's record stay.
        resetPlayer();
        // Program id "1" is the program whose key is userId + "_1".
        ProgramDetailsActivity again = Robolectric.buildActivity(ProgramDetailsActivity.class,
                new Intent(main, ProgramDetailsActivity.class).putExtra("id", "1")).setup().get();
        assertTrue(AppRunner.waitFor(() -> "继续听".equals(again.btExit.getText().toString()), 10000));
        // Position 1 is 第2集, the audio the server's listen record marks.
        assertEquals(1, again.audioFragment.programDetailsAudioAdapter.getSelectedPosition());
        click(again.btExit);
        // The button's click already idled the looper, so the first started Intent is taken
        // without polling.
        Intent toPlay = shadowOf(again).getNextStartedActivity();
        assertTrue(toPlay.getBooleanExtra("isPositionPlay", false));
        // Building the player screen from that Intent makes it request the service again, which
        // runService then picks up.
        Robolectric.buildActivity(AudioPlayActivity.class, toPlay).setup();
        AudioPlayerService resumed = runService().get();
        assertTrue(AppRunner.waitFor(() -> playing(resumed, "a2.wav"), 10000));
        // Playback resumes at or past savedMs, not from zero.
        assertTrue(resumed.mediaPlayer.getCurrentPosition() >= savedMs);
    }

    @Test
    public void notificationButtonsLockScreenAndSleepTimerControlThePlayer() throws Exception {
        ProgramDetailsActivity details = openProgramFromHome("四季养生");
        assertTrue(AppRunner.waitFor(() -> details.audioFragment != null && details.audioFragment.recylerList.getChildCount() == 3, 10000));
        onWifi();
        details.audioFragment.recylerList.getChildAt(0).performClick();
        AudioPlayActivity play = AppRunner.followTo(details, AudioPlayActivity.class, 10000);
        ServiceController<AudioPlayerService> controller = runService();
        AudioPlayerService service = controller.get();
        // Row 0 plays a1.wav; with every audio an hour long, nothing ends by itself during this
        // test.
        assertTrue(AppRunner.waitFor(() -> playing(service, "a1.wav"), 10000));

        // the notification's buttons: pause, play, next, previous
        notificationButton(14);
        // mediaPlayer is checked for null first, because the service can drop it.
        assertTrue(AppRunner.waitFor(() -> service.mediaPlayer != null && !service.mediaPlayer.isPlaying(), 5000));
        notificationButton(13);
        assertTrue(AppRunner.waitFor(() -> playing(service, "a1.wav"), 5000));
        notificationButton(15);
        assertTrue(AppRunner.waitFor(() -> playing(service, "a2.wav"), 5000));
        notificationButton(16);
        assertTrue(AppRunner.waitFor(() -> playing(service, "a1.wav"), 5000));

        // the lock screen, opened with the Intent the service builds when the screen comes on while playing
        Intent lock = new Intent(service, LockScreenActivity.class)
                .putExtra("audioInfo", AudioPlayerManager.getInstance(service).getCurSong(ConfigInfo.getInstance().getStartIndex()));
        // The Intent is built here in the same form the service uses, carrying the current song at
        // ConfigInfo's start index, and the screen is started from it directly.
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        assertEquals("四季养生", lockScreen.tvProgram.getText().toString());
        click(lockScreen.findViewById(R.id.linear_pause));
        assertTrue(AppRunner.waitFor(() -> service.mediaPlayer != null && !service.mediaPlayer.isPlaying(), 5000));
        click(lockScreen.findViewById(R.id.linear_play));
        assertTrue(AppRunner.waitFor(() -> playing(service, "a1.wav"), 5000));
        click(lockScreen.findViewById(R.id.linear_next_song));
        assertTrue(AppRunner.waitFor(() -> playing(service, "a2.wav"), 5000));

        // sleep timer: 15 minutes from the player's timing dialog, then the player stops
        click(play.linearTiming);
        // The latest dialog is the timing dialog that the click on linearTiming just showed.
        Dialog timing = ShadowDialog.getLatestDialog();
        click(timing.findViewById(R.id.tv_timing_15));
        assertTrue(AppRunner.waitFor(() -> play.linearTiming.getVisibility() == View.VISIBLE, 5000));
        assertTrue(play.tvTiming.getText().toString().endsWith("后停止播放"));
        // Advances the paused main looper's clock by 16 minutes and runs every task due within it,
        // so the 15-minute timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // The stop shows as the service's mediaPlayer becoming null.
        assertTrue(AppRunner.waitFor(() -> service.mediaPlayer == null, 5000));
        assertFalse(AudioPlayerManager.getInstance(play).getPlayStatus() == AudioPlayerManager.STATUS_PLAYING);
        assertEquals(View.GONE, play.linearTiming.getVisibility());

        // the notification's close button ends the service
        notificationButton(1717);
        // isStoppedBySelf turns true only once the service has called stopSelf.
        assertTrue(AppRunner.waitFor(() -> shadowOf(service).isStoppedBySelf(), 5000));
    }

    @Test
    public void listenHistoryFromHomeShowsRecordsAndDeletesThemWithResultOk() {
        MainActivity main = start();
        AppRunner.login("13700000072");
        // Added through the API directly, so the list holds exactly one entry, for program 2,
        // without any playback.
        ApiClient.getInstance().getApiService().addAudioListenRecord("2", "4").blockingFirst();   // as the player service reports
        click(main.findViewById(R.id.linear_records));
        AudioRecordActivity records = AppRunner.followTo(main, AudioRecordActivity.class, 10000);
        // The list is the fragment in fragment_container; its adapter and count view are read
        // directly.
        AudioRecordFragment list = (AudioRecordFragment) records.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(AppRunner.waitFor(() -> list.audioAdapter.getData().size() == 1, 10000));
        assertEquals("1条记录", list.tvAudioRecordNum.getText().toString());
        assertEquals(2, list.audioAdapter.getData().get(0).getProgramId());

        click(list.getView().findViewById(R.id.tv_delete));
        AudioRecordDeleteActivity delete = AppRunner.followTo(records, AudioRecordDeleteActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> delete.adapter.getData().size() == 1, 10000));
        // toggle selects row 0, and updateButton is then called by hand before the delete button
        // is tapped.
        delete.adapter.toggle(0);
        delete.updateButton();
        click(delete.btDelete);
        assertTrue(AppRunner.waitFor(delete::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        // Robolectric does not route a finished activity's result back to a fragment, so
        // onActivityResult is called with the list's request code and the code the delete screen
        // set.
        list.onActivityResult(AudioRecordFragment.DEL_SUCCESS_CODE, shadowOf(delete).getResultCode(), null);   // the result reaches the list
        assertTrue(AppRunner.waitFor(() -> list.audioAdapter.getData().isEmpty(), 10000));
        // The server must hold no records either: queryAudioListenHistory(1, 10) reports a total
        // of 0.
        assertEquals(0, (int) ApiClient.getInstance().getApiService().queryAudioListenHistory(1, 10).blockingFirst().getData().getTotalRecord());
    }

    @Test
    public void auditionPlaysTheChosenAudioBeforePublishingAndRefusesAnEmptyPath() {
        MainActivity main = start();
        // Launched with the full url of a3.wav on the local server.
        AuditionActivity.launch(main, media("a3.wav"), null);
        AuditionActivity audition = AppRunner.followTo(main, AuditionActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> audition.player != null && audition.player.isPlaying(), 10000));
        assertTrue(audition.player.getDataSource().endsWith("a3.wav"));
        click(audition.linearPause);
        // Pause and play are checked right after each click, with no waiting, because click has
        // already idled the looper.
        assertFalse(audition.player.isPlaying());
        click(audition.linearPlay);
        assertTrue(audition.player.isPlaying());

        // With an empty path, the new screen must finish at once instead of playing.
        AuditionActivity.launch(main, "", null);
        AuditionActivity empty = AppRunner.followTo(main, AuditionActivity.class, 5000);
        assertTrue(empty.isFinishing());
    }

    @Test
    @Config(shadows = PlayerWithParams.class)
    public void introductionPlayListAndCollectingTheProgramAndItsSpeedFromThePlayer() throws Exception {
        MainActivity main = start();
        AppRunner.login("13700000073");
        ProgramDetailsActivity details = openProgramFromHome(main, "四季养生");
        assertTrue(AppRunner.waitFor(() -> details.audioFragment != null && details.audioFragment.recylerList.getChildCount() == 3, 10000));

        click(details.findViewById(R.id.relat_introduction));
        ProgramIntroduceActivity intro = AppRunner.followTo(details, ProgramIntroduceActivity.class, 5000);
        assertEquals("跟着节气来养生", intro.tvProgramIntroduction.getText().toString());
        assertEquals("张医生", intro.tvAuthor.getText().toString());

        onWifi();
        details.audioFragment.recylerList.getChildAt(0).performClick();
        AudioPlayActivity play = AppRunner.followTo(details, AudioPlayActivity.class, 10000);
        AudioPlayerService service = runService().get();
        assertTrue(AppRunner.waitFor(() -> playing(service, "a1.wav"), 10000));
        // the play list: tap its third audio
        assertTrue(AppRunner.waitFor(() -> play.recylerList.getChildCount() >= 3, 5000));
        // Child 2 of the play list is a3.wav.
        play.recylerList.getChildAt(2).performClick();
        assertTrue(AppRunner.waitFor(() -> playing(service, "a3.wav"), 5000));

        // collect the program from the player's menu
        assertEquals(0, (int) ApiClient.getInstance().getApiService().isProgramCollected("1").blockingFirst().getData().getIsColl());
        // The server first reports the program as not collected (0), and the menu tap must turn it
        // to 1, both in the screen's collectionState and when the server is asked again.
        click(play.getSubImage());
        assertTrue(AppRunner.waitFor(() -> play.moreMenu != null && play.moreMenu.isShowing(), 10000));
        click(play.moreMenu.findViewById(R.id.linear_menu_collect));
        assertTrue(AppRunner.waitFor(() -> play.collectionState == 1, 10000));
        assertEquals(1, (int) ApiClient.getInstance().getApiService().isProgramCollected("1").blockingFirst().getData().getIsColl());

        // 倍速 from the same menu: the playing audio goes faster at once, the next one keeps the speed, 1.0倍 takes it back
        chooseSpeed(play, R.id.tv_speed_150);
        // The new speed takes effect on the playing audio at once, as read from the platform
        // player.
        assertEquals(1.5f, speed(service), 0f);
        // Moving to a2.wav starts a new data source, which must still play at 1.5, and the session
        // keeps 1.5 as the chosen speed.
        click(play.linearLastSong);
        assertTrue(AppRunner.waitFor(() -> playing(service, "a2.wav"), 5000));
        assertEquals(1.5f, speed(service), 0f);
        assertEquals(1.5f, UserSession.getInstance().getSpeedPlay(), 0f);
        chooseSpeed(play, R.id.tv_speed_100);
        assertEquals(1.0f, speed(service), 0f);
    }

    @Test
    public void theDiscWithNothingPlayedPlaysTheDefaultProgramAndALockedAudioAsksForAShare() {
        ProgramDetailsActivity details = openProgramFromHome("四季养生");
        onWifi();
        // Tapped while nothing has played yet; the player opens with the server's default program,
        // 药膳入门.
        click(details.linearLoadingInd);
        AudioPlayActivity play = AppRunner.followTo(details, AudioPlayActivity.class, 10000);
        AudioPlayerService service = runService().get();
        // the stand-in's default program: its first audio is free and plays, the second is locked
        assertTrue(AppRunner.waitFor(() -> playing(service, "a1.wav"), 10000));
        assertEquals("药膳入门", play.getToolbarTitle().getText().toString());
        assertTrue(AppRunner.visibleTexts(play.recylerList).containsAll(java.util.List.of("第1讲 药膳基础", "第2讲 四季药膳")));

        // tapping the locked audio shares the app to WeChat instead of playing it
        AppRunner.installWeChat();
        // WeChat is installed first so the share has a target; row 1, the locked audio, then
        // starts an activity in WeChat's package instead of playing.
        play.recylerList.getChildAt(1).performClick();
        Intent[] sent = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> (sent[0] = shadowOf(play).getNextStartedActivity()) != null, 5000));
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // The request is rebuilt from the sent extras so that its scene and the shared page's url
        // can be checked.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("share/app"));
        assertEquals(WXEntryActivity.requestCode1003, WXEntryActivity.defaultRequestCode);

        // WeChat's answer unlocks nothing: the free audio goes on and the locked one waits for a login
        LoginJobsTest.deliver(new SendMessageToWX.Resp());
        // Half a second for any work the answer posted; a1.wav must still be playing, and
        // pendingPosition stays at 1, the locked row.
        AppRunner.pause(500);
        assertTrue(playing(service, "a1.wav"));
        assertEquals(1, play.pendingPosition);
    }

    // ------------------------------------------------------------------ helpers

    /** Android's player keeps the PlaybackParams it is given; Robolectric's MediaPlayer leaves them out. */
    @Implements(MediaPlayer.class)
    public static class PlayerWithParams extends ShadowMediaPlayer {
        /**
         * allowDefaults marks every field as set, so getPlaybackParams works before the app sets
         * any speed.
         */
        private PlaybackParams params = new PlaybackParams().allowDefaults();

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps the object as given, so speed() sees exactly what the app last set.
            this.params = params;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }
    }

    /** The player's menu → 倍速 → one speed of the dialog. */
    private static void chooseSpeed(AudioPlayActivity play, int speedId) {
        click(play.getSubImage());
        assertTrue(AppRunner.waitFor(() -> play.moreMenu.isShowing(), 10000));
        click(play.moreMenu.findViewById(R.id.linear_menu_speed));
        // The speed dialog is the latest dialog after the menu item's click, and speedId picks one
        // of its buttons.
        click(ShadowDialog.getLatestDialog().findViewById(speedId));
    }

    /** The speed of the platform player under the service's IjkMediaPlayer. */
    private static float speed(AudioPlayerService service) throws ReflectiveOperationException {
        // The service's IjkMediaPlayer holds a MediaPlayer in a private field named player, which
        // is read by reflection; under PlayerWithParams its params are the ones the app last set.
        Field player = IjkMediaPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(service.mediaPlayer)).getPlaybackParams().getSpeed();
    }

    /** One JVM runs many tests: the player's singletons start empty, as in a new process. */
    private static void resetPlayer() {
        try {
            // AudioPlayerManager's instance is private, so it is cleared by reflection; a failure
            // there becomes an AssertionError and fails the test.
            Field manager = AudioPlayerManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ConfigInfo.instance = null;
    }

    private static ProgramDetailsActivity openProgramFromHome(String name) {
        return openProgramFromHome(start(), name);
    }

    /** MainActivity's home tab → tap a program of the recommended column. */
    private static ProgramDetailsActivity openProgramFromHome(MainActivity main, String name) {
        View decor = main.getWindow().getDecorView();
        View[] row = new View[1];
        // Polls for up to 15000 ms, since the home list fills from the server; findRow returns the
        // clickable row, not the title text.
        assertTrue(AppRunner.waitFor(() -> (row[0] = findRow(decor, name)) != null, 15000));
        row[0].performClick();
        return AppRunner.followTo(main, ProgramDetailsActivity.class, 10000);
    }

    private static MainActivity start() {
        // Same route as LoginJobsTest.startApp, splash then consent, but it follows the splash
        // screen's started Intent with followTo.
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        return AppRunner.followTo(splash, MainActivity.class, 10000);
    }

    /** The player service the app asked for, created and started the way the system does. */
    private static ServiceController<AudioPlayerService> runService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] svc = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> {
            // Each getNextStartedService call removes one Intent, so the Intents of other services
            // are skipped and lost.
            Intent i = shadowOf(app).getNextStartedService();
            while (i != null && !AudioPlayerService.class.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(app).getNextStartedService();
            }
            return (svc[0] = i) != null;
        }, 10000));
        // create and then onStartCommand with flags 0 and start id 1, the order used for a first
        // start.
        return Robolectric.buildService(AudioPlayerService.class, svc[0]).create().startCommand(0, 1);
    }

    /** A tap on a button of the player's notification: the PendingIntent the service made for it is sent. */
    private static void notificationButton(int action) throws PendingIntent.CanceledException {
        // The request code is the action itself. With FLAG_NO_CREATE, getBroadcast returns null
        // unless a matching PendingIntent already exists, so the assertion shows the service
        // registered this button.
        PendingIntent pi = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), action, PlayerBroadcast.buildIntent(action),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(pi);
        pi.send();
        // Idling runs the broadcast's receiver and whatever it posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address of one of the stand-in's audio files. */
    private static String media(String file) {
        String base = AppRunner.startServer();
        return base + (base.endsWith("/") ? "" : "/") + "media/audio/" + file;
    }

    private static boolean playing(AudioPlayerService service, String file) {
        // The null checks come first, because the service leaves mediaPlayer null once it stops,
        // as after the sleep timer.
        return service.mediaPlayer != null && service.mediaPlayer.isPlaying()
                && service.mediaPlayer.getDataSource() != null && service.mediaPlayer.getDataSource().endsWith(file);
    }

    /** A tap; the looper idles so that ButterKnife's debounce lets the next one through. */
    private static void click(View v) {
        v.performClick();
        // Without idling, the posted click work would not run in PAUSED looper mode.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device is on Wi-Fi (Robolectric's default network is mobile data, where the app asks first). */
    private static void onWifi() {
        // Only the active network info is replaced: type Wi-Fi, subtype 0, available, connected.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The shown, clickable row of the home tab's list whose title (R.id.tv_title) is this name. */
    private static View findRow(View v, String name) {
        // Hidden views and all their children are skipped, so titles in views that are not shown
        // never match.
        if (!v.isShown()) return null;
        if (v.getId() == R.id.tv_title && v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            // Climbs from the title to the nearest ancestor with a click listener, the row a user
            // taps.
            View row = v;
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            return row;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first search, in which the first match in child order wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findRow(g.getChildAt(i), name);
                if (r != null) return r;
            }
        }
        return null;
    }
}
