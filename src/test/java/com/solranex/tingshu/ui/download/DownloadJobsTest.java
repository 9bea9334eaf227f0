/*
 * Drives the app's download features end to end under Robolectric with a paused main looper. Each
 * test starts from the splash screen as a logged-in user on WiFi, opens a program's download list,
 * picks audios and confirms. It then creates the DownloadingService the app asked for and waits
 * until the database holds the finished audios. The helpers share one static value, startedAt:
 * start() sets it and pastStartGuard() reads it, so start() must run before any network change the
 * app should act on. freshProcess runs before each test and clears static state, so no test sees
 * queues, tasks or flags left by another.
 */
package com.solranex.tingshu.ui.download;

import static com.solranex.tingshu.AppRunner.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.db.ProgramDataModel;
import com.solranex.tingshu.frament.downloaded.DownloadedFragment;
import com.solranex.tingshu.frament.downloading.DownloadingFragment;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.ProgramSqlManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.service.DownloadingService;
import com.solranex.tingshu.ui.audioplay.AudioPlayActivity;
import com.solranex.tingshu.ui.download.downloaddelete.DownloadDeleteActivity;
import com.solranex.tingshu.ui.download.downloadeddetails.DownloadedDetailsActivity;
import com.solranex.tingshu.ui.download.downloading.DownloadingActivity;
import com.solranex.tingshu.ui.download.downloadlist.DownloadListActivity;
import com.solranex.tingshu.ui.download.multipledownload.DownloadMultipleActivity;
import com.solranex.tingshu.ui.login.LoginJobsTest;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** Downloads: choose audios of a program, download them through Aria and DownloadingService, list, play and delete them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadJobsTest {

    /**
     * Process-wide state starts fresh, as in a new process: the app's statics, and Aria's singletons (Robolectric
     * resets Android's, not a library's, and every test class runs in one JVM).
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        AppRunner.devConfig("mediaRate", "null");                 // files go out at once unless a test slows them
        // Clears the static flags the app keeps across screens, so each test begins with the
        // service marked as not running and no network type recorded.
        DownloadingService.running = false;
        unnamed.AppState.networkType = 0;
        // Class names are relative to com.arialyy.aria; any not present on the classpath is
        // skipped by the catch below rather than failing the test.
        String[] aria = {"core.AriaManager", "core.scheduler.TaskSchedulers", "core.scheduler.FailureTaskHandler",
                "core.manager.TaskWrapperManager", "core.manager.DTaskWrapperFactory", "core.manager.DGTaskWrapperFactory",
                "core.manager.UTaskWrapperFactory", "core.manager.ThreadTaskManager", "core.common.ProxyHelper",
                "core.download.target.DTargetFactory", "core.upload.target.UTargetFactory", "core.queue.DTaskQueue",
                "core.queue.DGroupTaskQueue", "core.queue.UTaskQueue", "core.queue.TaskFactory", "core.queue.pool.DLoadSharePool",
                "core.queue.pool.DGLoadSharePool", "core.queue.pool.UploadSharePool", "core.command.NormalCmdFactory",
                "core.command.GroupCmdFactory", "core.command.CommandManager", "core.event.EventMsgUtil", "orm.DelegateWrapper",
                "orm.SqlHelper"};
        for (String name : aria) {
            Class<?> c;
            try {
                c = Class.forName("com.arialyy.aria." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // Only static, non-final, reference-typed fields are nulled. Setting a static final
            // field reflectively throws IllegalAccessException, and setting a primitive field to
            // null throws IllegalArgumentException, so both kinds are left as they are.
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Program details' download list: pick two audios, confirm; DownloadingService fetches them one at a time from the stand-in. */
    @Test
    public void chooseAudiosOfAProgramAndDownloadThem() {
        MainActivity main = start();
        DownloadListActivity list = openDownloadList(main, "四季养生", 3);
        // Selects positions 0 and 1, the first two episodes; each click idles the looper so the
        // selection text is updated before the check.
        clickItem(list.recylerList, 0);
        clickItem(list.recylerList, 1);
        assertTrue(AppRunner.visibleTexts(list.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("已选择2集")));
        confirmDownload(list);
        // The app has only asked for the service at this point; startedService creates it so the
        // downloads actually run.
        ServiceController<DownloadingService> service = startedService();
        waitDownloaded(1, 2, service);

        // Finished audio rows of program id 1, the program opened above: the first two must be the
        // chosen episodes in order, and each file on disk must hold exactly 48044 bytes.
        List<AudioDataModel> done = AudioSplManager.getInstance().getUserAudioProgramAllCount(1);
        assertEquals(java.util.Arrays.asList("第1集 立春", "第2集 雨水"), java.util.Arrays.asList(done.get(0).getAudioName(), done.get(1).getAudioName()));
        for (AudioDataModel m : done) assertEquals(48044, new File(m.getDownloadPath()).length());
        // The program row counts its downloaded audios, two after this batch.
        ProgramDataModel program = ProgramSqlManager.getInstance().getUserProgramCountAll().get(0);
        assertEquals(2, program.getCount());
        // the list marks them downloaded when opened again
        DownloadListActivity again = openDownloadList(main, "四季养生", 3);
        assertTrue(again.adapter.getData().get(0).isDataBase() && again.adapter.getData().get(1).isDataBase() && !again.adapter.getData().get(2).isDataBase());
    }

    /** "批量下载": the 50-episode groups screen; "全部下载" queues what is not downloaded yet. */
    @Test
    public void downloadAllFromTheMultipleScreen() {
        MainActivity main = start();
        DownloadListActivity list = openDownloadList(main, "四季养生", 3);
        list.findViewById(R.id.linear_more_download).performClick();
        // The multiple screen loads its groups asynchronously; two entries are expected, the first
        // titled "全部下载".
        DownloadMultipleActivity multiple = AppRunner.followTo(list, DownloadMultipleActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> multiple.adapter.getData().size() == 2, 15000));
        assertEquals("全部下载", multiple.adapter.getData().get(0).getTitle());
        // Choosing that entry selects all three audios of the program, which the memory text
        // reports.
        clickItem(multiple.recylerList, 0);
        assertTrue(multiple.tvOccupyMemory.getText().toString().startsWith("以选择3集"));
        // The bottom bar confirms; the screen finishes itself once the audios are queued, and the
        // service then downloads all three.
        multiple.findViewById(R.id.lienar_bottom).performClick();
        idle();
        assertTrue(multiple.isFinishing());
        waitDownloaded(1, 3, startedService());
    }

    /** 我的 tab → downloads → downloaded tab → program → its audios with sizes; tapping one plays the local file; the delete screen removes files and rows. */
    @Test
    public void downloadedProgramsListPlayAndDelete() {
        MainActivity main = start();
        DownloadListActivity list = openDownloadList(main, "四季养生", 3);
        // Positions 0 and 2 leave a gap, so the details screen later lists 第1集 and 第3集, and its
        // row 1 is the third episode.
        clickItem(list.recylerList, 0);
        clickItem(list.recylerList, 2);
        confirmDownload(list);
        waitDownloaded(1, 2, startedService());

        // The user tab's download entry opens DownloadingActivity, whose downloaded tab shows the
        // program with its two audios.
        LoginJobsTest.openUserTab(main).getView().findViewById(R.id.ll_user_download).performClick();
        DownloadingActivity downloads = AppRunner.followTo(main, DownloadingActivity.class, 10000);
        View decor = downloads.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(decor).containsAll(java.util.Arrays.asList("四季养生", "2集", "已下载1个")), 10000));
        DownloadedFragment downloaded = downloads.downloadedFragment;
        clickItem(downloaded.recylerList, 0);
        DownloadedDetailsActivity details = AppRunner.followTo(downloads, DownloadedDetailsActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> details.adapter.getData().size() == 2, 10000));
        List<String> texts = AppRunner.visibleTexts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("第1集 立春", "第3集 惊蛰", "48.13 kB", "共2集")));

        // Tapping row 1 starts the player with the download source key and sets the shared
        // ConfigInfo play list so its current entry points at that row's local file.
        clickItem(details.recylerList, 1);
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("PROGRAM_DOWNLOAD", play.getStringExtra(AudioPlayActivity.playSourceKey));
        AudioPlayInfo third = ConfigInfo.getInstance().getPlayList().get(ConfigInfo.getInstance().getCurrentIndex());
        String path = details.adapter.getData().get(1).getDownloadPath();
        assertEquals(path, third.getLocalUrl());
        assertTrue(new File(path).exists());

        details.findViewById(R.id.linear_delete).performClick();
        DownloadDeleteActivity delete = AppRunner.followTo(details, DownloadDeleteActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> delete.adapter.getData().size() == 2, 10000));
        delete.findViewById(R.id.bt_delete).performClick();   // nothing chosen yet
        // With nothing selected, the delete leaves both rows in the database.
        idle();
        assertEquals(2, AudioSplManager.getInstance().getUserAudioProgramAllCount(1).size());
        // linear_all_delete selects every row, so the statistics text reports 2. The next delete
        // removes both rows, the file on disk and the adapter's entries. The details screen behind
        // it empties asynchronously, hence the wait.
        delete.findViewById(R.id.linear_all_delete).performClick();
        idle();
        assertTrue(delete.tvStatistics.getText().toString().startsWith("已选择2集"));
        delete.findViewById(R.id.bt_delete).performClick();
        idle();
        assertEquals(0, AudioSplManager.getInstance().getUserAudioProgramAllCount(1).size());
        assertTrue(!new File(path).exists());
        assertEquals(0, delete.adapter.getData().size());
        assertTrue(AppRunner.waitFor(() -> details.adapter.getData().isEmpty(), 10000));
    }

    /**
     * On mobile data the policy dialog asks first (cancel: nothing starts); losing the network stops the downloads,
     * and back on WiFi the unfinished ones resume.
     */
    @Test
    public void mobileDataAsksAndLostNetworkStopsThenResumes() {
        MainActivity main = start();
        // The network turns mobile before the list is confirmed, so confirming shows the policy
        // dialog instead of starting the service.
        onNetwork(android.net.ConnectivityManager.TYPE_MOBILE);
        DownloadListActivity list = openDownloadList(main, "八段锦入门", 1);
        clickItem(list.recylerList, 0);
        confirmDownload(list);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("当前为移动网络，是否允许使用流量播放和下载？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // Cancelling starts no service, but the chosen audio is already stored as one unfinished
        // download.
        ask.findViewById(R.id.bt_cancle).performClick();
        idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(1, AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll().size());

        // The loss of network must come after the start guard or the app ignores it; once it
        // lands, the recorded type drops to 0 and the app asks the system to stop
        // DownloadingService.
        pastStartGuard();
        onNetwork(-1);
        assertEquals(0, unnamed.AppState.networkType);
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(DownloadingService.class.getName(), stopped.getComponent().getClassName());

        // The WiFi broadcast after the guard makes the app resume the unfinished audio: program id
        // 2 ends with one finished audio and none left unfinished.
        onNetwork(android.net.ConnectivityManager.TYPE_WIFI);
        waitDownloaded(2, 1, startedService());
        assertEquals(0, AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll().size());
    }

    /**
     * DownloadingActivity's "正在下载" tab: unfinished audios; remove one, start the rest, pause the running download and
     * resume it; finished ones move to "已下载".
     */
    @Test
    public void downloadingTabRemovesAndStarts() throws Exception {
        MainActivity main = start();
        // With no active network, the confirmation below stores the two audios as unfinished
        // without downloading them.
        onNetwork(-1);
        DownloadListActivity list = openDownloadList(main, "四季养生", 3);
        clickItem(list.recylerList, 0);
        clickItem(list.recylerList, 1);
        confirmDownload(list);   // no network: the two stay unfinished
        assertEquals(2, AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll().size());

        // Built directly rather than navigated to; page 1 of the view pager is the downloading
        // tab, whose adapter fills asynchronously.
        DownloadingActivity downloads = Robolectric.buildActivity(DownloadingActivity.class, new Intent(main, DownloadingActivity.class)).setup().get();
        downloads.viewPager.setCurrentItem(1);
        idle();
        DownloadingFragment downloading = (DownloadingFragment) downloads.fragments.get(1);
        assertTrue(AppRunner.waitFor(() -> downloading.downloadingAudioListAdapter != null && downloading.downloadingAudioListAdapter.getData().size() == 2, 10000));
        // With nothing running, the tab's button offers to start everything.
        assertEquals("全部开启", downloading.tvPause.getText().toString());
        RecyclerView rv = downloading.recylerList;
        layout(rv);
        // The delete button inside row 1's item view removes that audio from the unfinished list,
        // leaving one.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_delete).performClick();
        idle();
        assertEquals(1, AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll().size());

        pastStartGuard();
        // WiFi is set without a broadcast, so nothing resumes by itself; the download starts only
        // from the linear_stop click.
        onWifiQuietly();
        AppRunner.devConfig("mediaRate", "8192");                 // a slow network: the download is still running when paused
        downloads.findViewById(R.id.linear_stop).performClick();
        idle();
        ServiceController<DownloadingService> service = startedService();
        // Row 0 is the audio left after the removal, and its final path is built the same way the
        // app builds it.
        String path = unnamed.NetworkUtils.buildAudioFilePath(downloading.downloadingAudioListAdapter.getData().get(0));
        File part = new File(path + ".0.part");   // Aria's file while the download runs
        View decor = downloads.getWindow().getDecorView();
        // Waits until the tab shows the running state and some bytes have reached the part file,
        // so the pause below interrupts a transfer in progress.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(decor).containsAll(java.util.Arrays.asList("下载中", "全部暂停"))
                && part.length() > 0, 10000));
        downloads.findViewById(R.id.linear_stop).performClick();   // pause
        idle();
        assertTrue(AppRunner.visibleTexts(decor).containsAll(java.util.Arrays.asList("已暂停", "全部开启")));
        // Pausing asks the system to stop the service; destroying it here does what the system
        // would.
        assertEquals(DownloadingService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        AppRunner.pause(1000);                                     // what was under way lands
        long paused = part.length();
        AppRunner.pause(1500);                                     // three pieces' time at that rate
        // The message carries both lengths; the check passes only if the part file did not grow
        // over the second wait and no final file was written.
        assertTrue(paused + " " + part.length(), part.length() == paused && !new File(path).exists());
        // Full speed again before resuming, so the rest arrives quickly and the final file reaches
        // 48044 bytes.
        AppRunner.devConfig("mediaRate", "null");
        downloads.findViewById(R.id.linear_stop).performClick();   // resume
        idle();
        waitDownloaded(1, 1, startedService());
        assertEquals(48044, new File(path).length());
        // After the download, the downloading tab should empty and the downloaded tab show the one
        // audio. If not, the message dumps both sizes, the fragment's visibility and the visible
        // texts.
        boolean moved = AppRunner.waitFor(() -> downloading.downloadingAudioListAdapter.getData().isEmpty()
                && downloads.downloadedFragment.downloadedAudioAdapter.getData().size() == 1, 10000);
        assertTrue(downloading.downloadingAudioListAdapter.getData().size() + " " + downloads.downloadedFragment.downloadedAudioAdapter.getData().size()
                + " " + downloading.isVisible() + " " + AppRunner.visibleTexts(downloads.getWindow().getDecorView()), moved);
    }

    /**
     * Aria starts tasks on several threads and, when two start at once, stops one of them to keep to one download: a
     * batch makes its tasks one at a time, the next once the one before it has started, and all of them download.
     */
    @Test
    public void aBatchMakesItsTasksOneAtATime() {
        MainActivity main = start();
        DownloadListActivity list = openDownloadList(main, "四季养生", 3);
        for (int i = 0; i < 3; i++) clickItem(list.recylerList, i);
        confirmDownload(list);
        ServiceController<DownloadingService> service = startedService();
        // pending holds the batch's audios that have no Aria task yet. Two pending out of three
        // chosen means one task exists, which getTaskList confirms, counting a null list as none.
        assertTrue(AppRunner.waitFor(() -> service.get().pending.size() == 2, 10000));   // the batch has come
        List<com.arialyy.aria.core.download.DownloadEntity> tasks = com.arialyy.aria.core.Aria.download(service.get()).getTaskList();
        assertEquals(1, tasks == null ? 0 : tasks.size());
        // All three still finish, each task being made once the one before it has started.
        waitDownloaded(1, 3, service);
    }

    // ---------------------------------------------------------------- helpers

    private static long startedAt;

    /** The app ignores network changes in its first 8 s (wall clock): let them pass. */
    private static void pastStartGuard() {
        // Succeeds once more than 8500 ms have passed since start() set startedAt, half a second
        // beyond the 8 s guard; the 15000 ms limit covers the whole guard even when start() has
        // just run.
        AppRunner.waitFor(() -> System.currentTimeMillis() - startedAt > 8500, 15000);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper so far; without it, work posted by
        // clicks and broadcasts would not take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start → consent → MainActivity, as a logged-in user on WiFi with free storage. */
    private static MainActivity start() {
        AppRunner.startServer();
        // Taken before the splash screen is built, so the guard window is measured from app start.
        startedAt = System.currentTimeMillis();
        grantPermissionsAndStorage();
        onWifiQuietly();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent button is clicked only when a dialog is showing, so a run without the
        // consent dialog still proceeds.
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 30000);
        login("13800000000");
        return main;
    }

    /**
     * The device: INTERNET and ACCESS_NETWORK_STATE are granted on install, storage by the user (Aria asks for
     * WRITE_EXTERNAL_STORAGE); 1 GB free on the data partition and on external storage.
     */
    private static void grantPermissionsAndStorage() {
        String[] granted = {android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        try {   // the system grants only what the manifest declares for this SDK
            List<String> declared = java.util.Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            // Fails with the declared list as its message if any of the four permissions is not
            // declared.
            assertTrue(declared.toString(), declared.containsAll(java.util.Arrays.asList(granted)));
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // 262144 blocks at ShadowStatFs's 4096-byte block size give 1 GiB total, free and
        // available on each path.
        ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 262144, 262144);
    }

    private static NetworkInfo networkOf(int type) {
        // A negative type gives a null NetworkInfo, meaning no active network; otherwise the
        // network is connected and available, of that type with subtype 0.
        return type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    /** Sets the active network without telling anybody (the state before the app starts). */
    private static void onWifiQuietly() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(networkOf(ConnectivityManager.TYPE_WIFI));
    }

    /** The active network changes (type, or -1 for none) and the system broadcasts it. */
    @SuppressWarnings("deprecation")
    private static void onNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(networkOf(type));
        // Idling afterwards delivers the broadcast to registered receivers before the caller
        // continues.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Home tab → the program's row → ProgramDetailsActivity → its download entry: DownloadListActivity, its audios loaded. */
    private static DownloadListActivity openDownloadList(MainActivity main, String program, int audios) {
        // Retries the tap until the program's name is on screen, since the home list loads
        // asynchronously.
        assertTrue(AppRunner.waitFor(() -> AppRunner.tapText(main.getWindow().getDecorView(), program), 15000));
        ProgramDetailsActivity details = AppRunner.followTo(main, ProgramDetailsActivity.class, 10000);
        // Waits for the details payload and the download entry view before clicking that entry.
        assertTrue(AppRunner.waitFor(() -> details.programDetails != null && details.findViewById(R.id.linear_download) != null, 15000));
        details.findViewById(R.id.linear_download).performClick();
        DownloadListActivity list = AppRunner.followTo(details, DownloadListActivity.class, 10000);
        // audios is the expected row count: 3 for "四季养生" and 1 for "八段锦入门" in these tests.
        assertTrue(AppRunner.waitFor(() -> list.adapter.getData().size() == audios, 15000));
        return list;
    }

    /** "下载" and the confirm dialog's positive button. */
    private static void confirmDownload(DownloadListActivity list) {
        list.findViewById(R.id.bt_download).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is recognised by its message text before its positive button is
        // pressed.
        assertEquals("是否确定下载音频？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.positive_button).performClick();
        idle();
    }

    private static void layout(RecyclerView rv) {
        // An exact 1080×1920 measure and layout gives the RecyclerView a size so it creates child
        // views; before that, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    private static void clickItem(RecyclerView rv, int position) {
        // Lays out again on every click, because a previous click may have changed the adapter's
        // rows.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Creates the service the app started, as the system would. */
    private static ServiceController<DownloadingService> startedService() {
        // The one-element array lets the lambda keep the intent it polled; getNextStartedService
        // consumes each entry it returns.
        Intent[] started = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 15000));
        assertEquals(DownloadingService.class.getName(), started[0].getComponent().getClassName());
        // create() then startCommand with flags 0 and start id 1 run onCreate and onStartCommand
        // with the app's own intent.
        return Robolectric.buildService(DownloadingService.class, started[0]).create().startCommand(0, 1);
    }

    /** Waits until the program has that many finished audios and the service has stopped itself, then ends it as the system would. */
    private static void waitDownloaded(int programId, int count, ServiceController<DownloadingService> service) {
        // Both conditions must hold: the number of finished rows and the service having called
        // stopSelf; the 60 s limit covers a whole batch.
        assertTrue(AppRunner.waitFor(() -> AudioSplManager.getInstance().getUserAudioProgramAllCount(programId).size() == count
                && shadowOf(service.get()).isStoppedBySelf(), 60000));
        // Destroy and then idle, so work posted by onDestroy runs before the test goes on.
        service.destroy();
        idle();
    }
}
