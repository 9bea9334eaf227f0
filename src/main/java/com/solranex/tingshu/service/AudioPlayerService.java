/*
 * Runs audio playback as an Android service around a single IjkMediaPlayer, driven by integer
 * action codes that arrive through a PlayerBroadcast listener. Most actions either touch the
 * player directly, hand work to AudioPlayerManager, or post to one of two WeakHandlers: one on the
 * main looper for notification and EventBus work, and one on a background HandlerThread where
 * playSong, player release and the once-per-second progress tick run. Playback state is shared
 * through the ConfigInfo and AudioPlayerManager singletons, with the current track found by
 * ConfigInfo's start index. Every notification change mutates two RemoteViews and republishes them
 * with startForeground under one fixed id. onCreate must build the handlers, notification and wake
 * lock before telling AudioPlayerManager the service is ready, and onDestroy tears them down
 * again.
 */
package com.solranex.tingshu.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RemoteViews;

import com.solranex.tingshu.R;
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.event.FinishLockEvent;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.manager.AudioListenManager;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.QuitTimerManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.ui.lockscreen.LockScreenActivity;
import com.solranex.tingshu.ui.main.MainActivity;

import java.util.Properties;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.core.app.NotificationCompat;

import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BitmapUtils;
import unnamed.FloatWindowUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PlayerBroadcast;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WeakHandler;

/**
 * Many public static helpers below take the service as an argument and simply forward to an
 * instance member; the anonymous listeners and receivers use them to reach the service's fields
 * and methods.
 */
public class AudioPlayerService extends Service {
    /**
     * The only message code the worker handler acts on; onProgressTick returns early for any other
     * what value.
     */
    private static final int PROGRESS_UPDATE = 0;

    public PlayerBroadcast broadcastHelper;
    /**
     * Non-null only while a track is loaded: playSong creates it and stopAndReleasePlayer releases
     * it and sets it back to null, which is why almost every action branch checks for null first.
     */
    public IjkMediaPlayer mediaPlayer;

    public AudioManager audioManager;
    /**
     * Bound to handlerThread's looper, so playSong, player release and the progress tick all run
     * on the same background thread.
     */
    public WeakHandler workHandler;
    /**
     * Bound to the main looper; notification updates, EventBus posts and toasts are posted here
     * from the broadcast listener.
     */
    public WeakHandler mainHandler;
    public Context appContext;

    public HandlerThread handlerThread;

    public PowerManager.WakeLock wakeLock;
    /**
     * The same id is passed to every startForeground call, so each update replaces the one ongoing
     * notification instead of adding another.
     */
    public int notificationId = 1243;
    public Notification notification;

    /**
     * Created in initNotification, wired to button PendingIntents in bindNotificationButtons, then
     * mutated in place by updateNotificationState; changes show only once the notification is
     * posted again.
     */
    public RemoteViews bigNotifyViews;
    public RemoteViews smallNotifyViews;

    /**
     * Reset to 0 by playSong and incremented on each progress tick while a user is logged in; a
     * save happens only when the count is even, so ticks 0, 2, 4 save and 1, 3, 5 do not, which is
     * one save every two seconds.
     */
    public int progressSaveCount = 0;
    /**
     * Left null unless the screen receiver was registered, and onDestroy uses that to decide
     * whether to unregister it.
     */
    public IntentFilter screenFilter;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("服务创建");
        // Below Android 10 the screen receiver is always registered; on Android 10 itself only
        // when NetworkUtils reports a supported device and the overlay permission is granted;
        // above Android 10 it is never registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && NetworkUtils.isSupportedDevice() && Settings.canDrawOverlays(this))) {
            screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenReceiver, screenFilter);
        }
        appContext = getApplicationContext();
        // Kept for requesting audio focus in playSong and abandoning it in onDestroy.
        audioManager = (AudioManager) appContext.getSystemService(Service.AUDIO_SERVICE);
        broadcastHelper = new PlayerBroadcast();
        // Each broadcast arrives with an integer action code; the switch below routes it, and the
        // codes used here must match those sent elsewhere, including the ones bound to the
        // notification buttons.
        broadcastHelper.setListener(new PlayerBroadcast.PlaybackCallback() {
            @Override
            public void onReceive(Context context, final Intent intent, final int action) {
                switch (action) {
                    // Actions 0, 2 and 6 share the final notification update with a null track,
                    // which is safe because updateNotificationState does not read the track for
                    // these codes.
                    case 0:
                    case 2:
                    case 6:
                        if (action == 6) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new AudioPlayEvent(1));
                                }
                            });
                            // The position is stored on the current track before the player is
                            // released, so a later play request from the notification can resume
                            // from it.
                            if (mediaPlayer != null) {
                                AudioPlayInfo playInfo = getCurrentSong();
                                if (playInfo != null && mediaPlayer != null) {
                                    playInfo.setPlayPosition((int) mediaPlayer.getCurrentPosition());
                                }
                            }
                            // Release is posted to the worker thread so it runs in order with
                            // playSong and the progress tick on the same looper.
                            workHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    releasePlayer(AudioPlayerService.this);
                                }
                            });
                        } else if (action == 2) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new AudioPlayEvent(0));
                                }
                            });
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateNotificationState(null, action, false);
                            }
                        });
                        break;
                    case 1: {
                        // The track travels as a Parcelable inside a Bundle extra under these two
                        // fixed keys; cases 4, 5, 22 and 77 read it the same way.
                        final AudioPlayInfo playInfo = (AudioPlayInfo) intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key")
                                .getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                        Properties properties = new Properties();
                        if (playInfo != null) {
                            // Any exception from the session lookups or reporting calls is
                            // swallowed, so the notification update below still runs.
                            try {
                                // Only logged-in users trigger reportPlayEvent; for guests the
                                // tracking calls below receive an empty string in place of the
                                // phone number.
                                if (UserSession.getInstance().isLogin()) {
                                    properties.setProperty("user_phone", UserSession.getInstance().getUserInfo().getPersonalTel());
                                    reportPlayEvent(playInfo.getClassifyId(), playInfo.getAudioId());
                                } else {
                                    properties.setProperty("user_phone", "00000000000");
                                }
                                AliManager.getInstance().programListeningDevices(playInfo.getTitle(), UserSession.getInstance().getDeviceId(), playInfo.getProgramName(),
                                        UserSession.getInstance().isLogin() ? UserSession.getInstance().getUserInfo().getPersonalTel() : "");
                                AliManager.getInstance().audioPlay(playInfo.getTitle(), UserSession.getInstance().getDeviceId(), playInfo.getProgramName(),
                                        UserSession.getInstance().isLogin() ? UserSession.getInstance().getUserInfo().getPersonalTel() : "");
                            } catch (Exception ignored) {
                            }
                        }
                        // Case 1 of updateNotificationState reads the title and cover of this
                        // track.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateNotificationState(playInfo, action, false);
                            }
                        });
                        break;
                    }
                    case 4:
                    case 5:
                        // Cases 4 and 5 both start a new track; playSong is posted to the worker
                        // thread so player creation and setup stay off the thread that delivered
                        // the broadcast.
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AudioPlayInfo playInfo = (AudioPlayInfo) intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key")
                                        .getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                                playSongOf(AudioPlayerService.this, playInfo);
                            }
                        });
                        break;
                    // Applies ConfigInfo's getVolume value as the playback speed of the live
                    // player; playSong applies the same value to each newly created player.
                    case 41:
                        if (mediaPlayer != null) {
                            mediaPlayer.setSpeed(ConfigInfo.getInstance().getVolume());
                        }
                        break;
                    // Seeks the live player to the position carried in the broadcast track;
                    // nothing happens when there is no player or no track.
                    case 77: {
                        AudioPlayInfo playInfo = (AudioPlayInfo) intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key")
                                .getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                        if (mediaPlayer != null && playInfo != null) {
                            mediaPlayer.seekTo(playInfo.getPlayPosition());
                        }
                        break;
                    }
                    // Unlike most branches, the EventBus post here happens directly on the calling
                    // thread, while only the notification update goes through mainHandler.
                    case 666: //暂停播放
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer.pause();
                            } catch (Exception e) {
                                Logger.logWithTag("hep", "暂停异常");
                            }
                            // The position is saved on the current track after pausing, and a
                            // failure to read it is ignored so the event and notification update
                            // still happen.
                            if (mediaPlayer != null) {
                                AudioPlayInfo playInfo = getCurrentSong();
                                if (playInfo != null) {
                                    try {
                                        playInfo.setPlayPosition((int) mediaPlayer.getCurrentPosition());
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            EventBus.getDefault().post(new AudioPlayEvent(1));
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateNotificationState(null, action, false);
                                }
                            });
                        }
                        break;
                    // stopSelf ends the service, so onDestroy then releases the player, handlers,
                    // wake lock and notification.
                    case 1717: // 通知栏关闭按钮
                        Logger.log("关闭通知栏");
                        EventBus.getDefault().post(new AudioPlayEvent(1));
                        AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).stop();
                        ConfigInfo.getInstance().reset();
                        AudioPlayerService.this.stopSelf();
                        break;
                    // Resume: if the player already sits at the stored position it simply starts;
                    // otherwise it seeks there and the seek-complete listener set in playSong
                    // starts playback and restarts the progress tick. For example, stored 30000
                    // and current 30000 starts at once, while a stored 60000 after a drag triggers
                    // seekTo(60000) first.
                    case 22222:
                        if (mediaPlayer != null) {
                            AudioPlayInfo playInfo = getCurSongOf(AudioPlayerService.this);
                            if (mediaPlayer.getCurrentPosition() == playInfo.getPlayPosition()) {
                                mediaPlayer.start();
                                Logger.log("继续开始播放");
                            } else {
                                mediaPlayer.seekTo(playInfo.getPlayPosition());
                                Logger.log("暂停拖动进度播放");
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new AudioPlayEvent(0));
                                    updateNotificationState(null, action, false);
                                }
                            });
                        }
                        break;
                    // Three fallbacks: with a live player, or with no player but ConfigInfo
                    // reporting the last item, it asks the manager to replay; otherwise it plays
                    // the current track from its stored position, and does nothing if there is no
                    // current track.
                    case 13: // 通知栏播放按钮
                        if (mediaPlayer != null) {
                            AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).rePlay();
                        } else if (ConfigInfo.getInstance().isLast()) {
                            AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).rePlay();
                        } else if (getCurSongOf(AudioPlayerService.this) != null) {
                            AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this))
                                    .play(getCurSongOf(AudioPlayerService.this).getPlayPosition());
                        }
                        break;
                    case 14: // 通知栏暂停按钮
                        if (getCurSongOf(AudioPlayerService.this) != null) {
                            AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).pause();
                        }
                        break;
                    // The login check runs only when the current item is not the last; then the
                    // end-of-list check stops at index size minus one, so in a five-item list
                    // index 4 shows a toast instead of calling next.
                    case 15: // 通知栏下一首按钮
                        if (!ConfigInfo.getInstance().isLast()
                                && ConfigInfo.getInstance().needsLogin(ConfigInfo.getInstance().getCurrentIndex() + 1)) {
                            ToastUtils.show(AudioPlayerService.this, "下一首需要登录才能播放，请登录");
                            break;
                        }
                        if (ConfigInfo.getInstance().getCurrentIndex() == ConfigInfo.getInstance().getPlayList().size() - 1) {
                            ToastUtils.show(getAppContext(AudioPlayerService.this), "当前已经是最后一首");
                            break;
                        }
                        AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).next();
                        break;
                    // Index 0 shows a toast and positive indices move back; any other index value
                    // does nothing.
                    case 16: // 通知栏上一首按钮
                        if (ConfigInfo.getInstance().getCurrentIndex() == 0) {
                            ToastUtils.show(getAppContext(AudioPlayerService.this), "当前已经是第一首");
                            break;
                        }
                        if (ConfigInfo.getInstance().getCurrentIndex() > 0) {
                            AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).pre();
                        }
                        break;
                    // These codes only republish the notification; 66666 shows the play button,
                    // while 17, 18 and 20 fall to the default branch and just call startForeground
                    // again.
                    case 17:
                    case 18:
                    case 20:
                    case 66666:
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateNotificationState(null, action, false);
                            }
                        });
                        break;
                    // Shows a toast only when the overlay permission is missing; otherwise this
                    // action has no effect here.
                    case 21:
                        if (!FloatWindowUtils.hasOverlayPermission(getApplication())) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getApplicationContext(), getString(R.string.desktoplrc_tip));
                                }
                            });
                        }
                        break;
                    // Refreshes the notification with the broadcast track only when its classify
                    // id matches the current track's.
                    case 22: {
                        final AudioPlayInfo playInfo = (AudioPlayInfo) intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key")
                                .getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                        if (playInfo != null && getCurSongOf(AudioPlayerService.this) != null
                                && playInfo.getClassifyId() == getCurSongOf(AudioPlayerService.this).getClassifyId()) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateNotificationState(playInfo, action, false);
                                }
                            });
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // From here the broadcast listener is live, and most of its branches use mainHandler or
        // workHandler, which are created just below.
        broadcastHelper.register(appContext);
        mainHandler = new WeakHandler<AudioPlayerService>(Looper.getMainLooper(), this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                handleMessage2(msg);
                return true;
            }
        });
        // Background priority keeps player setup and progress ticks from competing with the UI
        // thread.
        handlerThread = new HandlerThread("AudioPlayerServiceThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        // Messages sent to this handler go to onProgressTick, which is how the self-rescheduling
        // progress loop runs.
        workHandler = new WeakHandler<AudioPlayerService>(handlerThread.getLooper(), this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                onProgressTick(msg);
                return true;
            }
        });
        // initNotification must come before bindNotificationButtons because it creates the
        // RemoteViews that receive the button intents.
        initNotification();
        bindNotificationButtons();
        acquireWakeLock();
        QuitTimerManager.get().init(this);
        // Called last so the manager only talks to the service after handlers, notification and
        // wake lock exist.
        AudioPlayerManager.getInstance(appContext).onServiceReady();
    }

    @Override
    public void onDestroy() {
        // Cleanup order: give up audio focus, stop receiving broadcasts, tell the manager the
        // service is gone, clear and quit the handlers, release the player, drop the notification,
        // release the wake lock and stop the quit timer.
        super.onDestroy();
        Logger.log("服务停止了");
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (screenFilter != null) {
            unregisterReceiver(screenReceiver);
        }
        broadcastHelper.unregister(appContext);
        AudioPlayerManager.getInstance(appContext).onServiceGone();
        quitHandlers();
        stopAndReleasePlayer();
        // Passing true removes the notification as well as leaving foreground state.
        stopForeground(true);
        releaseWakeLock();
        QuitTimerManager.get().stop();
    }

    public final void handleMessage2(Message msg) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("服务onStartCommand");
        // Returns the platform default, so this method adds only the log line and starting the
        // service does nothing else here.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On screen-on, when the manager's getmPlayStatus() is 0, a current track exists and the
     * keyguard is locked, it opens LockScreenActivity with that track; on screen-off it posts
     * FinishLockEvent on EventBus.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ConfigInfo configInfo = ConfigInfo.getInstance();
            AudioPlayInfo info = AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).getCurSong(configInfo.getStartIndex());
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                if (AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).getmPlayStatus() == 0 && info != null) {
                    KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    if (mKeyguardManager != null && mKeyguardManager.inKeyguardRestrictedInputMode()) {
                        try {
                            Intent intent1 = new Intent(AudioPlayerService.this, LockScreenActivity.class);
                            intent1.putExtra("audioInfo", info);
                            // NEW_TASK is required because the activity is started from a service
                            // context rather than an activity.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                            Logger.log("开屏");
                        } catch (Exception e) {

                        }
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                EventBus.getDefault().post(new FinishLockEvent());
            }
        }
    };

    public static Context getAppContext(AudioPlayerService audioPlayerService) {
        return audioPlayerService.appContext;
    }

    public static void skipBrokenSongOf(AudioPlayerService audioPlayerService) {
        audioPlayerService.skipBrokenSong();
    }

    public static IjkMediaPlayer getMediaPlayer(AudioPlayerService audioPlayerService) {
        return audioPlayerService.mediaPlayer;
    }

    //当前的歌曲的信息
    public final AudioPlayInfo getCurrentSong() {
        ConfigInfo cfg = ConfigInfo.getInstance();
        return AudioPlayerManager.getInstance(appContext).getCurSong(cfg.getStartIndex());
    }

    /**
     * Releases the player and shows a toast, then on a separate thread waits one second and
     * advances to the next item unless the current index is the last one. Both the player error
     * listener and the exception path in playSong end up here.
     */
    public final void skipBrokenSong() {
        stopAndReleasePlayer();
        ToastUtils.show(getApplicationContext(), "播放歌曲出错");
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    if (ConfigInfo.getInstance().getCurrentIndex() != ConfigInfo.getInstance().getPlayList().size() - 1) {
                        AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).next();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static AudioPlayInfo getCurSongOf(AudioPlayerService audioPlayerService) {
        return audioPlayerService.getCurrentSong();
    }

    public static RemoteViews getBigViews(AudioPlayerService audioPlayerService) {
        return audioPlayerService.bigNotifyViews;
    }

    public static RemoteViews getSmallViews(AudioPlayerService audioPlayerService) {
        return audioPlayerService.smallNotifyViews;
    }

    /**
     * Builds one notification per Android version: on Oreo and later it first creates the
     * low-importance channel once if missing, Nougat to Oreo and Lollipop to Nougat use the compat
     * builder without a channel, and older versions use buildLegacyNotification. All paths then
     * share the ongoing flag, defaults and content intent set at the end.
     */
    @SuppressLint("NewApi")
    public final void initNotification() {
        String id = getString(R.string.app_name);
        bigNotifyViews = new RemoteViews(getPackageName(), R.layout.layout_notify);
        smallNotifyViews = new RemoteViews(getPackageName(), R.layout.layout_notify_min);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
            if (mManager.getNotificationChannel("ts_channel") == null) {
                NotificationChannel mChannel = new NotificationChannel("ts_channel", "ts", NotificationManager.IMPORTANCE_LOW);
                mChannel.enableLights(true);
                mManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "ts_channel");
            builder.setContentTitle(id);
            builder.setContentText(getString(R.string.app_name));
            builder.setSmallIcon(R.mipmap.logo);
            builder.setCustomBigContentView(bigNotifyViews);
            builder.setCustomContentView(smallNotifyViews);
            builder.setVisibility(1);
            builder.setPriority(2);
            builder.setCategory("call");
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setContentTitle(id);
            builder.setContentText(getString(R.string.app_name));
            builder.setSmallIcon(R.mipmap.logo);
            builder.setCustomBigContentView(bigNotifyViews);
            builder.setCustomContentView(smallNotifyViews);
            builder.setVisibility(1);
            builder.setPriority(2);
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setContentTitle(id);
            builder.setContent(smallNotifyViews);
            builder.setContentText(getString(R.string.app_name));
            builder.setSmallIcon(R.mipmap.logo);
            builder.setCustomContentView(smallNotifyViews);
            builder.setCustomBigContentView(bigNotifyViews);
            builder.setVisibility(1);
            notification = builder.build();
        } else {
            buildLegacyNotification();
        }
        // Marks the notification ongoing so it cannot be swiped away while the service runs.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.defaults = 8;
        Intent contentIntent = new Intent(Intent.ACTION_MAIN);
        contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        contentIntent.setClass(this, MainActivity.class);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The content intent launches MainActivity as from the launcher, bringing back an existing
        // task if there is one; FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
        // later.
        PendingIntent contentPending = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = contentPending;
    }

    @SuppressLint("NewApi")
    public void buildLegacyNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.app_name));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setPriority(Notification.PRIORITY_MAX);
        notification = builder.build();
        notification.bigContentView = bigNotifyViews;
        notification.contentView = smallNotifyViews;
    }


    /**
     * Focus gain only logs; any other change, whether loss, transient loss or ducking, pauses
     * through the manager when its getPlayStatus() is 0.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Logger.log("获取了音频焦点");
                return;
            }
            if (AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).getPlayStatus() == 0) {
                AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).pause();
            }
        }
    };

    public static void releasePlayer(AudioPlayerService audioPlayerService) {
        audioPlayerService.stopAndReleasePlayer();
    }

    /**
     * Removes every pending post and message, including queued progress ticks, before quitting the
     * worker thread; messages sent to a handler whose looper has quit are dropped.
     */
    public final void quitHandlers() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Sets cover, title and play or pause button visibility on both RemoteViews according to the
     * action code, then always calls startForeground, which both keeps the service in the
     * foreground and republishes the notification with the new views.
     */
    public final void updateNotificationState(final AudioPlayInfo curSongOf, int action, boolean netArt) {
        switch (action) {
            case 0:
                Logger.log("无歌曲service");
                bigNotifyViews.setImageViewResource(R.id.sing_pic, R.mipmap.logo);
                bigNotifyViews.setTextViewText(R.id.title_name, getString(R.string.app_name));
                bigNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                bigNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                smallNotifyViews.setImageViewResource(R.id.sing_pic, R.mipmap.logo);
                smallNotifyViews.setTextViewText(R.id.title_name, getString(R.string.app_name));
                smallNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                break;
            case 6:
            // Pause states show the play button and hide the pause button, so tapping the
            // notification sends action 13.
            case 666:
                Logger.log("暂停");
                bigNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                bigNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                break;
            // A newly loaded track shows the play button; it switches to the pause button once an
            // action 2 or 22222 arrives.
            case 1:
                Logger.log("初始化service");
                String songName = curSongOf.getTitle();
                bigNotifyViews.setTextViewText(R.id.title_name, songName);
                smallNotifyViews.setTextViewText(R.id.title_name, songName);
                if (netArt) {
                    // Glide loads the cover asynchronously, and the bitmap is applied to the
                    // RemoteViews only when it arrives, after this method has already published,
                    // so it becomes visible on the next startForeground call.
                    Glide.with(this).load(curSongOf.getCoverUrl()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                getBigViews(AudioPlayerService.this).setImageViewBitmap(R.id.sing_pic, bitmap);
                                getSmallViews(AudioPlayerService.this).setImageViewBitmap(R.id.sing_pic, bitmap);
                            }
                        }
                    });
                } else {
                    Glide.with(this).load(curSongOf.getCoverUrl()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                getBigViews(AudioPlayerService.this).setImageViewBitmap(R.id.sing_pic, bitmap);
                                getSmallViews(AudioPlayerService.this).setImageViewBitmap(R.id.sing_pic, bitmap);
                            }
                        }
                    });
                }
                bigNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                bigNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                break;
            case 2:
            // Playing states hide the play button and show the pause button, whose PendingIntent
            // sends action 14.
            case 22222:
                Logger.log("播放service");
                bigNotifyViews.setViewVisibility(R.id.linear_play, View.INVISIBLE);
                bigNotifyViews.setViewVisibility(R.id.linear_pause, View.VISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_play, View.INVISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_pause, View.VISIBLE);
                break;
            case 66666:
                Logger.log("播放service");
                bigNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                bigNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_play, View.VISIBLE);
                smallNotifyViews.setViewVisibility(R.id.linear_pause, View.INVISIBLE);
                break;
            default:
                break;
        }
        startForeground(notificationId, notification);
    }

    /**
     * Runs on the worker thread and reschedules itself every 1000 ms regardless of state, so once
     * started the loop continues until stopAndReleasePlayer removes the message or quitHandlers
     * clears it. Progress is broadcast and saved only while a current track exists and the player
     * is playing.
     */
    public final void onProgressTick(Message msg) {
        if (msg.what != PROGRESS_UPDATE) {
            return;
        }
        if (getCurrentSong() != null && mediaPlayer != null && mediaPlayer.isPlaying()) {
            getCurrentSong().setPlayPosition((int) mediaPlayer.getCurrentPosition());
            PlayerBroadcast.sendProgress(appContext, getCurrentSong());
            if (UserSession.getInstance().isLogin()) {
                // 每两次进度更新保存一次播放位置
                if (progressSaveCount % 2 == 0) {
                    // Key is user id and ConfigInfo play status, value is start index and
                    // position; for example user 42, status 3, index 7 at 125000 ms stores key
                    // 42_3 with value 7_125000.
                    SpUtils.putString(TSApplication.getContext(),
                            UserSession.getInstance().getUserId() + "_" + ConfigInfo.getInstance().getPlayStatus(),
                            ConfigInfo.getInstance().getStartIndex() + "_" + mediaPlayer.getCurrentPosition());
                }
                progressSaveCount++;
            }
        }
        workHandler.sendEmptyMessageDelayed(PROGRESS_UPDATE, 1000L);
    }

    /**
     * Removes pending ticks first so the progress loop stops along with the player; stop is only
     * called while playing, then the player is released and the field nulled so later null checks
     * treat the service as idle.
     */
    public final void stopAndReleasePlayer() {
        workHandler.removeMessages(PROGRESS_UPDATE);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        System.gc();
    }

    public static void playSongOf(AudioPlayerService audioPlayerService, AudioPlayInfo songInfo) {
        audioPlayerService.playSong(songInfo);
    }

    /**
     * Requests audio focus, releases any previous player, picks a source, then configures and
     * prepares a new IjkMediaPlayer asynchronously; the listeners set afterwards drive seeking,
     * starting, progress, buffering updates, completion and error handling.
     */
    public final void playSong(final AudioPlayInfo songInfo) {
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        progressSaveCount = 0;
        try {
            if (mediaPlayer != null) {
                stopAndReleasePlayer();
            }
            AudioDataModel downAudio = AudioSplManager.getInstance().getUserAudio(songInfo.getClassifyId(), songInfo.getAudioId());
            // A track counts as local only when a download record exists and its file is still on
            // disk: source type 0 uses the local path, otherwise type 1 streams from the net URL.
            if (downAudio != null && BitmapUtils.fileExists(downAudio.getDownloadPath())) {
                songInfo.setSourceType(0);
                songInfo.setLocalPath(downAudio.getDownloadPath());
                Logger.log("音频属于本地");
            } else {
                songInfo.setSourceType(1);
                Logger.log("音频属于未下载");
            }
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(songInfo.getSourceType() == 1 ? songInfo.getNetUrl() : songInfo.getLocalPath());
            Logger.log("播放路径：" + mediaPlayer.getDataSource());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 2048 * 1000);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
            // Speed comes from the same ConfigInfo value that action 41 applies to the live
            // player.
            mediaPlayer.setSpeed(ConfigInfo.getInstance().getVolume());
            mediaPlayer.prepareAsync();
            // Finishes a resume started in onPrepared or by action 22222: records duration and
            // position, broadcasts prepared, restarts the progress tick from a clean queue and
            // starts playback.
            mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    Logger.log("onSeekComplete------");
                    songInfo.setDuration(mp.getDuration());
                    songInfo.setPlayPosition((int) mp.getCurrentPosition());
                    ConfigInfo.getInstance().setDuration(mp.getDuration());
                    PlayerBroadcast.sendPrepared(getAppContext(AudioPlayerService.this), songInfo);
                    workHandler.removeMessages(PROGRESS_UPDATE);
                    workHandler.sendEmptyMessage(PROGRESS_UPDATE);
                    getMediaPlayer(AudioPlayerService.this).start();
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    // ConfigInfo's total count holds the last reported percent, so repeated
                    // reports of the same value are not broadcast again.
                    if (percent != ConfigInfo.getInstance().getTotalCount()) {
                        ConfigInfo.getInstance().setTotalCount(percent);
                        songInfo.setBufferPercent(percent);
                        PlayerBroadcast.sendBuffering(getAppContext(AudioPlayerService.this), songInfo);
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    Logger.log("onCompletion------");
                    // Listening progress is recorded only for logged-in users; the manager is told
                    // about completion either way.
                    if (UserSession.getInstance().isLogin()) {
                        AudioSplManager.getInstance().updateListenAudio(songInfo.getClassifyId(), songInfo.getAudioId());
                        AudioListenManager.getInstance().setAudioUpdate(songInfo);
                    }
                    AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).complete(songInfo);
                    releasePlayer(AudioPlayerService.this);
                    // Advances automatically unless ConfigInfo reports the last item, in which
                    // case the manager's status is set to 5 and event 1 is posted.
                    if (!ConfigInfo.getInstance().isLast()) {
                        AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).next();
                    } else {
                        AudioPlayerManager.getInstance(getAppContext(AudioPlayerService.this)).setPlayStatus(5);
                        EventBus.getDefault().post(new AudioPlayEvent(1));
                    }
                }
            });

            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    Logger.log("onPrepared------");
                    //判断是否定位当前播放位置
                    if (songInfo.getPlayPosition() != 0) {
                        getMediaPlayer(AudioPlayerService.this).seekTo(songInfo.getPlayPosition());
                    } else {
                        songInfo.setDuration(mp.getDuration());
                        songInfo.setPlayPosition((int) mp.getCurrentPosition());
                        ConfigInfo.getInstance().setDuration(mp.getDuration());
                        PlayerBroadcast.sendPrepared(getAppContext(AudioPlayerService.this), songInfo);
                        workHandler.removeMessages(PROGRESS_UPDATE);
                        workHandler.sendEmptyMessage(PROGRESS_UPDATE);
                        getMediaPlayer(AudioPlayerService.this).start();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    Logger.log("==" + what + "===" + extra + "--");
                    skipBrokenSongOf(AudioPlayerService.this);
                    // Returning true marks the error as handled by this listener, and the track is
                    // skipped through skipBrokenSong.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("播放异常", e.getMessage());
            skipBrokenSong();
        }
    }

    public static void updateNotificationStateOf(AudioPlayerService audioPlayerService, AudioPlayInfo curSongOf, int action, boolean netArt) {
        audioPlayerService.updateNotificationState(curSongOf, action, netArt);

    }

    public static void dispatchWorkerMessage(AudioPlayerService audioPlayerService, Message msg) {
        audioPlayerService.onProgressTick(msg);
    }

    public static void dispatchMainMessage(AudioPlayerService audioPlayerService, Message msg) {
        audioPlayerService.handleMessage2(msg);
    }

    /**
     * Binds the notification buttons to broadcast PendingIntents for actions 13 (play), 14
     * (pause), 15 (next), 16 (previous) and 1717 (close), which reach the listener in onCreate.
     * Each uses its action code as the request code, which keeps the five PendingIntents distinct
     * even where their intents differ only in extras, and each is shared by both layouts.
     */
    public final void bindNotificationButtons() {
        PendingIntent play = PendingIntent.getBroadcast(this, 13, PlayerBroadcast.buildIntent(13), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigNotifyViews.setOnClickPendingIntent(R.id.linear_play, play);
        smallNotifyViews.setOnClickPendingIntent(R.id.linear_play, play);

        PendingIntent stop = PendingIntent.getBroadcast(this, 14, PlayerBroadcast.buildIntent(14), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigNotifyViews.setOnClickPendingIntent(R.id.linear_pause, stop);
        smallNotifyViews.setOnClickPendingIntent(R.id.linear_pause, stop);


        PendingIntent stop2 = PendingIntent.getBroadcast(this, 15, PlayerBroadcast.buildIntent(15), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigNotifyViews.setOnClickPendingIntent(R.id.linear_next_song, stop2);
        smallNotifyViews.setOnClickPendingIntent(R.id.linear_next_song, stop2);


        PendingIntent stop3 = PendingIntent.getBroadcast(this, 16, PlayerBroadcast.buildIntent(16), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigNotifyViews.setOnClickPendingIntent(R.id.linear_last_song, stop3);
        smallNotifyViews.setOnClickPendingIntent(R.id.linear_last_song, stop3);

        PendingIntent stop4 = PendingIntent.getBroadcast(this, 1717, PlayerBroadcast.buildIntent(1717), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigNotifyViews.setOnClickPendingIntent(R.id.linear_colse, stop4);
        smallNotifyViews.setOnClickPendingIntent(R.id.linear_colse, stop4);
    }

    /**
     * Only starts the service; it becomes a foreground service on the first
     * updateNotificationState call.
     */
    public static void startPlayerService(final Activity activity) {
        activity.startService(new Intent(activity, AudioPlayerService.class));
    }

    @SuppressLint("InvalidWakeLockTag")
    public final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "AudioPlayerService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    public static void stopPlayerService(Activity activity) {
        activity.stopService(new Intent(activity, AudioPlayerService.class));
    }

    public static void stopPlayer(Activity activity) {
        stopPlayerService(activity);
    }

    /**
     * Nulling the field after release makes repeated calls harmless.
     */
    public final void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * When the cached network type is 0 it re-checks the network once and gives up if still 0;
     * otherwise it posts the listen record on the io scheduler and handles the result on the main
     * thread, storing ConfigInfo's audio URL in the session on success and only logging failures.
     */
    public void reportPlayEvent(int classifyId, int audioId) {
        if (AppState.networkType == 0) {
            //检查网络状态
            NetworkUtils.checkNetwork(this);
            if (AppState.networkType == 0) {
                return;
            }
        }
        ApiClient.getInstance().getService().addAudioListenRecord(classifyId + "", audioId + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseModel<Object>>() {
            @Override
            public void accept(BaseModel<Object> objectBaseModel) throws Exception {
                UserSession.getInstance().setAudioUrl(ConfigInfo.getInstance().getAudioUrl());
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.log(throwable.toString());
            }
        });
    }

}
