/*
 * Shows a full-screen player over the lock screen, with the current AudioPlayInfo's program name,
 * its cover and blurred background, a clock and date, and play, pause, previous and next controls
 * that call AudioPlayerManager. Player state changes arrive through a PlayerBroadcast receiver.
 * Its PlaybackListener posts DispatchTask work onto uiHandler, which then updates the controls and
 * the cover rotation here. The screen closes when a FinishLockEvent reaches it on EventBus.
 * onDestroy unregisters the receiver and EventBus and disposes the subscriptions started in
 * onCreate.
 */
package com.solranex.tingshu.ui.lockscreen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.event.FinishLockEvent;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.widget.RotateImageView;
import com.solranex.tingshu.widget.swipe.SwipeBackLayout;
import com.solranex.tingshu.widget.swipe.app.SwipeBackActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.Logger;
import io.reactivex.Observable;
import unnamed.PlayerBroadcast;
import unnamed.UserSession;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.WeakHandler;

public class LockScreenActivity extends SwipeBackActivity {

    @BindView(R.id.img_program_logo)
    public RotateImageView imgProgramLogo;
    @BindView(R.id.img_play)
    public ImageView imgPlay;
    @BindView(R.id.img_pause)
    public ImageView imgPause;
    @BindView(R.id.img_last_song)
    public ImageView imgLastSong;
    @BindView(R.id.img_next_song)
    public ImageView imgNextSong;
    @BindView(R.id.img_right)
    public ImageView imgRight;
    @BindView(R.id.relat_bg)
    public RelativeLayout relatBg;
    @BindView(R.id.tv_program)
    public TextView tvProgram;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.linear_play)
    public LinearLayout linearPlay;
    @BindView(R.id.linear_pause)
    public LinearLayout linearPause;
    @BindView(R.id.linear_last_song)
    public LinearLayout linearLastSong;
    @BindView(R.id.linear_next_song)
    public LinearLayout linearNextSong;
    @BindView(R.id.img_program_bg)
    public ImageView imgProgramBg;
    @BindView(R.id.view_center)
    public View viewCenter;
    @BindView(R.id.linear_bottom)
    public LinearLayout linearBottom;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_data)
    public TextView tvData;


    /**
     * Track passed in the launch intent under the "audioInfo" extra; null when the extra is
     * absent, a case showAudioInfo ignores.
     */
    public AudioPlayInfo currentAudioInfo;

    public SwipeBackLayout swipeLayout;
    public PlayerBroadcast actionReceiver;

    /**
     * Main-looper handler that PlaybackListener posts to; its callback consumes every message and
     * does nothing, so only posted Runnables do work.
     */
    public WeakHandler uiHandler;
    public Disposable clockDisposable;
    public Disposable pendingDisposable;

    /**
     * Must run after uiHandler is assigned, because the listener posts every received action to
     * activity.uiHandler.
     */
    public final void initActionReceiver() {
        actionReceiver = new PlayerBroadcast();
        actionReceiver.setOnActionListener(new PlaybackListener(this));
        actionReceiver.register(this);
    }

    /**
     * Receives debounced clicks from the four control layouts; each branch that acts forwards to
     * the shared AudioPlayerManager instance.
     */
    @OnClick({R.id.linear_play, R.id.linear_pause, R.id.linear_last_song, R.id.linear_next_song})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_play:
                AudioPlayerManager.getInstance(this).rePlay();
                break;
            case R.id.linear_pause:
                AudioPlayerManager.getInstance(this).pause();
                break;
            // At index 0 a toast is shown and nothing is played; pre() is called only for a
            // positive index.
            case R.id.linear_last_song:
                if (ConfigInfo.getInstance().getCurrentIndex() == 0) {
                    ToastUtils.show(this, "当前已经是第一首");
                    return;
                }
                if (ConfigInfo.getInstance().getCurrentIndex() > 0) {
                    AudioPlayerManager.getInstance(this).pre();
                }
                break;
            // When no user is logged in and canPlayIndex reports true for the following index,
            // only a login toast is shown. At the last index a toast replaces next(); for a play
            // list of 5 items that is index 4.
            case R.id.linear_next_song:
                if (!UserSession.getInstance().isLoggedIn()
                        && ConfigInfo.getInstance().canPlayIndex(ConfigInfo.getInstance().getCurrentIndex() + 1)) {
                    ToastUtils.show(this, getString(R.string.login_next_play_audio));
                    return;
                }
                if (ConfigInfo.getInstance().getCurrentIndex() == ConfigInfo.getInstance().getPlayList().size() - 1) {
                    ToastUtils.show(this, "当前已经是最后一首");
                    return;
                }
                if (ConfigInfo.getInstance().getCurrentIndex() != ConfigInfo.getInstance().getPlayList().size() - 1) {
                    AudioPlayerManager.getInstance(this).next();
                }
                break;
        }
    }

    /**
     * Overridden without calling super, so the back key leaves this screen open.
     */
    public void onBackPressed() {

    }

    /**
     * Delivered on the main thread by EventBus; posting a FinishLockEvent to the default bus
     * closes this screen while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(FinishLockEvent finishLockEvent) {
        finish();
    }

    /**
     * Skips a null track and a finishing activity, so late broadcasts leave the views alone; one
     * cover URL feeds both the circular logo and the blurred background.
     */
    public void showAudioInfo(AudioPlayInfo audioPlayInfo) {
        if (audioPlayInfo == null || isFinishing()) {
            return;
        }

        tvProgram.setText(audioPlayInfo.getProgramName());
        try {
            ImageLoaderManager.loadCircleImage(this, audioPlayInfo.getCoverUrl(), imgProgramLogo);
            ImageLoaderManager.loadBlurImage(this, audioPlayInfo.getCoverUrl(), imgProgramBg, 18);
        } catch (Exception e) {

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Flags are added before the content is set up, so the window can show above the keyguard
        // and dismiss it.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        // Registered here and unregistered in onDestroy, so FinishActivity can receive events for
        // the activity's whole life.
        EventBus.getDefault().register(this);
        Logger.log("打开锁屏界面");
        // Binding must follow setContentView because views are looked up in the inflated layout;
        // every view field is null before this.
        ButterKnife.bind(this);

        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.transparentStatusBar();
        barConfig.init();
        // Created before initActionReceiver, so a broadcast arriving at once has a handler to post
        // to.
        uiHandler = new WeakHandler<>(Looper.getMainLooper(), this, new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
        initActionReceiver();

        // The date line is set only once here; only tvTime is refreshed by the interval below.
        tvTime.setText(TimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
        tvData.setText(TimeUtils.formatTime(System.currentTimeMillis(), "MM月dd日") + " "
                + TimeUtils.getWeekDay(System.currentTimeMillis()));
        // A play status of 0 shows the pause control and hides the play control; any other value
        // keeps the layout's own visibility.
        if (AudioPlayerManager.getInstance(this).getmPlayStatus() == 0) {
            linearPause.setVisibility(View.VISIBLE);
            linearPlay.setVisibility(View.GONE);
        }
        swipeLayout = getSwipeBackLayout();
        swipeLayout.setSwipeMode(1);
        swipeLayout.setEdgeTrackingEnabled(1);
        currentAudioInfo = (AudioPlayInfo) getIntent().getParcelableExtra("audioInfo");
        imgProgramLogo.resumeRotation();
        // Pulses imgRight between 10% and full opacity over 1400 ms, repeating without end.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation1.setDuration(1400);
        alphaAnimation1.setRepeatCount(AnimationSet.INFINITE);
        imgRight.startAnimation(alphaAnimation1);
        showAudioInfo(currentAudioInfo);
        // Ticks every 10 ms on a background scheduler and hops to the main thread before touching
        // tvTime, so the minute shown follows the system clock closely.
        clockDisposable = Observable.interval(10L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvTime.setText(TimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Undoes each registration from onCreate; the null checks cover fields that were never
        // assigned.
        super.onDestroy();
        if (actionReceiver != null) {
            actionReceiver.unregister(this);
        }
        if (clockDisposable != null) {
            clockDisposable.dispose();
        }
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        Logger.log("关闭锁屏界面");
    }
}
