/*
 * Draws the play, seek, title and previous/next overlay for a video player and keeps it in step
 * with the player it is attached to. The controller pushes play-state codes, player-state codes,
 * progress ticks and show/hide requests into the IControlComponent callbacks, and each callback
 * changes which child views are visible. User taps and seek-bar drags go the other way, into the
 * ControlWrapper, and back, last, next and fullscreen exits are reported to an optional
 * OnStateChangeListener. The flags fullShow, haveMore, showNext and showLast decide together
 * whether the navigation buttons may show. attach must run before any player event or click
 * reaches the view, because most paths use player with no null check.
 */
package com.solranex.tingshu.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solranex.tingshu.R;

import xyz.doikki.videoplayer.util.PlayerUtils;
import xyz.doikki.videoplayer.controller.IControlComponent;
import unnamed.Logger;
import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * 点播底部控制栏
 * 可直接使用，也可继承该类，并重写{@link #getLayoutId()}实现自定义
 */
public class CustomDetailsVodControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by attach; it stays null until then, and only setShowNext and setShowLast check for
     * that.
     */
    public ControlWrapper player;

    /**
     * Optional; every call on it is null-checked, so no listener just means back, last, next and
     * fullscreen-exit clicks go unreported.
     */
    public OnStateChangeListener stateChangeListener;
    /**
     * fullShow allows the previous/next buttons in fullscreen; haveMore must also be true for them
     * to show at all; showNext and showLast then pick each button on its own.
     */
    public boolean fullShow;
    public boolean haveMore;
    public boolean showNext;
    public boolean showLast;
    public boolean useBottomProgress = false;

    public CustomDetailsVodControlView(Context context) {
        super(context);
        init();
    }

    public CustomDetailsVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDetailsVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Subclasses may return another layout, but it must still hold every id looked up in init, or
     * findViewById returns null and the first setOnClickListener throws.
     */
    public int getLayoutId() {
        return R.layout.video_custom_details_list_vod_control_view;
    }

    public ImageView fullscreenButton;
    public LinearLayout bottomContainer;
    public SeekBar seekBar;
    public TextView totalTime;
    public TextView currTime;


    public View topBg;
    public ImageView playButton;
    public ProgressBar bottomProgress;
    public LinearLayout backLayout;
    public TextView titleName;
    public LinearLayout lastLayout;
    public LinearLayout nextLayout;
    public RelativeLayout playContainer;
    public RelativeLayout titleContainer;

    /**
     * Inflates the layout into this view, binds the children and wires their clicks; the whole
     * control starts GONE until a play state or show request makes it visible.
     */
    private void init() {
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTime = findViewById(R.id.total_time);
        currTime = findViewById(R.id.curr_time);

        topBg = findViewById(R.id.view_top_bg);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        backLayout = findViewById(R.id.linear_back);
        lastLayout = findViewById(R.id.linear_last);
        nextLayout = findViewById(R.id.linear_next);
        titleName = findViewById(R.id.tv_title_name);
        playContainer = findViewById(R.id.relat_play);
        titleContainer = findViewById(R.id.relat_title);

        // On API level 22 and lower the seek bar's height is switched to wrap_content.
        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves fullscreen when the player is fullscreen; otherwise it goes to the
                // listener. This assumes a player was attached.
                if (player.isFullScreen()) {
                    exitFullScreen();
                } else {
                    if (stateChangeListener != null)
                        stateChangeListener.onBackClick();
                }
            }
        });
        lastLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateChangeListener != null)
                    stateChangeListener.onLastClick();
            }
        });
        nextLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateChangeListener != null)
                    stateChangeListener.onNextClick();
            }
        });
        // Runs while haveMore is still false, so both navigation buttons start GONE.
        setHaveMore(haveMore);
    }

    /**
     * True while the user drags the seek bar, from onStartTrackingTouch to onStopTrackingTouch.
     */
    public boolean seeking;

    /**
     * 更新进度，包括进度条进度，展示的当前播放位置时长，总时长等
     */
    @Override
    public void setProgress(int duration, int currPosition) {
        // Skips periodic updates during a drag so they don't pull the thumb and time label away
        // from the user's finger.
        if (seeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Maps position to bar units in floating point; e.g. 30000 of 120000 ms with a max
                // of 1000 gives 250. Unknown or zero duration leaves the bar disabled instead of
                // dividing by zero.
                int pos = (int) (1.0 * currPosition / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = player.getBufferedPercentage();
            // At 95 percent or more both bars show full secondary progress; below that the value
            // is percent times ten, e.g. 40 percent sets 400.
            if (percent >= 95) { //缓冲接近完成时直接显示满
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTime != null) totalTime.setText(PlayerUtils.stringForTime(duration));
        if (currTime != null) currTime.setText(PlayerUtils.stringForTime(currPosition));
    }

    /**
     * 播放状态发生变化
     */
    @Override
    public void onPlayStateChanged(int playState) {
        Logger.log(playState + "----");
        // Each case sets the play button, the previous/next buttons and whether this view shows;
        // the numeric codes come from the player and are handled as listed.
        switch (playState) {
            case -1:
            case 2:
            case 8:
                playButton.setVisibility(View.VISIBLE);
                updateNavigationVisibility();
                setVisibility(GONE);
                break;
            // Code 3 marks the play button selected and shows the control. With useBottomProgress,
            // the full panels show only while the controller is showing, and otherwise only the
            // thin bottom bar shows; without it the panels are hidden.
            case 3:
                playButton.setVisibility(View.VISIBLE);
                updateNavigationVisibility();
                playButton.setSelected(true);
                if (useBottomProgress) {
                    if (player.isShowing()) {
                        bottomProgress.setVisibility(View.GONE);
                        bottomContainer.setVisibility(View.VISIBLE);
                        playContainer.setVisibility(View.VISIBLE);
                        titleContainer.setVisibility(View.VISIBLE);
                    } else {
                        bottomContainer.setVisibility(View.GONE);
                        titleContainer.setVisibility(View.GONE);
                        playContainer.setVisibility(View.GONE);
                        bottomProgress.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomContainer.setVisibility(View.GONE);
                    titleContainer.setVisibility(View.GONE);
                    playContainer.setVisibility(View.GONE);
                }
                setVisibility(VISIBLE);
                // Restarts the controller's periodic progress updates, which feed setProgress.
                player.startProgress();
                break;
            case 4:
                playButton.setVisibility(View.VISIBLE);
                updateNavigationVisibility();
                playButton.setSelected(false);
                break;
            // Codes 6 and 1 hide the play button and both navigation buttons at once, ignoring the
            // navigation flags.
            case 6:
                playButton.setVisibility(View.GONE);
                nextLayout.setVisibility(View.GONE);
                lastLayout.setVisibility(View.GONE);
                playButton.setSelected(player.isPlaying());
                break;
            case 7:
                playButton.setVisibility(View.VISIBLE);
                updateNavigationVisibility();
                playButton.setSelected(player.isPlaying());
                break;
            case 1:
                playButton.setVisibility(GONE);
                nextLayout.setVisibility(View.GONE);
                lastLayout.setVisibility(View.GONE);
                setVisibility(GONE);
                break;
            // Codes 0 and 5 reset both bars to zero so a new playback does not start with the old
            // progress showing.
            case 0:
            case 5:
                playButton.setVisibility(View.VISIBLE);
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            default:
                break;
        }
    }

    /**
     * 播放器状态发生变化
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        // Code 11 selects the fullscreen button, uses the taller title height and shows navigation
        // only with fullShow and haveMore. Code 10 does the reverse, and there it only touches
        // navigation when haveMore is true.
        switch (playerState) {
            case 10:
                fullscreenButton.setSelected(false);
                titleName.setMinHeight((int) getContext().getResources().getDimension(R.dimen.qb_px_39));
                if (haveMore) {
                    nextLayout.setVisibility(showNext ? View.VISIBLE : View.GONE);
                    lastLayout.setVisibility(showLast ? View.VISIBLE : View.GONE);
                }
                break;
            case 11:
                fullscreenButton.setSelected(true);
                titleName.setMinHeight((int) (getContext().getResources().getDimension(R.dimen.qb_px_56)));
                if (fullShow && haveMore) {
                    nextLayout.setVisibility(showNext ? View.VISIBLE : View.GONE);
                    lastLayout.setVisibility(showLast ? View.VISIBLE : View.GONE);
                } else {
                    nextLayout.setVisibility(View.GONE);
                    lastLayout.setVisibility(View.GONE);
                }
                break;
        }

        // Runs for every player state. When the screen has a cutout, the bottom bar and thin
        // progress bar are padded on the cutout side.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && player.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = player.getCutoutHeight();
            // Portrait clears the padding, landscape pads the left and reverse landscape pads the
            // right by the cutout height. Any other requested orientation leaves the padding as it
            // was.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void attach(ControlWrapper player) {
        this.player = player;
    }

    /**
     * 全屏按钮与播放暂停按钮点击
     */
    @Override
    public void onClick(View v) {
        // The fullscreen button always toggles through exitFullScreen and notifies the listener,
        // whatever the current mode.
        int i = v.getId();
        if (i == R.id.fullscreen) {
            exitFullScreen();
        } else if (i == R.id.iv_play) {
            Logger.log("iv_play");
            player.togglePlay();
        }
    }
    public interface OnStateChangeListener {

        void onBackClick();
        void onNextClick();
        void onLastClick();
        void onExitFullScreen();
    }
    /**
     * 全屏切换
     */
    public final void exitFullScreen() {
        // Passes the Activity found from this view's context to the player's fullscreen toggle,
        // then reports onExitFullScreen to the listener.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        player.toggleFullScreen(activity);
        if (stateChangeListener != null) {
            stateChangeListener.onExitFullScreen();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the time label, and no seek happens until the finger
        // lifts. E.g. a 120000 ms video at progress 500 of 1000 shows 60000 ms.
        if (!fromUser) return;

        long duration = player.getDuration();
        // Multiplies in long before dividing so long durations keep their precision.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTime != null) currTime.setText(PlayerUtils.stringForTime((int) newPosition));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress ticks and auto-hide while dragging; onStopTrackingTouch restarts both
        // after seeking.
        seeking = true;
        player.stopProgress();
        player.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the final thumb position to milliseconds the same way onProgressChanged does,
        // then seeks before clearing seeking and restarting ticks.
        long duration = player.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        player.seekTo((int) newPosition);
        seeking = false;
        player.startProgress();
        player.startFadeOut();

    }


    @Override
    public void onLockStateChanged(boolean hide) {
        // A lock hides or shows the panels with no animation by reusing the visibility path.
        onVisibilityChanged(!hide, null);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
        if (isVisible) {
            // Makes the whole control visible first, because a play state may have set it GONE and
            // its child panels would not show otherwise.
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
            }
            bottomContainer.setVisibility(VISIBLE);
            playContainer.setVisibility(View.VISIBLE);
            titleContainer.setVisibility((View.VISIBLE));
            if (animation != null) {
                bottomContainer.startAnimation(animation);
                playContainer.startAnimation(animation);
                titleContainer.startAnimation(animation);
            }
            // With useBottomProgress the thin bar takes the panels' place: it hides when they
            // show, and fades in over 300 ms when they hide.
            if (useBottomProgress) bottomProgress.setVisibility(GONE);
        } else {
            bottomContainer.setVisibility(GONE);
            playContainer.setVisibility(View.GONE);
            titleContainer.setVisibility((View.GONE));
            if (animation != null) {
                bottomContainer.startAnimation(animation);
                playContainer.startAnimation(animation);
                titleContainer.startAnimation(animation);
            }
            if (useBottomProgress) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
                animation1.setDuration(300);
                bottomProgress.startAnimation(animation1);
            }

        }
    }

    @Override
    public View getView() {
        return this;
    }


    /**
     * 设置全屏时是否显示上一个/下一个按钮
     */
    public void setFullShow(boolean fullShow) {
        this.fullShow = fullShow;
    }

    /**
     * Applies the flag at once: with haveMore true, showLast and showNext pick each button; with
     * it false, both are hidden. Unlike the showNext and showLast setters, this does not check
     * fullscreen or fullShow.
     */
    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
        if (this.haveMore) {
            lastLayout.setVisibility(showLast ? View.VISIBLE : View.GONE);
            nextLayout.setVisibility( showNext ? View.VISIBLE : View.GONE);
        } else {
            lastLayout.setVisibility(View.GONE);
            nextLayout.setVisibility(View.GONE);
        }
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
        // Same rule as updateNavigationVisibility, but with no player yet attached it counts as
        // not fullscreen.
        boolean allowed = haveMore && (fullShow || player == null || !player.isFullScreen());
        nextLayout.setVisibility(showNext && allowed ? View.VISIBLE : View.GONE);
    }

    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
        boolean allowed = haveMore && (fullShow || player == null || !player.isFullScreen());
        lastLayout.setVisibility(showLast && allowed ? View.VISIBLE : View.GONE);
    }

    /**
     * Setting a title also reveals the top background behind it.
     */
    public void setTitle(String title) {
        titleName.setText(title);
        topBg.setVisibility(VISIBLE);
    }

    public void updateNavigationVisibility() {
        // Called from the play-state handler. In fullscreen, navigation needs both fullShow and
        // haveMore; outside it, haveMore alone, and with haveMore false the current visibility is
        // left as is.
        if (player.isFullScreen()) {
            // 全屏
            if (fullShow && haveMore) {
                nextLayout.setVisibility(showNext ? View.VISIBLE : View.GONE);
                lastLayout.setVisibility(showLast ? View.VISIBLE : View.GONE);
            } else {
                nextLayout.setVisibility(View.GONE);
                lastLayout.setVisibility(View.GONE);
            }
        } else {
            // 非全屏
            if (haveMore) {
                nextLayout.setVisibility(showNext ? View.VISIBLE : View.GONE);
                lastLayout.setVisibility(showLast ? View.VISIBLE : View.GONE);
            }
        }
    }


    public void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }
}
