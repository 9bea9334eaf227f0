/*
 * Frame layout that wraps an activity's content and lets a rightward drag slide that content off
 * the screen. onInterceptTouchEvent decides when a move becomes a swipe, onTouchEvent shifts the
 * content with setTranslationX and reports progress, and on release settle animates it either to
 * full width or back to zero. Listeners are told of the drag start, every percentage, the first
 * crossing of the 30% threshold, settling progress and completion. Each notification loop runs
 * over a copy of the list, so a listener may add or remove listeners while it is being called.
 */
package com.solranex.tingshu.widget.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 右滑关闭页面。包住 Activity 的内容，向右拖过阈值（或快速甩动）后内容滑出并通知 SwipeListener.onSwipeBackComplete。
 * setSwipeMode(SWIPE_MODE_FULL) 时整屏都可以拖，SWIPE_MODE_EDGE 时只能从左边缘开始。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * EDGE_LEFT is a bit flag tested with & in canStart; the STATE values are passed to
     * onScrollStateChange.
     */
    public static final int EDGE_LEFT = 1;
    public static final int SWIPE_MODE_EDGE = 0;
    public static final int SWIPE_MODE_FULL = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Fraction of the layout width the content must pass, both for onScrollOverThreshold and for
     * finishing on release.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    /**
     * Width in pixels of the left strip where an edge-mode swipe may start: 20dp times the
     * density, e.g. 60px at density 3.
     */
    private final float edgeSize;
    /**
     * The view that gets translated; set by attachToActivity, or taken as the first child on the
     * first intercepted event.
     */
    private View contentView;
    private int swipeMode = SWIPE_MODE_EDGE;
    private int edgeFlags = EDGE_LEFT;
    private boolean enable = true;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Makes onScrollOverThreshold fire only once per drag; startDrag resets it.
     */
    private boolean overThreshold;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = 20 * getResources().getDisplayMetrics().density;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        // Must run after the activity has set its content: the decor's first child is moved under
        // this layout, and this layout then takes its place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    private boolean canStart(float x) {
        // In edge mode at density 3, a touch down at x 45px can start a swipe but one at 80px
        // cannot; full mode ignores x.
        return enable && (edgeFlags & EDGE_LEFT) != 0 && (swipeMode == SWIPE_MODE_FULL || x <= edgeSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Handles a layout built from XML with the content as its child rather than through
        // attachToActivity.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each new gesture clears the dragging flag left over from the previous one.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Intercepts only a rightward move past the touch slop that is more than twice the
                // vertical move; with slop 24, dx 30 and dy 10 intercepts, while dx 30 and dy 20
                // leaves the event to the child.
                if (canStart(downX) && dx > touchSlop && dx > Math.abs(dy) * 2) {
                    startDrag();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag() {
        dragging = true;
        overThreshold = false;
        // Listeners hear onEdgeTouch and then a DRAGGING state at 0% before any movement is
        // applied.
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onEdgeTouch(EDGE_LEFT);
            l.onScrollStateChange(STATE_DRAGGING, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        // The tracker is created lazily and gets every event, so the release velocity covers the
        // whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claims the gesture only when a swipe could start from this down position;
                // otherwise the rest of the gesture is not delivered here.
                return canStart(downX);
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Only the slop is checked here, without the vertical ratio used when
                    // intercepting; moves before that point are consumed with no effect.
                    if (canStart(downX) && event.getX() - downX > touchSlop) {
                        startDrag();
                    } else {
                        return true;
                    }
                }
                // Clamped at 0 so the content never moves left of where it rests.
                float left = Math.max(0, event.getX() - downX);
                contentView.setTranslationX(left);
                // The width is floored at 1 to avoid dividing by zero; e.g. 324px on a 1080px
                // layout is 0.3.
                float percent = left / Math.max(1, getWidth());
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onScrollStateChange(STATE_DRAGGING, percent);
                }
                if (!overThreshold && percent >= SCROLL_THRESHOLD) {
                    overThreshold = true;
                    for (SwipeListener l : new ArrayList<>(listeners)) {
                        l.onScrollOverThreshold();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second; the tracker is then recycled and cleared
                // so the next gesture gets a new one.
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    float tx = contentView.getTranslationX();
                    // Finishes when 30% or more of the width is covered or the fling is faster
                    // than 1000px/s; on 1080px, 200px at 1500px/s finishes, while 200px at 800px/s
                    // springs back to 0.
                    boolean finish = tx / Math.max(1, getWidth()) >= SCROLL_THRESHOLD || vx > 1000;
                    settle(finish ? getWidth() : 0, finish);
                }
                return true;
            default:
                return true;
        }
    }

    private void settle(float target, final boolean finish) {
        // Animates from the current offset over 200ms and reports SETTLING as offset over width,
        // e.g. 540px of 1080px is 0.5.
        ValueAnimator animator = ValueAnimator.ofFloat(contentView.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            contentView.setTranslationX(value);
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onScrollStateChange(STATE_SETTLING, value / Math.max(1, getWidth()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    // IDLE is sent with 1 or 0 to each listener, followed by onSwipeBackComplete
                    // only when the content slid out.
                    l.onScrollStateChange(STATE_IDLE, finish ? 1f : 0f);
                    if (finish) {
                        l.onSwipeBackComplete();
                    }
                }
            }
        });
        animator.start();
    }

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();

        void onSwipeBackComplete();
    }
}
