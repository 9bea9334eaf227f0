/*
 * Spins its image without stopping, one full turn every 10 seconds at a linear rate, using an
 * ObjectAnimator on rotation. A three-value state field makes the first start call start() and
 * later starts call resume(), and it stops only a running animation. All of this runs only on
 * KitKat and later. Below that the animator is never created and every call does nothing.
 */
package com.solranex.tingshu.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
    public ObjectAnimator rotateAnimator;
    public int animState;

    public RotateImageView(Context context) {
        super(context);
        initAnimator();
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAnimator();
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    public final void initAnimator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // New animators begin in the FIRST state, so the first resumeRotation() calls start()
            // rather than resume().
            animState = STATE_FIRST;
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f);
            rotateAnimator.setDuration(10000);
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
    }

    public void pauseRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pausing happens only from RUNNING, so repeated stop calls, or a stop before the
            // first start, change nothing.
            if (animState == STATE_RUNNING) {
                if (null != rotateAnimator) {
                    rotateAnimator.pause();
                    animState = STATE_PAUSE;
                }
            }
        }
    }

    public void resumeRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (animState == STATE_FIRST) {
                if (null != rotateAnimator) {
                    rotateAnimator.start();
                    animState = STATE_RUNNING;
                    return;
                }
            }

            // A paused animator continues from the angle it stopped at instead of restarting from
            // 0.
            if (animState == STATE_PAUSE) {
                if (null != rotateAnimator) {
                    rotateAnimator.resume();
                    animState = STATE_RUNNING;
                }
            }
        }
    }

    /**
     * These values only need to be distinct; they mark first use, paused and running.
     */
    private final static int STATE_FIRST = 3;
    private final static int STATE_PAUSE = 2;
    private final static int STATE_RUNNING = 1;

    /**
     * startRotate() and stopRotate() are plain aliases for resumeRotation() and pauseRotation().
     */
    public void startRotate() {
        resumeRotation();
    }

    public void stopRotate() {
        pauseRotation();
    }
}
