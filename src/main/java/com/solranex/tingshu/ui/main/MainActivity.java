/*
 * Runs the app's main screen: a three-tab bottom bar (home, video, user) whose tabs are built in
 * initPermissionsAndTabs, either at once from initView or after a network choice arrives through
 * onNetworkChoice. Before the tabs are built, that method may resume unfinished downloads for a
 * logged-in user with storage access, and it may prompt for notification and overlay permission.
 * Each prompt can be silenced for good through a SpUtils flag. Shared audio arriving by
 * ACTION_SEND or ACTION_SEND_MULTIPLE goes through handleIncomingIntent, handleSharedUri and
 * importSharedAudio to a release page or to login, while a TASK_EXIT extra on a new intent stops
 * playback and downloads. The BACK key needs two presses within two seconds to end the process.
 */
package com.solranex.tingshu.ui.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.entity.LocalAudioEntity;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.frament.home.HomeFragment;
import com.solranex.tingshu.frament.user.UserFragment;
import com.solranex.tingshu.frament.video.VideoFragment;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.BaseActivityManager;
import com.solranex.tingshu.manager.DownLoadingManager;
import com.solranex.tingshu.service.AudioPlayerService;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.releaseaudio.ReleaseAudioActivity;
import com.solranex.tingshu.ui.user.audio.AudioRecordActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tabhost.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.BitmapUtils;
import unnamed.ItemDialog;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.LoginHelper;
import unnamed.MainPresenter;
import unnamed.MainTab;
import unnamed.MainView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import unnamed.SpUtils;
import unnamed.TipDialog;
import unnamed.ToastUtils;
import unnamed.UriUtils;
import unnamed.UserSession;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    /**
     * Filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding, and null before
     * that call runs.
     */
    @BindView(R.id.flayout_content)
    public FrameLayout flayoutContent;
    @BindView(android.R.id.tabhost)
    public FragmentTabHost tabhost;
    @BindView(R.id.state_view)
    public StateView stateView;

    /**
     * Read from the launch intent extra in initView, where it chooses between building the tabs at
     * once and loading a status through the presenter first.
     */
    public boolean videoStatusSuccess;
    /**
     * Tab descriptors in display order; index 0 is home and index 1 is video, which onKeyDown and
     * onActivityResult rely on.
     */
    public List<MainTab> tabs = new ArrayList<>();
    public MainTab homeTab;
    public MainTab videoTab;

    /**
     * Request code for every settings screen launched from openNotificationSettings.
     */
    public int notificationRequestCode = 1111;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        presenter = new MainPresenter(this);
        return presenter;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    public void initView() {
        // The field's current value, false by default, is the fallback when the extra is absent.
        videoStatusSuccess = getIntent().getBooleanExtra("isVideoStatusSuccess", videoStatusSuccess);
        Logger.log("isVideoStatusSuccess:" + videoStatusSuccess);
        // Resets the session's video status to 0; onNetworkChoice later overwrites it with the
        // chosen option.
        UserSession.getInstance().setVideoStatus(0);

        videoStatusSuccess = true;
        if (videoStatusSuccess) {
            initPermissionsAndTabs();
        } else {
            stateView.showLoading();
            presenter.loadStatus();
            // A retry shows the loading state again and repeats the same presenter request.
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    stateView.showLoading();
                    presenter.loadStatus();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; any code that touches flayoutContent, tabhost or stateView
        // needs this call to have run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Logger.log("MainActivity--onCreate");
        // Handles a share intent that launched the activity.
        handleIncomingIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIncomingIntent reads getIntent(), so setIntent must come first or it would see the
        // launching intent instead of this one.
        setIntent(intent);
        intent.getAction();
        Logger.log("MainActivity--onNewIntent");
        handleIncomingIntent();
        // An optional TASK extra carries commands; only TASK_EXIT is acted on, and any other value
        // passes through the switch with no effect.
        String task = intent.getStringExtra("TASK");
        if (TextUtils.isEmpty(task)) {
            Logger.log("jjj", "task=null");
            return;
        }
        //处理其它任务
        switch (task) {
            // Clears playback, posts AudioPlayEvent(1) for subscribers, stops the download service
            // and opens LoginActivity; this activity itself is not finished here.
            case "TASK_EXIT":
                AudioPlayerManager.getInstance(MainActivity.this).clearPlay();
                EventBus.getDefault().post(new AudioPlayEvent(1));
                DownLoadingManager.getInstance().stopService();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN event of BACK is consumed; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // videoTab stays null until the tabs are built, so getTitleRes can throw; the catch
            // lets any failure here fall through to the exit logic below.
            try {
                // On the video tab, the fragment is found by its tag, which is the tab's title
                // string set in initPermissionsAndTabs; while its video is fullscreen, BACK is
                // swallowed without starting the exit countdown.
                if (tabhost.getCurrentTab() == 1) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(videoTab.getTitleRes()));
                    if (fragment != null) {
                        if (fragment instanceof VideoFragment) {
                            if (((VideoFragment) fragment).isVideoFullscreen()) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }


            // A press more than 2000 ms after the last recorded one only shows a toast and
            // re-arms. For example, presses at t=0 and t=1500 exit, while presses at t=0 and
            // t=2500 only re-arm. Because lastBackPressTime starts at 0, the first press always
            // shows the toast.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showtoast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Stops the player service, finishes the activity, then ends the whole process
                // with System.exit.
                AudioPlayerService.stopPlayerService(this);
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time in milliseconds of the last BACK press that showed the exit toast; 0 means none yet.
     */
    public long lastBackPressTime = 0;

    @Override
    public void showContent() {
        stateView.showRetry();
    }

    /**
     * Builds the tabs only at the end, after the download check and the two permission prompts, so
     * a failure in the guarded storage block does not stop tab setup.
     */
    public void initPermissionsAndTabs() {
        try {
            // Stores the current time in preferences under KEY_LAUNCH_TIME.
            SpUtils.put(this, SpUtils.KEY_LAUNCH_TIME, System.currentTimeMillis());
            // Both read and write storage must be granted; without them the download resume is
            // skipped, and no permission is requested here.
            boolean hasPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED);

            if (hasPermission) {
                Logger.log("读写权限已经同意");
                // Resumes only when the database session exists and a user is logged in.
                if (TSApplication.getDaoSession() != null) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        resumeDownloadIfNeeded();
                    }
                }

            } else {
                Logger.log("读写权限未同意");
            }
        } catch (Exception e) {
            Logger.log("异常");
        }

        // 没开启 允许通知
        if ((int) SpUtils.get(MainActivity.this, SpUtils.KEY_NOTIFY_TIP, 0) != 1) {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                Logger.log("通知栏权限没开");
                TipDialog.Builder builder = new TipDialog.Builder(context);
                builder.setMessage("建议您允许通知，播放更流畅！");
                builder.setNegativeButton("不再提示",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpUtils.put(MainActivity.this, SpUtils.KEY_NOTIFY_TIP, 1);
                                dialog.dismiss();
                            }
                        });
                // The positive button leaves the flag unset, so the prompt returns on a later run
                // if notifications are still disabled.
                builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openNotificationSettings();
                    }
                });
                builder.create().show();
            }
        }

        // The overlay prompt appears only above API 28 and on devices accepted by
        // NetworkUtils.isSupportedDevice, using the same never-ask-again scheme under
        // KEY_OVERLAY_TIP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (NetworkUtils.isSupportedDevice()) {
                if ((int) SpUtils.get(MainActivity.this, SpUtils.KEY_OVERLAY_TIP, 0) != 1) {
                    if (!Settings.canDrawOverlays(this)) {
                        TipDialog.Builder builder = new TipDialog.Builder(context);
                        builder.setMessage("建议您打开在其他应用上层显示应用，播放更流畅！");
                        builder.setNegativeButton("不再提示",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SpUtils.put(MainActivity.this, SpUtils.KEY_OVERLAY_TIP, 1);
                                        dialog.dismiss();
                                    }
                                });
                        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Records that the overlay screen was opened; onActivityResult
                                // acts on request code 0 only after this flag is set.
                                overlayRequested = true;
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 0);
                            }
                        });
                        builder.create().show();
                    }
                }
            }
        }


        // This order fixes the tab indices at 0 home, 1 video and 2 user.
        homeTab = new MainTab(HomeFragment.class, R.string.main_tab_home, R.drawable.main_home_tab);
        videoTab = new MainTab(VideoFragment.class, R.string.main_tab_video, R.drawable.main_video_tab);
        MainTab userTab = new MainTab(UserFragment.class, R.string.main_tab_user, R.drawable.main_user_tab);

        tabs.add(homeTab);
        tabs.add(videoTab);
        tabs.add(userTab);
        tabhost.a(this, getSupportFragmentManager(), R.id.flayout_content);
        for (MainTab tab : tabs) {
            // Each tab's tag is its title string, which onKeyDown passes to findFragmentByTag.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(tab.getTitleRes()));
            tabSpec.setIndicator(createTabView(tab));
            tabhost.a(tabSpec, tab.getFragmentClass(), null);
        }

        // Home is always selected first; onActivityResult returns to the same index after
        // recording.
        tabhost.setCurrentTab(0);
        // Removes the dividers between tab indicators.
        tabhost.getTabWidget().setDividerDrawable(null);
    }



    /**
     * Picks a settings screen by API level: app notification settings on 21 and above, app details
     * on 19, and general settings otherwise. General settings is also the fallback if launching
     * throws, for example when no activity handles the intent.
     */
    public void openNotificationSettings() {
        final ApplicationInfo appInfo = this.getApplicationInfo();
        final String pkg = getApplicationContext().getPackageName();
        final int uid = appInfo.uid;
        Intent localIntent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                localIntent.putExtra("app_package", pkg);
                localIntent.putExtra("app_uid", uid);
                startActivityForResult(localIntent, notificationRequestCode);
            } else if (Build.VERSION.SDK_INT == 19) {
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(localIntent, notificationRequestCode);
            } else {
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), notificationRequestCode);
            }
        } catch (Exception e) {
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), notificationRequestCode);
        }
    }

    /**
     * 是否已跳转到悬浮窗权限设置
     */
    public boolean overlayRequested = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the overlay settings screen and 222 from openAudioRecord; any
        // other code is only logged.
        Logger.log("resultCode"+requestCode+"--"+resultCode);
        switch (requestCode) {
            case 0:
                // Ignores a code 0 result unless the overlay screen was opened from the prompt.
                if (!overlayRequested) {
                    break;
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    if (NetworkUtils.isSupportedDevice()) {
                        boolean canDrawOverlays = Settings.canDrawOverlays(this);

                    }
                }
                break;

            case 222:
                // Result code 1 from the record screen switches back to the home tab.
                if (resultCode==1) {
                    tabhost.setCurrentTab(0);
                }
                break;
        }
    }

    /**
     * 对外部引用intent的命令处理
     */
    public void handleIncomingIntent() {
        // A single share reads EXTRA_STREAM, a multiple share takes only the first URI, and any
        // other action, including a null one, is just logged.
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            handleSharedUri(uri);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // A null or empty list does nothing.
            if (!ListUtils.isEmpty(imageUris)) {
                // 多个文件用缺省方式处理
                showtoast("多个文件，默认取第一个文件");
                handleSharedUri(imageUris.get(0));
            }
        } else {
            Logger.log(action == null ? "-=-=-=-=-=-=-=-=" : action);
        }
    }

    /**
     * 处理用户分享的语音文件
     */
    public void handleSharedUri(Uri uri) {
        // The front activity comes from BaseActivityManager and is matched by class-name
        // substring. If it is the release page, MainActivity finishes and the path is pushed into
        // that page. Otherwise MainActivity finishes only when a current activity is known, and
        // the audio opens in a new release page.
        if (BaseActivityManager.getInstance().getCurrentActivity()!=null&&BaseActivityManager.getInstance().getCurrentActivity()
                .getLocalClassName().contains("ReleaseAudioActivity")) {
            Logger.log("当前分享进来的页面是发布界面");
            finish();
            importSharedAudio(uri, true);

        } else {
            if (BaseActivityManager.getInstance().getCurrentActivity()!=null) {
                if (!BaseActivityManager.getInstance().getCurrentActivity()
                        .getLocalClassName().contains("MainActivity")) {
                    Logger.log("jjj",BaseActivityManager.getInstance().getCurrentActivity().getLocalClassName());
                }
            }
            if (BaseActivityManager.getInstance().getCurrentActivity()!=null) {
                finish();
            }
            importSharedAudio(uri, false);
        }
    }

    public void importSharedAudio(Uri uri, boolean releasePage) {
        // Handles only URIs whose string contains "content"; other URIs are just logged.
        if (String.valueOf(uri) != null && String.valueOf(uri).contains("content")) {
            String patn = UriUtils.getPath(MainActivity.this, uri);
            // The resolved path must be non-empty with extension mp3 per BitmapUtils.getExtension,
            // so a path ending in song.mp3 proceeds and one ending in song.wav gets the format
            // toast.
            if (TextUtils.isEmpty(patn) || !"mp3".equals(BitmapUtils.getExtension(patn))) {
                ToastUtils.showToast(MainActivity.this, getString(R.string.the_audio_format_does_not_conform));
                return;
            }
            // A logged-out user goes to login, with the path handed over.
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginHelper.toLogin(this, patn);
            } else {
                Logger.log(patn);
                // For the release page, the open page gets the new path, and its local entity and
                // cover are cleared, before a new release page is started with the same path.
                if (releasePage) {
                    ((ReleaseAudioActivity) BaseActivityManager.getInstance().getCurrentActivity()).setAudioPath(patn);
                    ((ReleaseAudioActivity) BaseActivityManager.getInstance().getCurrentActivity())
                            .setLocalAudioEntity((LocalAudioEntity) null);
                    ((ReleaseAudioActivity) BaseActivityManager.getInstance().getCurrentActivity())
                            .setCoverPath(null);
                    ReleaseAudioActivity.startWithLocalAudio(MainActivity.this, patn,true);
                } else {
                    ReleaseAudioActivity.startWithLocalAudio(MainActivity.this, patn,true);
                }
            }
        } else {
            Logger.log("patn");
        }
    }

    /**
     * 开启录音
     */
    public void openAudioRecord() {
        Intent intent = new Intent(this, AudioRecordActivity.class);
        // Code 222 lets onActivityResult switch to the home tab when the recorder returns result
        // 1.
        startActivityForResult(intent, 222);
    }

    @Override
    public void onNetworkChoice(int which) {
        // Replaces the loading or retry view with content, stores the chosen option as the video
        // status, then builds the tabs.
        stateView.showContent();
        UserSession.getInstance().setVideoStatus(which);
        initPermissionsAndTabs();
    }

    /**
     * 断点下载
     */
    public void resumeDownloadIfNeeded() {
        //有未下载完成的音频时恢复下载
        List<AudioDataModel> audioDataList = AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll();
        // Resumes only when the user has incomplete downloads, the named download service is not
        // running, and the session does not mark downloading as stopped.
        if (audioDataList != null && audioDataList.size() > 0) {
            if (!DownLoadingManager.isServiceExisted(TSApplication.getInstance().getApplicationContext(), "com.solranex.tingshu.service.DownloadingService")) {
                // 如果没开启服务，校验当前网络
                if (!UserSession.getInstance().isDownloadingStop()) {
                    // On Wi-Fi the download starts at once; off Wi-Fi it starts only if
                    // UserSession.isMemoryMode is true, and otherwise showNoNetworkDialog asks
                    // first.
                    if (NetworkUtils.isWifiConnected(this)) {
                        //有网
                        DownLoadingManager.getInstance().startAudioDownload(null);
                    } else {
                        //无网
                        if (!UserSession.getInstance().isMemoryMode()) {
                            showNoNetworkDialog();
                        } else {
                            DownLoadingManager.getInstance().startAudioDownload(null);

                        }

                    }
                }
            }
        }
    }

    /**
     * 没网络弹窗
     */
    public void showNoNetworkDialog() {
        // The buttons set memory mode values: always allow sets 1 and only allow sets 2, both
        // starting the download, while cancel sets 0 and starts nothing.
        ItemDialog customDialog = new ItemDialog(MainActivity.this, R.layout.dialog_network, new int[]{
                R.id.bt_always_allow, R.id.bt_only_allow, R.id.bt_cancle
        });
        customDialog.show();
        TextView tv_title = (TextView) customDialog.findView(R.id.tv_title);
        tv_title.setText(R.string.no_network_download);
        customDialog.setOnDialogItemClickListener(new ItemDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(ItemDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.bt_always_allow:
                        UserSession.getInstance().setMemoryMode(1);
                        DownLoadingManager.getInstance().startAudioDownload(null);
                        break;

                    case R.id.bt_only_allow:
                        UserSession.getInstance().setMemoryMode(2);
                        DownLoadingManager.getInstance().startAudioDownload(null);
                        break;
                    case R.id.bt_cancle:
                        UserSession.getInstance().setMemoryMode(0);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Inflates one bottom indicator with no parent, using the tab's icon as the background and its
     * title as the text.
     */
    public final View createTabView(MainTab tab) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_main_bottom, null);
        ImageView iconTab = view.findViewById(R.id.icon_tab);
        TextView txtIndicator = view.findViewById(R.id.txt_indicator);
        iconTab.setBackgroundResource(tab.getIconRes());
        txtIndicator.setText(tab.getTitleRes());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy");
        // Stops the player service whenever this activity is destroyed.
        AudioPlayerService.stopPlayerService(this);
    }
}
