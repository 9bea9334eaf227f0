/*
 * Builds a list-item video control overlay that a ControlWrapper drives through the
 * IControlComponent callbacks. attach must run before any click or callback arrives, because
 * nearly every handler calls into the wrapper. Play-state callbacks decide whether the overlay and
 * the play button show. setProgress copies playback onto the seek bar and the thin bottom bar. The
 * seek-bar touch callbacks share the tracking flag, which pauses periodic updates while the user
 * drags. Full-screen toggling goes through the wrapper and reports the new state to an optional
 * FullScreenListener.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.solranex.tingshu.R;

import xyz.doikki.videoplayer.util.PlayerUtils;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * Playback controls for list videos: seek bar, times, title, play and full-screen buttons.
 */

public class CustomListVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by attach and null until then, yet the click handlers and callbacks below
     * dereference it.
     */
    public ControlWrapper controlWrapper;

    public LinearLayout bottomContainer;

    public LinearLayout backContainer;
    public TextView titleName;
    public LinearLayout titleContainer;



    public TextView totalTimeView;

    public ImageView playButton;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch.
     */
    public boolean tracking;


    public ImageView fullscreenButton;

    public ProgressBar bottomProgress;
    /**
     * When true, the thin bottom progress bar stands in for the full controls whenever they are
     * hidden; when false this class never makes it visible.
     */
    public boolean bottomProgressEnabled = false;

    /**
     * Optional; toggleFullScreen skips it when null.
     */
    public FullScreenListener stateChangeListener;

    public void setOnStateChangeListener(
            FullScreenListener listener) {
        stateChangeListener = listener;
    }

    /**
     * Receives the wrapper's full-screen state as read right after each toggle made through this
     * view.
     */
    public interface FullScreenListener {
        void onFullScreen(boolean isFullScreen);
    }


    public SeekBar seekBar;
    public TextView currTimeView;
    /**
     * All three constructors run the same setup. Each starts hidden, inflates the layout into this
     * view, looks up the child views and hooks clicks and seek callbacks to this object. The
     * overlay stays GONE until play state 3 shows it.
     */
    public CustomListVodControlView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
         fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);

         seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = (TextView) findViewById(R.id.total_time);
         currTimeView = (TextView) findViewById(R.id.curr_time);

        playButton = (ImageView) findViewById(R.id.iv_play);

         backContainer = (LinearLayout) findViewById(R.id.linear_back);
        playButton.setOnClickListener(this);
        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);

         titleContainer = (LinearLayout) findViewById(R.id.linear_title);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        // Only on API 22 and older is the seek bar's height switched to wrap content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back area acts only in full screen, where it toggles full screen off;
                // otherwise taps do nothing.
                if (controlWrapper.isFullScreen()) {
                    toggleFullScreen();
                }
            }
        });
    }

    /**
     * Same setup as the one-argument constructor; a change to one must be repeated in all three.
     */
    public CustomListVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
         fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);

         seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = (TextView) findViewById(R.id.total_time);
         currTimeView = (TextView) findViewById(R.id.curr_time);

        playButton = (ImageView) findViewById(R.id.iv_play);

         backContainer = (LinearLayout) findViewById(R.id.linear_back);
        playButton.setOnClickListener(this);
        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);

         titleContainer = (LinearLayout) findViewById(R.id.linear_title);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlWrapper.isFullScreen()) {
                    toggleFullScreen();
                }
            }
        });
    }

    public CustomListVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
         fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);

         seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = (TextView) findViewById(R.id.total_time);
         currTimeView = (TextView) findViewById(R.id.curr_time);

        playButton = (ImageView) findViewById(R.id.iv_play);

         backContainer = (LinearLayout) findViewById(R.id.linear_back);
        playButton.setOnClickListener(this);
        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);

         titleContainer = (LinearLayout) findViewById(R.id.linear_title);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlWrapper.isFullScreen()) {
                    toggleFullScreen();
                }
            }
        });
    }

    /**
     * Layout inflated by every constructor; it must contain each id looked up there, or
     * findViewById returns null and the listener calls that follow throw.
     */
    public int getLayoutId() {
        return R.layout.video_custom_list_vod_control_view;
    }


    /**
     * Finds the hosting Activity from the context, lets the wrapper switch full screen on it, then
     * reports the wrapper's state after the switch.
     */
    public void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreen(activity);
        if (stateChangeListener != null){
            stateChangeListener.onFullScreen(controlWrapper.isFullScreen());
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLockStateChanged(boolean locked) {
        // Locking hides the controls and unlocking shows them, with no animation because null is
        // passed.
        onVisibilityChanged(!locked, null);
    }

    @Override
    public void onClick(View v) {
        // The full-screen button toggles full screen and the play button toggles play; clicks from
        // other views are ignored.
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {

            controlWrapper.togglePlay();
        }

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each state number picks which of the overlay, play button and bars show; numbers not
        // listed change nothing.
        switch (playState) {
            case -1:
            case 2:
            case 8:
                playButton.setVisibility(VISIBLE);
                setVisibility(GONE);
                break;

            // States 0 and 5 also reset both bars' primary and secondary progress to zero, so no
            // progress from the last playback remains.
            case 0:
            case 5:
                playButton.setVisibility(VISIBLE);
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            // State 1 hides both the play button and the overlay.
            case 1:
                playButton.setVisibility(GONE);
                setVisibility(GONE);
                break;
            case 3:
                playButton.setVisibility(VISIBLE);
                // Selected is set in state 3 and cleared in state 4, while states 6 and 7 copy
                // isPlaying instead.
                playButton.setSelected(true);

                // With the bottom bar enabled, the full controls show if the wrapper currently
                // shows controls, and otherwise only the thin bar. With it disabled, the controls
                // start hidden and nothing else is shown.
                if (bottomProgressEnabled) {
                    if (controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(View.VISIBLE);
                        playButton.setVisibility(VISIBLE);
                        titleContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(View.GONE);
                        titleContainer.setVisibility(GONE);
                        playButton.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    bottomContainer.setVisibility(View.GONE);
                    titleContainer.setVisibility(GONE);
                    playButton.setVisibility(GONE);
                }



                // The overlay itself becomes visible only in state 3.
                setVisibility(VISIBLE);
                // Start the timer that hides the controls again
                controlWrapper.startFadeOut();
                break;
            case 4:
                playButton.setVisibility(VISIBLE);
                playButton.setSelected(false);
                break;
            case 6:
                playButton.setVisibility(GONE);
                // State 6 hides the button but keeps its selected flag in step with isPlaying, so
                // the button has the matching look when state 7 reveals it again.
                playButton.setSelected(controlWrapper.isPlaying());
                break;
            case 7:
                playButton.setVisibility(VISIBLE);
                playButton.setSelected(controlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // State 10 clears the full-screen button, shrinks the title's minimum height and hides the
        // back area, and state 11 does the reverse. Any other state leaves these views alone but
        // still reaches the cutout padding below.
        if (playerState != 10) {
            if (playerState == 11) {
                fullscreenButton.setSelected(true);

                titleName.setMinHeight(
                        (int) getContext().getResources().getDimension(R.dimen.qb_px_56));
                backContainer.setVisibility(View.VISIBLE);
            }
        } else {
            fullscreenButton.setSelected(false);

            titleName.setMinHeight(
                    (int) getContext().getResources().getDimension(R.dimen.qb_px_20));
            backContainer.setVisibility(GONE);
        }

        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Cutout padding is applied on every player-state change, based on the Activity's
        // requested orientation. Portrait clears the padding, landscape pads the left by the
        // cutout height, reverse landscape pads the right, and other orientations keep the current
        // padding. Example: a cutout height of 80 in landscape gives both bottom views a left
        // padding of 80.
        if (activity != null && controlWrapper.hasCutout()) {
            int requestedOrientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0,0,0,0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Dropping updates during a drag keeps the playback position from pulling the thumb back
        // under the user's finger.
        if (tracking) {
            return;
        }
        if (seekBar != null) {
            // A duration of zero or less disables seeking and leaves the bars where they are,
            // which also avoids dividing by zero.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scales the position to the bar's range in floating point, since integer division
                // would give 0 for any position short of the end. Example: position 30000,
                // duration 120000 and max 1000 give 250, and the same value goes to the bottom
                // bar.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            // Buffered percentages of 95 or more fill the secondary bar to its max. Below that the
            // percent is multiplied by ten, so 40 becomes 400, which agrees with the position
            // scaling only when the max is 1000.
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        // Both time labels are written even when the duration is zero.
        if (totalTimeView != null) totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null) currTimeView.setText(PlayerUtils.stringForTime(position));

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only user drags update the time label; programmatic setProgress calls return here.
        if (!fromUser) {
            return;
        }

        long duration = controlWrapper.getDuration();
        // Multiplies in long before dividing, because a duration of 3,600,000 ms times progress
        // 1000 is 3.6 billion, past int range. Example: progress 500 of max 1000 on a 120000 ms
        // video shows 60000 ms.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the fade-out and the periodic progress keeps the controls on screen and the bar
        // still during the drag.
        tracking = true;
        controlWrapper.stopFadeOut();
        controlWrapper.stopProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Same position formula as onProgressChanged, applied once on release to seek the player.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // tracking is cleared and both timers restarted only after the seek has been issued.
        tracking = false;
        controlWrapper.startFadeOut();
        controlWrapper.startProgress();
    }



    public ControlWrapper getmControlWrapper(){
        return this.controlWrapper;
    }

    public void setTitleName(String  name){
        this.titleName.setText(name);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Showing brings back the controls, runs the given animation on each of them when one is
        // passed, and hides the thin bar if it is enabled.
        if (isVisible) {
            bottomContainer.setVisibility(View.VISIBLE);
            playButton.setVisibility(VISIBLE);
            titleContainer.setVisibility(VISIBLE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                playButton.startAnimation(anim);
                titleContainer.startAnimation(anim);
            }
            if (bottomProgressEnabled) bottomProgress.setVisibility(GONE);
        } else {
            // Hiding does the reverse. If the thin bar is enabled, it takes the controls' place
            // with its own 300 ms fade-in from transparent, regardless of anim.
            bottomContainer.setVisibility(View.GONE);
            playButton.setVisibility(GONE);
            titleContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                playButton.startAnimation(anim);
                titleContainer.startAnimation(anim);
            }
            if (bottomProgressEnabled) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }


}
