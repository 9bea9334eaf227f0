/*
 * Plays a single video whose name, address and cover image arrive as intent extras. start() packs
 * the three extras, and initView() reads them back. An empty address shows a toast and closes the
 * screen; otherwise initPlayer() builds the video view and its controller, attaches the overlay
 * components, sets the address and starts playback. The lifecycle methods pause, resume and
 * release the player. An event-bus subscriber pauses the video when an audio event with state 0
 * arrives.
 */
package com.solranex.tingshu.ui.videopreview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.widget.tab.CommonTabLayout;
import com.solranex.tingshu.widget.video.CustomDetailsVodControlView;
import com.solranex.tingshu.widget.video.CustomListCompleteView;
import com.solranex.tingshu.widget.video.CustomListErrorView;
import com.solranex.tingshu.widget.video.CustomListPrepareView;
import com.solranex.tingshu.widget.video.CustomListStandardVideoController;
import com.solranex.tingshu.widget.video.CustomVideoView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger;

public class VideoPreviewActivity extends BaseActivity {

    @BindView(R.id.player_container)
    public FrameLayout playerContainer;
    @BindView(R.id.constraint)
    public ConstraintLayout constraint;
    @BindView(R.id.relat_tab)
    public RelativeLayout relatTab;
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    public CustomListStandardVideoController videoController;
    public CustomVideoView videoView;
    public String videoUrl;
    public String videoName;
    public String videoCover;

    public CustomListErrorView errorView;
    public CustomDetailsVodControlView detailsControl;
    public CustomListCompleteView completeView;
    public CustomListPrepareView prepareView;

    /**
     * The extra keys written here must match the keys initView() reads. A null name or cover is
     * passed through unchanged.
     */
    public static void start(Activity activity, String videoName, String url, String cover) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("videoName", videoName);
        intent.putExtra("url", url);
        intent.putExtra("videoCover", cover);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initView() {
        videoUrl = getIntent().getStringExtra("url");
        videoName = getIntent().getStringExtra("videoName");
        videoCover = getIntent().getStringExtra("videoCover");
        // TextUtils.isEmpty is true for both a missing extra (null) and "", so either case ends
        // the screen before a player exists and leaves videoView null for the lifecycle callbacks.
        if (TextUtils.isEmpty(videoUrl)) {
            showtoast("地址不能为空");
            finish();
        } else {
            initPlayer();
        }
    }

    //初始化播放器
    public final void initPlayer() {
        Logger.log(videoUrl);
        // An existing video view is reused, but the controller and all four components below are
        // rebuilt on every call.
        if (videoView == null) {
            videoView = new CustomVideoView(this);
        }
        playerContainer.addView(videoView);
        videoController = new CustomListStandardVideoController(this);
        prepareView = new CustomListPrepareView(this);
        prepareView.setPlayNumState(View.GONE);
        // The prepare, error, complete and details components are added to one controller, which
        // is then attached to the video view.
        videoController.addControlComponent(prepareView);
        errorView = new
                CustomListErrorView(this);
        videoController.addControlComponent(errorView);
        completeView = new
                CustomListCompleteView(this, true);
        videoController.addControlComponent(completeView);
        detailsControl = new CustomDetailsVodControlView(this);
        videoController.addControlComponent(detailsControl);
        // Only the back action does anything: it finishes the screen. The previous, next and
        // exit-full-screen callbacks are left empty.
        detailsControl.setOnStateChangeListener(new CustomDetailsVodControlView.OnStateChangeListener() {
            @Override
            public void onLastClick() {

            }

            @Override
            public void onNextClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onExitFullScreen() {

            }
        });
        // Passing false turns off the controller's orientation option for this preview.
        videoController.setEnableOrientation(false);
        // The controller is attached before the address is set and playback starts.
        videoView.setVideoController(videoController);
        videoController.setOnStateChangeListener(new CustomListStandardVideoController.OnStateChangeListener() {
            @Override
            public void onPrepared() {
                Logger.log("34567o");
            }
        });
        // Title, play count and cover are set on the components after start() has been called; the
        // complete view gets an empty play count.
        videoView.setUrl(videoUrl); //设置视频地址
        videoView.start();
        detailsControl.setTitle(videoName);
        completeView.setTitleName(videoName);
        completeView.setPlayNum("");
        completeView.setCover(videoCover);
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The cleanup runs in this order: leave full screen, put the requested orientation back to
     * portrait if it changed, then release the player. The null check covers the case where
     * initView() finished early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            videoView.release();
        }

    }

    /**
     * Playback pauses and resumes with the activity; both calls are skipped when no player was
     * created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null)
            videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null)
            videoView.resume();
    }

    /**
     * This handler runs on the main thread because it touches the video view. Only state 0 acts,
     * and only while the video is playing; every other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void playRxEvent(AudioPlayEvent playRxEvent) {
        Logger.log("AudioPlayEvent");
        if (playRxEvent.getState() == 0) {
            //视频暂停
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }
}
