/*
 * Application subclass that sets global pull-to-refresh defaults, exposes a static instance and
 * greenDAO session, and reacts to connectivity changes for audio playback and downloads. onCreate
 * stores the instance, registers NetworkReceiver and a tracker for the resumed activity, and calls
 * initServices only when the stored first-open flag is 1. NetworkReceiver keeps
 * AppState.networkType current; on loss it stops all downloads and records when and whether
 * playback was running. On mobile data it calls onConnectionRestored, which resumes work if the
 * drop lasted under 5 seconds, or asks the user through showNetworkDialog. Broadcasts within 8
 * seconds of onCreate only update state.
 */
package com.solranex.tingshu.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.db.DaoMaster;
import com.solranex.tingshu.db.DaoSession;
import com.solranex.tingshu.db.MySQLiteOpenHelper;
import com.solranex.tingshu.event.DownloadEvent;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.BaseActivityManager;
import com.solranex.tingshu.manager.DownLoadingManager;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.arialyy.aria.core.Aria;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.beta.Beta;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatDelegate;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

import unnamed.AppInitializer;
import unnamed.AppState;
import unnamed.ContextHelper;
import unnamed.CustomDialog;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.SpUtils;
import unnamed.UserSession;

public class TSApplication extends Application {

    /**
     * Assigned in onCreate; getContext dereferences it, so it must not be called before onCreate
     * has run.
     */
    private static TSApplication instance;

    /**
     * Greendao数据库会话
     */
    private static DaoSession daoSession;

    private boolean launched;
    /**
     * Set once in onCreate; the receiver skips its side effects while this is later than now minus
     * 8000 ms.
     */
    private long lastEventTime;

    private IntentFilter connectivityFilter;
    private NetworkReceiver networkReceiver;
    /**
     * Passed to Bugly.init in initBetaUpgrade.
     */
    private static String buglyAppId = "YOUR_BUGLY_APP_ID";

    /**
     * True while there is no connected active network; the delayed runnable and showNetworkDialog
     * read it to decide whether to pause or skip the dialog.
     */
    private boolean offline;
    /**
     * Captured at disconnect as whether play status was 0 then; onConnectionRestored and
     * showNetworkDialog use it to decide about resuming, and it is reset after every restore.
     */
    private boolean pausedForNetwork;
    /**
     * Moment of the last handled disconnect; it starts at 0, so with no prior disconnect the
     * 5-second resume window in onConnectionRestored never matches.
     */
    private long disconnectTime;
    /**
     * Becomes true only after every step of initServices has returned.
     */
    public boolean appReady;

    /**
     * Null until initServices has run, which onCreate does only when the first-open flag is 1.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    static {
        // Runs once when the class loads, before any instance exists, so every SmartRefreshLayout
        // built later gets these defaults.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // 配置SmartRefreshLayout
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                // Refresh and load-more are on, auto load-more triggers near the bottom, and
                // over-scroll drag is off for every layout.
                layout.setEnableRefresh(true);
                layout.setEnableOverScrollDrag(false);
                layout.setEnableLoadMore(true);
                layout.setEnableAutoLoadMore(true);
                layout.setEnableHeaderTranslationContent(true);
            }
        });

        // 默认刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });
        // 默认加载更多（2.x 内核不再自带 Footer，没有它上拉加载不会完成）
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Returns the object onCreate stored; synchronized so concurrent callers see one value, and if
     * none is stored yet it constructs one with new.
     */
    public static synchronized TSApplication getInstance() {
        if (null == instance) {
            instance = new TSApplication();
        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context must exist before ContextHelper receives this application.
        super.attachBaseContext(base);

        // 尽可能早的初始化ContextHelper
        ContextHelper.attach(this);
    }

    /**
     * Order matters: the database session is built before UserSession is read for the video
     * config, and appReady is set only at the end.
     */
    public void initServices() {
        Logger.log("初始化");
        // 远程崩溃上报
        initCrashReporting();

        //初始化greendao（先于读取用户信息）
        SQLiteOpenHelper devOpenHelper = new MySQLiteOpenHelper(this, "shop.db", null);
        // Opens or creates the database synchronously on the calling thread, which here is the
        // main thread when reached from onCreate.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        // 初始化配置信息
        VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
        builder.setLogEnabled(false);
        builder.setPlayerFactory(AndroidMediaPlayerFactory.create());
        // The mobile-network playback flag is read once here, so later changes to the user setting
        // do not alter this config.
        builder.setPlayOnMobileNetwork(UserSession.get().isPlayOnMobileNetwork());
        VideoViewManager.setConfig(builder.build());

        // AliAnalytics
        initAnalytics();

        //初始化Aria
        Aria.init(this);
        appReady = true;
    }

    /**
     * Called when the active network becomes mobile. Without the user's permission it shows the
     * dialog; otherwise, if the drop was short, it resumes. Example: disconnect at t=10000 ms and
     * reconnect at t=13000 ms gives 3000 < 5000, so playback and downloads resume; reconnecting at
     * t=16000 ms does neither.
     */
    public void onConnectionRestored() {
        if (!UserSession.get().isAvailable()) {
            showNetworkDialog();
        } else if ((System.currentTimeMillis() - disconnectTime) < 5 * 1000) {
            // Replays only if playback had status 0 at disconnect and now reports status 1.
            if (pausedForNetwork && 1 == AudioPlayerManager
                    .getInstance(TSApplication.getInstance()).getPlayStatus()) {
                AudioPlayerManager.getInstance(TSApplication.getInstance()).rePlay();
            }
            List<AudioDataModel> mlist = AudioSplManager.getInstance()
                    .getUserDownloadIncompleteAudioAll();
            if (null != mlist && mlist.size() > 0 && UserSession.get().isDownloadAllowed()) {
                //网络断开5秒之内重新壹链接就继续以前的下载
                Observable.timer(4, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!UserSession.get().isPaused()) {
                            EventBus.getDefault().post(new DownloadEvent(5));
                            DownLoadingManager.getInstance().startAudioDownload(null);
                        } else {
                            Logger.log("暂停状态");
                        }
                    }
                });
            }
        }
        // Cleared on every path so a later restore needs a fresh disconnect to resume playback.
        pausedForNetwork = false;
    }

    /**
     * Non-static inner class, so it reads and writes the application's offline, timing and pause
     * fields directly.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (null != networkInfo && networkInfo.isConnected()) {
                int networkType = networkInfo.getType();
                switch (networkType) {
                    case ConnectivityManager.TYPE_MOBILE: {
                        Logger.log("移动网");
                        // A repeated mobile broadcast returns at once; only a change into mobile
                        // runs the rest, while the Wi-Fi case has no such guard.
                        if (AppState.networkType == 2) return;
                        AppState.networkType = 2;
                        offline = false;
                        // Example: onCreate at t=0 and an event at t=5000 gives 0 > 5000-8000 =
                        // -3000, so it returns after updating state but before restoring.
                        if (lastEventTime > (System.currentTimeMillis() - 8 * 1000)) {
                            return;
                        }
                        onConnectionRestored();
                    }
                    break;

                    case ConnectivityManager.TYPE_WIFI: {
                        Logger.log("无线网");
                        AppState.networkType = 1;
                        offline = false;
                        if (lastEventTime > (System.currentTimeMillis() - 8 * 1000)) {
                            return;
                        }
                        // On Wi-Fi, downloads restart without a dialog or replay, provided
                        // incomplete items exist, the downloading service is not already running
                        // and the user has not paused.
                        List<AudioDataModel> mlist = AudioSplManager.getInstance()
                                .getUserDownloadIncompleteAudioAll();
                        if (null != mlist && mlist.size() > 0 && !DownLoadingManager.isServiceExisted
                                (TSApplication.getInstance().getApplicationContext(),
                                        "com.solranex.tingshu.service.DownloadingService") && !UserSession.get().isPaused()) {
                            DownLoadingManager.getInstance().startAudioDownload(null);
                        }
                    }
                    break;
                }
            } else {  // 断网
                Logger.log("断网");
                AppState.networkType = 0;
                offline = true;
                if (lastEventTime > (System.currentTimeMillis() - 8 * 1000)) {
                    return;
                }

                // Sampled before anything is stopped, so it reflects playback at the moment of
                // disconnect.
                pausedForNetwork = (0 == AudioPlayerManager
                        .getInstance(TSApplication.getInstance()).getPlayStatus());
                disconnectTime = System.currentTimeMillis();
                // Downloads are marked stopped, listeners are told via event 4, Aria tasks are
                // removed without deleting files, and then the service is stopped.
                DownLoadingManager.getInstance().setDownloadStopAll();//下载全暂停
                EventBus.getDefault().post(new DownloadEvent(4));//点下载的暂停点了
                Aria.download(this).removeAllTask(false);//移除下载所有任务
                DownLoadingManager.getInstance().stopService();
                // onReceive runs on the main thread, so this Handler posts to the main looper.
                Handler handler = new Handler();
                // After 2000 ms it pauses playback only if the device is still offline and status
                // is still 0; a reconnect within those 2 seconds leaves playback running.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (offline) {
                            if (!NetworkUtils.isConnected(TSApplication.getInstance()) && 0 == AudioPlayerManager.getInstance(TSApplication.getInstance()).getPlayStatus()) {
                                AudioPlayerManager.getInstance(TSApplication.getInstance()).pause();
                            }
                            Logger.log("2d============");
                        } else {
                            Logger.log("2s");
                        }
                    }
                }, 2000);
            }
        }
    }

    /**
     * 移动网络下询问是否允许播放和下载
     */
    public void showNetworkDialog() {
        // Two cases: if playback was interrupted or is in status 1, it asks about playback;
        // otherwise it asks about downloads only when incomplete downloads exist and downloading
        // is allowed and not paused.
        List<AudioDataModel> mlist = AudioSplManager.getInstance()
                .getUserDownloadIncompleteAudioAll();
        if ((pausedForNetwork && 0 == AudioPlayerManager
                .getInstance(this).getPlayStatus()) || 1
                == AudioPlayerManager.getInstance(this).getPlayStatus()) {
            // Status 0 is paused before asking, so nothing plays on mobile data until the user
            // chooses.
            if (0 == AudioPlayerManager.getInstance(this)
                    .getPlayStatus()) {
                AudioPlayerManager.getInstance(this).pause();
            }
            // While offline the player is paused but no dialog is shown.
            if (!offline) {
                // 判断activity是否被关闭
                if (BaseActivityManager.getInstance().getCurrentActivity().isFinishing()) {
                    Logger.log("界面已关闭");
                    return;
                }
                final CustomDialog customDialog = new CustomDialog(BaseActivityManager.getInstance()
                        .getCurrentActivity(), R.layout.dialog_network, new int[]{R.id
                        .bt_always_allow, R.id.bt_only_allow, R.id.bt_cancle});
                customDialog.show();
                customDialog.setOnDialogItemClickListener(new CustomDialog
                        .OnDialogItemClickListener() {
                    @Override
                    public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                        // Each button stores its own policy code; both allow buttons also replay
                        // audio and restart downloads unless the user paused them.
                        switch (view.getId()) {
                            case R.id.bt_always_allow: // 始终允许
                                UserSession.get().setNetworkPolicy(1);
                                AudioPlayerManager.getInstance(TSApplication.this).rePlay();
                                if (!UserSession.get().isPaused()) {
                                    EventBus.getDefault().post(new DownloadEvent(5));
                                    DownLoadingManager.getInstance().startAudioDownload(null);
                                }
                                break;
                            case R.id.bt_only_allow: // 仅允许
                                UserSession.get().setNetworkPolicy(2);
                                AudioPlayerManager.getInstance(TSApplication.this).rePlay();
                                if (!UserSession.get().isPaused()) {
                                    EventBus.getDefault().post(new DownloadEvent(5));
                                    DownLoadingManager.getInstance().startAudioDownload(null);
                                }
                                break;
                            case R.id.bt_cancle: // 取消
                                UserSession.get().setNetworkPolicy(0);
                                break;
                        }
                    }
                });
            }
        } else if (null != mlist && mlist.size() > 0 && UserSession.get().isDownloadAllowed
                () && !UserSession.get().isPaused()) {
            // 判断activity是否被关闭
            if (BaseActivityManager.getInstance().getCurrentActivity().isFinishing()) {
                Logger.log("界面已关闭");
                return;
            }
            final CustomDialog customDialog = new CustomDialog(BaseActivityManager.getInstance()
                    .getCurrentActivity(), R.layout.dialog_network, new int[]{R.id
                    .bt_always_allow, R.id.bt_only_allow, R.id.bt_cancle});
            customDialog.show();
            // Same layout as the playback dialog, retitled to ask about downloading.
            TextView text = (TextView) customDialog.findViewById(R.id.tv_title);
            text.setText(R.string.no_network_download);
            customDialog.setOnDialogItemClickListener(new CustomDialog
                    .OnDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    // Same policy codes as the playback dialog, but no replay since only downloads
                    // are pending.
                    switch (view.getId()) {
                        case R.id.bt_always_allow: // 手机始终允许
                            UserSession.get().setNetworkPolicy(1);
                            if (!UserSession.get().isPaused()) {
                                EventBus.getDefault().post(new DownloadEvent(5));
                                DownLoadingManager.getInstance().startAudioDownload(null);
                            }
                            break;
                        case R.id.bt_only_allow: // 手机仅允许
                            UserSession.get().setNetworkPolicy(2);
                            if (!UserSession.get().isPaused()) {
                                EventBus.getDefault().post(new DownloadEvent(5));
                                DownLoadingManager.getInstance().startAudioDownload(null);
                            }
                            break;
                        case R.id.bt_cancle: // 取消
                            UserSession.get().setNetworkPolicy(0);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 初始化腾讯更新
     */
    public void initBetaUpgrade() {
        // 自动初始化升级模块
        Beta.autoInit = true;

        // 自动检查更新
        Beta.autoCheckUpgrade = true;

        // The upgrade check waits 2000 ms after Bugly starts.
        Beta.initDelay = 2 * 1000;
        // 设置更新图片
        Beta.largeIconId = R.mipmap.logo;
        Beta.smallIconId = R.mipmap.logo;
        Beta.defaultBannerId = R.mipmap.logo;
        // 设置更新包存储目录
        Beta.storageDir = TSApplication.getInstance().getApplicationContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        // Interrupted-upgrade prompts, notifications and hotfix are off while APK details are
        // shown.
        Beta.showInterruptedStrategy = false;
        Beta.enableNotification = false;
        Beta.canShowApkInfo = true;//显示apk信息
        Beta.enableHotfix = false;

        // 不显示更新弹窗的activity
        Beta.canNotShowUpgradeActs.add(SplashActivity.class);

        // The report server is set before Bugly.init so the first reports go to it.
        CrashReport.setServerUrl(getString(R.string.bugly_server_url));
        Bugly.init(getApplicationContext(), buglyAppId, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so getContext and getInstance work for AppInitializer and later steps.
        TSApplication.instance = this;
        this.launched = true;
        // Starts the 8-second window in which NetworkReceiver only records network state.
        this.lastEventTime = System.currentTimeMillis();

        AppInitializer.init(getApplicationContext());

        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver();
        // Registered at runtime with the connectivity action; onTerminate unregisters the same
        // receiver.
        registerReceiver(networkReceiver, connectivityFilter);
        // 注册监听观察者
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Keeps the most recently resumed activity so showNetworkDialog has a window to
                // attach to.
                BaseActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // Reads the first-open flag with default 0; only the value 1 runs initServices, otherwise
        // the database, player config, reporting, analytics and Aria stay uninitialized.
        int launchMode = (int) SpUtils.get(this, SpUtils.KEY_FIRST_OPEN, 0);
        if (1 == launchMode) {
            initServices();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Delegates to initBetaUpgrade, which configures upgrades and also starts Bugly crash
     * reporting.
     */
    public void initCrashReporting() {
        initBetaUpgrade();
    }

    /**
     * The analytics SDK's own crash capture and automatic page tracking are turned off, leaving
     * crash reporting to Bugly; the channel is set before init.
     */
    public void initAnalytics() {
        Logger.log("00000000000000000000000000");
        MANService manService = MANServiceProvider.getService();
        // 关闭SDK的自动异常捕获功能
        manService.getMANAnalytics().turnOffCrashReporter();
        // 设置渠道
        manService.getMANAnalytics().setChannel("other");
        manService.getMANAnalytics().init(this, getApplicationContext(), "YOUR_MAN_APP_KEY",
                "YOUR_MAN_APP_SECRET");
        manService.getMANAnalytics().turnOffAutoPageTrack();
        manService.getMANAnalytics().setAppVersion("1.7.6");
    }
}
