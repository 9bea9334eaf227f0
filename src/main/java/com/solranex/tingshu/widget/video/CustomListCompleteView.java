/*
 * Overlay shown over a list item's video once playback ends, with replay, a back control, a cover
 * image, a title and a play count. It stays hidden until the attached ControlWrapper reports play
 * state 5, then shows and raises itself; any other play state hides it again. Replay goes ahead on
 * Wi-Fi, or on mobile data once VideoViewManager allows it; otherwise a warning layer appears.
 * That layer's button records consent in UserSession and VideoViewManager, then replays. The back
 * control leaves full screen (forcing portrait) or finishes the host activity. attach must run
 * before any click or state callback, because those read controller.
 */
package com.solranex.tingshu.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.manager.ImageLoaderManager;

import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.PlayerUtils;
import xyz.doikki.videoplayer.controller.IControlComponent;
import unnamed.NetworkUtils;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import unnamed.UserSession;

/**
 * 播放完成界面
 */
public class CustomListCompleteView extends FrameLayout implements IControlComponent {

    /**
     * Title text set through setTitleName; its minimum height switches between two dimensions in
     * onPlayerStateChanged.
     */
    public TextView titleView;
    /**
     * Cover image filled by setCover.
     */
    public ImageView thumbView;
    /**
     * Label for the play count; shown or hidden together with playNumView by setPlayNum.
     */
    public TextView playNumTitleView;
    public TextView playNumView;
    /**
     * Back control; its visibility is set both at playback end and on player states 10 and 11.
     */
    public LinearLayout backLayout;

    /**
     * Mobile-data warning layer. The replay handler shows it and raises it above the other
     * children; its own button hides it again.
     */
    public FrameLayout netWarningLayout;

    /**
     * Set only by attach. The click handlers and both state callbacks read it without a null
     * check, so attach must come before any of them.
     */
    public ControlWrapper controller;
    /**
     * Only the boolean constructor sets this to true. When true, the back control stays visible
     * outside full screen, both at playback end and on player state 10.
     */
    public boolean showBackButton = false; //显示返回按钮


    /**
     * All four constructors run the same steps: start hidden, inflate the completion layout into
     * this view, look up the children and wire three click handlers. A change to one constructor
     * must be copied to the other three, or views built through different paths will behave
     * differently.
     */
    public CustomListCompleteView(Context context) {
        super(context);
        // Hidden until onPlayStateChanged receives 5.
        setVisibility(GONE);
        // With attachToRoot set to true, this FrameLayout becomes the parent of the inflated
        // views, so the findViewById calls below find them among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_complete_view, this, true);
        LinearLayout llTitle = findViewById(R.id.linear_title);
        backLayout =  (LinearLayout) findViewById(R.id.linear_back);
        titleView =  (TextView) findViewById(R.id.tv_title_name);
        netWarningLayout = findViewById(R.id.net_warning_layout);

        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        playNumTitleView =  (TextView) findViewById(R.id.tv_play_num_title);
        thumbView = (ImageView) findViewById(R.id.thumb);

        // Replay goes ahead when Wi-Fi is connected or mobile playback is already allowed.
        // Otherwise the warning is shown, and bringToFront puts it above the cover so that its
        // button can take the tap.
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (NetworkUtils.isWifiConnected(getContext()) || VideoViewManager.instance().playOnMobileNetwork()) {
                    controller.replay(true);
                } else {
                    netWarningLayout.setVisibility(View.VISIBLE);
                    netWarningLayout.bringToFront();
                }
            }
        });

        // Consent button. It hides the warning and stores the choice in both UserSession and
        // VideoViewManager, then replays. Because the manager flag is now set, later replay taps
        // pass the check above without showing the warning.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.replay(true);
            }
        });

        // In full screen this requests portrait orientation, then leaves full screen. Outside full
        // screen it finishes the host activity. Both paths do nothing when no activity can be
        // found from the context, or when that activity is already finishing.
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    }
                } else {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });

        // A clickable view consumes the touches it receives, so taps on the overlay don't fall
        // through to the views under it.
        setClickable(true);
    }

    /**
     * Used when inflated from XML. It repeats the one-argument constructor's steps, and
     * showBackButton keeps its default of false.
     */
    public CustomListCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_complete_view, this, true);
        LinearLayout llTitle = findViewById(R.id.linear_title);
        backLayout =  (LinearLayout) findViewById(R.id.linear_back);
        titleView =  (TextView) findViewById(R.id.tv_title_name);
        netWarningLayout = findViewById(R.id.net_warning_layout);

        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        playNumTitleView =  (TextView) findViewById(R.id.tv_play_num_title);
        thumbView = (ImageView) findViewById(R.id.thumb);

        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (NetworkUtils.isWifiConnected(getContext()) || VideoViewManager.instance().playOnMobileNetwork()) {
                    controller.replay(true);
                } else {
                    netWarningLayout.setVisibility(View.VISIBLE);
                    netWarningLayout.bringToFront();
                }
            }
        });

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.replay(true);
            }
        });

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    }
                } else {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
        setClickable(true);
    }

    /**
     * Same steps as the one-argument constructor, plus the back-button flag.
     */
    public CustomListCompleteView(Context context, boolean showBackButton) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_complete_view, this, true);
        LinearLayout llTitle = findViewById(R.id.linear_title);
        backLayout =  (LinearLayout) findViewById(R.id.linear_back);
        titleView =  (TextView) findViewById(R.id.tv_title_name);
        netWarningLayout = findViewById(R.id.net_warning_layout);

        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        playNumTitleView =  (TextView) findViewById(R.id.tv_play_num_title);
        thumbView = (ImageView) findViewById(R.id.thumb);

        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (NetworkUtils.isWifiConnected(getContext()) || VideoViewManager.instance().playOnMobileNetwork()) {
                    controller.replay(true);
                } else {
                    netWarningLayout.setVisibility(View.VISIBLE);
                    netWarningLayout.bringToFront();
                }
            }
        });

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.replay(true);
            }
        });

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    }
                } else {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
        setClickable(true);
        // Assigning this last is fine, because the flag is read only in later callbacks and never
        // during construction.
        this.showBackButton = showBackButton;
    }

    /**
     * Style-aware variant with the same steps, and showBackButton stays false.
     */
    public CustomListCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_complete_view, this, true);
        LinearLayout llTitle = findViewById(R.id.linear_title);
        backLayout =  (LinearLayout) findViewById(R.id.linear_back);
        titleView =  (TextView) findViewById(R.id.tv_title_name);
        netWarningLayout = findViewById(R.id.net_warning_layout);

        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        playNumTitleView =  (TextView) findViewById(R.id.tv_play_num_title);
        thumbView = (ImageView) findViewById(R.id.thumb);

        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (NetworkUtils.isWifiConnected(getContext()) || VideoViewManager.instance().playOnMobileNetwork()) {
                    controller.replay(true);
                } else {
                    netWarningLayout.setVisibility(View.VISIBLE);
                    netWarningLayout.bringToFront();
                }
            }
        });

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.replay(true);
            }
        });

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    }
                } else {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controller) {
        // Keeps the wrapper that the click handlers and callbacks use for replay, the full-screen
        // checks and leaving full screen.
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Example: a list item that is not in full screen and was built with showBackButton false
        // reaches state 5. The overlay then shows without a back control, while the same item in
        // full screen would show one. bringToFront keeps the overlay above sibling components
        // added earlier.
        if (playState == 5) {//播放结束
            setVisibility(VISIBLE);
            backLayout.setVisibility((controller.isFullScreen() || showBackButton) ? VISIBLE : GONE);
            bringToFront();
        } else {
            // Every state other than 5 hides the overlay, so replaying removes it as soon as the
            // next state arrives.
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // State 11 always shows the back control with the taller title height. Under state 10 the
        // back control and taller height depend on showBackButton; if it is false, the back
        // control hides and the shorter height is used. Other states leave both as they are.
        if (playerState == 11) {
            backLayout.setVisibility(View.VISIBLE);
            // getDimension returns pixels as a float, and the cast drops the fraction, so 56.7
            // becomes 56.
            titleView.setMinHeight((int) getContext().getResources().getDimension(R.dimen.qb_px_56));
        } else if (playerState == 10) {
            if(showBackButton) {
                backLayout.setVisibility(VISIBLE);
                titleView.setMinHeight((int) getContext().getResources().getDimension(R.dimen.qb_px_56));
            } else {
                backLayout.setVisibility(GONE);
                titleView.setMinHeight((int) getContext().getResources().getDimension(R.dimen.qb_px_39));
            }
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (null == activity) {
            return;
        }
        if (controller.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            controller.getCutoutHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        }
    }

    /**
     * titleView comes from findViewById in every constructor, so the check only matters if the
     * layout lacks that id.
     */
    public void setTitleName(String titleName) {
        if(titleView != null) {
            titleView.setText(titleName);
        }
    }

    public void setCover(String coverUrl) {
        // The URL and target view are handed to ImageLoaderManager together with this view's
        // context.
        ImageLoaderManager.loadImage(getContext(), coverUrl, thumbView);
    }

    /**
     * A null or empty count hides both the label and the value. For example, "" hides both, while
     * "1200" shows both and sets the value text to 1200. The text is only written in the non-empty
     * branch, so a hidden value keeps its old text.
     */
    public void setPlayNum(String playNum) {
        if(TextUtils.isEmpty(playNum)){
            playNumTitleView.setVisibility(GONE);
            playNumView.setVisibility(GONE);
        } else {
            playNumTitleView.setVisibility(VISIBLE);
            playNumView.setVisibility(VISIBLE);
            playNumView.setText(playNum);
        }
    }

    @Override
    public void setProgress(int videoWidth, int videoHeight) {

    }

    @Override
    public void onVisibilityChanged(boolean isShow, Animation animation) {

    }

    @Override
    public void onLockStateChanged(boolean locked) {

    }

    @Override
    public View getView() {
        return this;
    }
}
