/*
 * Player controller for list items, built on GestureVideoController with the standard controller
 * layout. It shows and hides its own loading spinner from play states, and calls an optional
 * PreparedListener on state 2. Back presses are blocked while locked, and leave full screen when
 * in full screen. List item prepare views can be added to the controller as components or removed
 * from it.
 */
package com.solranex.tingshu.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solranex.tingshu.R;

import xyz.doikki.videoplayer.util.PlayerUtils;

import xyz.doikki.videoplayer.controller.GestureVideoController;

public class CustomListStandardVideoController extends GestureVideoController
        implements View.OnClickListener {

    /**
     * Assigned in initView and read on each handled play state.
     */
    public ProgressBar loadingView;
    /**
     * Optional; when null, state 2 notifies nobody.
     */
    public PreparedListener preparedListener;

    public CustomListStandardVideoController(Context context) {
        // The shorter constructors chain to the three-argument one, so all setup lives in the
        // superclass and initView.
        this(context, null);
    }

    public CustomListStandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListStandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_controller;
    }

    @Override
    public void initView() {
        // The base class's own view setup runs before the spinner lookup.
        super.initView();
        loadingView = findViewById(R.id.loading);
    }

    @Override
    public void onVisibilityChanged(boolean isShow, Animation anim) {
        mControlWrapper.isFullScreen();
    }

    @Override
    public void onLockStateChanged(boolean locked) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // The base handling runs first. State 10 resets this controller to fill its parent, and
        // state 11 hides the controls.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case 10:
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
            case 11:
                hide();
                break;
        }
        if (mActivity != null && hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            PlayerUtils.dp2px(getContext(), 24.0F);
            getCutoutHeight();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // After the base handling, the spinner shows for 1 and 6 and hides for the other listed
        // states. States with no case leave it unchanged.
        super.onPlayStateChanged(playState);

        switch (playState) {
            case 0:
                loadingView.setVisibility(GONE);
                break;
            case 1:
                loadingView.setVisibility(VISIBLE);
                break;
            case 2:
                // The listener runs before the spinner hides, and only if one has been set.
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                loadingView.setVisibility(GONE);
                break;
            case 3:
                loadingView.setVisibility(GONE);
                break;
            case 4:
                loadingView.setVisibility(GONE);
                break;
            case 6:
                loadingView.setVisibility(VISIBLE);
                break;
            case 7:
                loadingView.setVisibility(GONE);
                break;
            case -1:
                loadingView.setVisibility(GONE);
                break;
            case 5:
                loadingView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // While locked, the controls are shown again with a tip and the press is consumed. In full
        // screen, stopFullScreen's result is returned. Otherwise the base class decides.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }

        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
         // Only the lock control is handled; clicks from any other view are ignored.
         if (v.getId() == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
    }

    public interface PreparedListener {
        void onPrepared();
    }

    /**
     * Adds no methods, so any instance can be passed to setOnStateChangeListener.
     */
    public interface OnStateChangeListener extends PreparedListener {
    }

    /**
     * Replaces any earlier listener; passing null stops the notification.
     */
    public void setOnStateChangeListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /** Adds a list item's prepare view as a component that follows the player (dissociated: not in this view). */
    public void showPrepareView(CustomListPrepareView prepareView, boolean isDissociate) {
        addControlComponent(prepareView, isDissociate);
    }

    /** Detaches a list item's prepare view from the player; it keeps the look it has now. */
    public void setPrepareView(CustomListPrepareView prepareView) {
        removeControlComponent(prepareView);
    }
}
