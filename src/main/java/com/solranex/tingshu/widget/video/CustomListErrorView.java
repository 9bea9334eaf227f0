/*
 * Overlay shown when playback fails, with one button that hides it and asks the controller to
 * replay. It shows and raises itself on play state -1, hides on state 0, and keeps its current
 * visibility for every other state. Touch dispatch stops the parent from intercepting a touch
 * until the finger moves past the touch slop. Taps therefore reach the button, while drags go back
 * to the parent.
 */
package com.solranex.tingshu.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.solranex.tingshu.R;

import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * 播放错误界面
 */
public class CustomListErrorView extends LinearLayout implements IControlComponent {
    /**
     * Set by attach and read by the retry button, so attach must run before the button is tapped.
     */
    public ControlWrapper controller;

    /**
     * X of the last ACTION_DOWN in this view's coordinates; ACTION_MOVE measures against it.
     */
    public float touchDownX;

    public float touchDownY;

    /**
     * Delegates to the two-argument constructor, which does the hiding, inflation and button
     * wiring.
     */
    public CustomListErrorView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On down, the parent is asked not to intercept. Once movement on either axis passes the
        // touch slop, interception is allowed again. For example, with a slop of 8 px a 3 px move
        // keeps the block and a 10 px move releases it. Every event still goes on to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = Math.abs(ev.getX() - touchDownX);
                float disY = Math.abs(ev.getY() - touchDownY);
                if (disX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || disY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {//判定为拖动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public CustomListErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_error_view, this, true);

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay hides itself before calling replay, so it no longer covers the
                // restarted video.
                CustomListErrorView.this.setVisibility(GONE);
                controller.replay(false);
            }
        });
        // Consumes taps so they don't reach the player views under the overlay.
        setClickable(true);
    }

    /**
     * Same setup as the two-argument constructor.
     */
    public CustomListErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_error_view, this, true);

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomListErrorView.this.setVisibility(GONE);
                controller.replay(false);
            }
        });
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == -1) {
            // Raised before it is shown, so it appears above the other components at once.
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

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
