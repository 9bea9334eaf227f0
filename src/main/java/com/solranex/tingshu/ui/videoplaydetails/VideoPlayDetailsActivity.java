/*
 * Hosts a video player above a tabbed details pager and keeps the two in step. Startup takes one
 * of two paths: with a URL in the intent it builds the player and tabs at once, while the noUrl
 * path shows a loading state, asks the presenter for details and builds both only when
 * onVideoDetailsLoaded supplies the URL. initPlayer must run before playVideo, updateTitleInfo and
 * setHaveMoreState, because they use the player and control components it creates. Event bus
 * subscriptions close the screen, pause playback and refresh content after login, and lifecycle
 * callbacks pause, resume and release the player.
 */
package com.solranex.tingshu.ui.videoplaydetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.ShareData;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.event.FinishEvent;
import com.solranex.tingshu.event.LoginSuccessEvent;
import com.solranex.tingshu.frament.comment.CommentFragment;
import com.solranex.tingshu.frament.videodetails.VideoDetailsFragment;
import com.solranex.tingshu.ui.comment.CommentPublishActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;
import com.solranex.tingshu.widget.video.CustomDetailsVodControlView;
import com.solranex.tingshu.widget.video.CustomListCompleteView;
import com.solranex.tingshu.widget.video.CustomListErrorView;
import com.solranex.tingshu.widget.video.CustomListPrepareView;
import com.solranex.tingshu.widget.video.CustomListStandardVideoController;
import com.solranex.tingshu.widget.video.CustomVideoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoViewManager;
import com.flyco.tablayout.listener.CustomTabEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LoginNavigator;
import unnamed.Logger;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.ShareDialog;
import unnamed.TabPagerAdapter;
import unnamed.UserSession;
import unnamed.VideoDetailsPresenter;
import unnamed.VideoDetailsView;
import unnamed.ViewParentUtils;

/**
 * Serves both as the screen and as the VideoDetailsView the presenter reports back to.
 */
public class VideoPlayDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements VideoDetailsView {
    /**
     * Either taken from the seamless cache or created in initPlayer, and null before that, which
     * is why the lifecycle methods check it.
     */
    public CustomVideoView playerView;

    @BindView(R.id.player_container)
    public FrameLayout playerContainer;
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.relat_tab)
    public RelativeLayout relatTab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @BindView(R.id.state_view)
    public StateView stateView;


    @BindView(R.id.relat_bootom)
    public RelativeLayout relatBootom;

    /**
     * Read from the intent with a default of 0 and replaced by every playVideo call, so the watch
     * record posted on prepare follows the current video.
     */
    public int videoId;
    /**
     * Comes from the intent or from loaded details, and is used only when initPlayer starts fresh
     * rather than continuing seamless playback.
     */
    public String url;

    /**
     * Suffix of the cache key "seamless" + tag used to find a player that is already playing.
     */
    public String tag;

    public CustomListStandardVideoController videoController;
    public CustomListErrorView errorView;
    public CustomListCompleteView completeView;
    public CustomListPrepareView prepareView;

    public CustomDetailsVodControlView detailsControlView;

    public VideoDetailsFragment detailsFragment;
    public CommentFragment commentFragment;

    /**
     * Filled only by initTabs, which each startup path calls once.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Passes a URL, so initView builds the player and starts playback immediately.
     */
    public static void launch(Activity activity, int videoId, String url) {
        Intent intent = new Intent(activity, VideoPlayDetailsActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * With noUrl true, initView shows a loading state and fetches details before any player
     * exists.
     */
    public static void launchWithoutUrl(Activity activity, int videoId,boolean noUrl) {
        Intent intent = new Intent(activity, VideoPlayDetailsActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("noUrl", noUrl);
        activity.startActivity(intent);
    }

    /**
     * Same extras as launch plus name, play count and cover strings, and it starts from any
     * Context rather than an Activity.
     */
    public static void launchWithDetails(Context context, int videoId, String videoUrl, String videoName, String playCount, String videoCover) {
        Intent intent = new Intent(context, VideoPlayDetailsActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("url", videoUrl);
        intent.putExtra("videoName", videoName);
        intent.putExtra("playCount", playCount);
        intent.putExtra("videoCover", videoCover);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_details;
    }

    /**
     * Builds the tab strip and pager, then links them both ways: selecting a tab moves the pager,
     * and swiping the pager updates the selected tab.
     */
    public void initTabs() {
        // 复用 ViewPager 已恢复的详情 Fragment
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        // Reusing a restored fragment keeps a second details fragment from being created next to
        // the one the pager restores.
        detailsFragment = fragment != null ? (VideoDetailsFragment) fragment : new VideoDetailsFragment();
        fragments.add(detailsFragment);
        Fragment comment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        commentFragment = comment != null ? (CommentFragment) comment : CommentFragment.newInstance("" + videoId, 1);
        fragments.add(commentFragment);
        tabEntities.add(new TabEntity("详情", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("评论", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabTop.setTabData(tabEntities);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The videoComment extra asks to open on the second page instead of the first.
        if (getIntent().getBooleanExtra("videoComment", false)) {
            viewpager.setCurrentItem(1);
        }
    }

    /**
     * The VideoViewManager singleton serves as the player cache, keyed by "seamless" + tag.
     */
    public VideoViewManager getVideoViewCache() {
        return VideoViewManager.instance();
    }

    public final void initPlayer() {
        boolean isSeamlessPlay = getIntent().getBooleanExtra("seamless_play", false);
        tag = getIntent().getStringExtra("tag");
        // A cached player still belongs to its previous layout, and Android refuses to add a view
        // that already has a parent, so it is detached first.
        if (!TextUtils.isEmpty(tag)) {
            // 无缝播放时复用缓存中的播放器
            playerView = (CustomVideoView) getVideoViewCache().get("seamless" + tag);
            ViewParentUtils.removeFromParent(playerView);
        }

        // No tag or a cache miss leaves playerView null, so a fresh player is created.
        if (playerView == null) {
            playerView = new CustomVideoView(this);
        }
        playerContainer.addView(playerView);

        videoController = new CustomListStandardVideoController(this);
        prepareView = new CustomListPrepareView(this);
        // The prepare view here hides its play count.
        prepareView.setPlayNumState(View.GONE);
        videoController.addControlComponent(prepareView);

        errorView = new CustomListErrorView(this);
        videoController.addControlComponent(errorView);

        completeView = new CustomListCompleteView(this, true);
        videoController.addControlComponent(completeView);

        detailsControlView = new CustomDetailsVodControlView(this);
        videoController.addControlComponent(detailsControlView);
        // Prev, next and exit-fullscreen are delegated to the details fragment, which initTabs
        // assigns only after initPlayer returns, hence the null checks.
        detailsControlView.setOnStateChangeListener(new CustomDetailsVodControlView.OnStateChangeListener() {
            @Override
            public void onExitFullScreen() {
                if (detailsFragment != null) {
                    detailsFragment.onFullScreen();
                }
            }

            @Override
            public void onLastClick() {
                if (detailsFragment != null) {
                    detailsFragment.lastVideo();
                }
            }

            @Override
            public void onNextClick() {
                if (detailsFragment != null) {
                    detailsFragment.nextVideo();
                }
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Turns off rotation-driven orientation changes in the controller.
        videoController.setEnableOrientation(false);
        playerView.setVideoController(videoController);

        // Fires on every prepare, including after playVideo switches videos; a videoId of 0 (the
        // intent default) posts no watch record.
        videoController.setOnStateChangeListener(new CustomListStandardVideoController.PreparedListener() {
            @Override
            public void onPrepared() {
                if (videoId > 0) {
                    presenter.postAddWatchRecord("" + videoId);
                }
            }
        });

        // For seamless play the controller copies the reused player's current states so playback
        // continues; otherwise the URL is set and playback starts from the beginning.
        if (isSeamlessPlay) {
            videoController.setPlayState(playerView.getCurrentPlayState());
            videoController.setPlayerState(playerView.getCurrentPlayerState());
        } else {
            playerView.setUrl(url);
            playerView.start();
        }
    }

    /**
     * Releases playback only when a player was ever built.
     */
    public void releasePlayer() {
        if (playerView != null) {
            playerView.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(FinishEvent event) {
        // Only a FinishEvent with code 2 closes this screen; other codes are ignored.
        if (event.getCode() == 2) {
            Logger.log("video  关闭");
            finish();
        }
    }

    /**
     * The URL must be stored before initPlayer, which passes it to setUrl on the non-seamless
     * path.
     */
    @Override
    public void onVideoDetailsLoaded(VideoDetailsEntity entity) {
        this.url = entity.getVideoUrl();
        stateView.showContent();
        initPlayer();
        initTabs();
    }

    /**
     * Shows the retry state; the retry listener set in initView shows loading again and
     * re-requests the details.
     */
    @Override
    public void showError(String msg) {
        stateView.showRetry();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the three event handlers only run
        // while the activity exists.
        EventBus.getDefault().register(this);
        videoId = getIntent().getIntExtra("videoId", 0);
        url = getIntent().getStringExtra("url");
        boolean noUrl = getIntent().getBooleanExtra("noUrl",false);
        // The retry listener repeats the same loading-and-fetch step so a failed request can be
        // retried as often as needed.
        if(noUrl){
            stateView.showLoading();
            presenter.getVideoDetails(videoId);
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    stateView.showLoading();
                    presenter.getVideoDetails(videoId);
                }
            });
        }else{
            // The immediate path never uses the state view, so it is hidden and the player and
            // tabs are built straight away.
            stateView.setVisibility(View.GONE);
            initPlayer();
            initTabs();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        Logger.log("登录成功");
        // Nothing is refreshed unless the session really reports a logged-in user.
        if (UserSession.getInstance().isLoggedIn()) {
            if (commentFragment != null) {
                commentFragment.refreshComment();
            }
            if (detailsFragment != null) {
                detailsFragment.getVideoDetails(videoId, detailsFragment.isAlbum());
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public VideoDetailsPresenter createPresenter() {
        // Also stores the instance in the presenter field, which initView and the prepare callback
        // use.
        presenter = new VideoDetailsPresenter(this);
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 is the one passed to CommentPublishActivity.startForResult in
        // onViewClicked; on success, comments reload and the pager moves to the second page.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            if (commentFragment != null) {
                commentFragment.refreshComment();
                viewpager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onAlreadyDeleleVideo() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; if it does not consume it and the details fragment
        // has album details open, the press is swallowed instead of closing the screen.
        if (playerView == null || !playerView.onBackPressed()) {
            if (detailsFragment != null && detailsFragment.isOpenAlbumDetails()) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the share click handler through the generated binding
        // class.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Fullscreen is left and portrait restored before the player is released, so the window
        // does not stay in the player's fullscreen orientation.
        super.onDestroy();
        if (playerView != null) {
            if (playerView.isFullScreen()) {
                playerView.stopFullScreen();
            }
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            playerView.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            // Playback pauses whenever the screen leaves the foreground and resumes with it in
            // onResume.
            playerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.resume();
        }
    }

    @OnClick({R.id.linear_share, R.id.tv_to_comment})
    public void onViewClicked(View view) {
        // Both cases return early while the details fragment has no details loaded yet.
        switch (view.getId()) {
            case R.id.tv_to_comment:
                if (detailsFragment.getVideoDetails() == null) {
                    return;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    CommentPublishActivity.startForResult(VideoPlayDetailsActivity.this, 20, detailsFragment.getVideoDetails().getId() + "", 1);
                } else {
                    LoginNavigator.navigateToLogin(this);
                }
                break;
            case R.id.linear_share:
                if (detailsFragment.getVideoDetails() == null) {
                    return;
                }
                // Arguments map into share in this order: share picture to miniProgram, cover to
                // videoSessionPic, mini picture to videoCircleBanner, then the name.
                share(detailsFragment.getVideoDetails().getId() + "", detailsFragment.getVideoDetails().getSharePic(),
                        detailsFragment.getVideoDetails().getVideoCover(),
                        detailsFragment.getVideoDetails().getMiniPic(),
                        detailsFragment.getVideoDetails().getVideoName()
                );
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playRxEvent(AudioPlayEvent playEvent) {
        Logger.log("AudioPlayEvent");
        // Only state 0 has an effect: it pauses video that is playing, and other states are
        // ignored.
        switch (playEvent.getState()) {
            case 0:
                if (playerView != null && playerView.isPlaying()) {
                    playerView.pause();
                }
                break;
        }
    }

    /**
     * Requires initPlayer to have created detailsControlView.
     */
    public void setHaveMoreState(boolean haveMore) {
        detailsControlView.setHaveMore(haveMore);
    }

    /**
     * Shows or hides the bottom bar entirely, without keeping its space.
     */
    public void setBottomVisible(boolean visible) {
        relatBootom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches to another video in the list: it releases the current playback, re-adds the player
     * if the container is empty, starts the new URL, then reloads details, titles, prev/next
     * buttons and comments for the new id.
     */
    public void playVideo(VideoDetailsEntity.VideoListBean entity, boolean haveMore, boolean showLast, boolean showNext) {
        videoId = entity.getId();
        playerView.release();
        if (playerContainer.getChildCount() == 0) {
            Logger.log("playerContainer:" + playerContainer.getChildCount());
            playerContainer.addView(playerView);
        } else {
            Logger.log("playerContainer:" + playerContainer.getChildCount());
        }
        playerView.setUrl(entity.getVideoUrl());
        playerView.start();
        if (detailsFragment != null) {
            detailsFragment.getVideoDetails(entity.getId(), haveMore);
        }
        updateTitleInfo(entity.getVideoName(), entity.getPlayCount(), entity.getVideoCover());
        setHaveMoreState(haveMore);
        // Prev/next visibility is only updated when there are more videos, so a single video keeps
        // whatever the buttons showed before.
        if (haveMore) {
            detailsControlView.setShowLast(showLast);
            detailsControlView.setShowNext(showNext);
        }

        if (commentFragment != null) {
            commentFragment.refreshComment("" + entity.getId());
        }
    }

    /**
     * Sends the same title to both the control bar and the completion view, so they always show
     * the same video.
     */
    public void updateTitleInfo(String videoName, String playNum, String videoCover) {
        detailsControlView.setTitle(videoName);
        completeView.setTitleName(videoName);
        completeView.setPlayNum(playNum);
        completeView.setCover(videoCover);
    }

    public void setPrevNextVisible(boolean visibleLast, boolean visibleNext) {
        detailsControlView.setShowLast(visibleLast);
        detailsControlView.setShowNext(visibleNext);
    }

    /**
     * Builds a share payload of type 2 and shows it in a centred dialog; an empty miniProgram
     * falls back to a fixed default image for the session banner.
     */
    public void share(String id, String miniProgram, String videoSessionPic, String videoCircleBanner, String videoTitle) {
        ShareData shareData = new ShareData();
        shareData.setShareType(2);
        shareData.setShareBanner(videoSessionPic);
        shareData.setVideoSessionBanner(TextUtils.isEmpty(miniProgram)
                ? "https://media.example/image/20221124001.jpg" : miniProgram);
        shareData.setShareMiniProgram(videoCircleBanner);
        shareData.setShareTitle(videoTitle);
        shareData.setId(id);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareData(shareData);
        shareDialog.showAtCenter();
    }
}
