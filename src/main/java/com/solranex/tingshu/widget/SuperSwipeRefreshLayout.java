/*
 * A pull-to-refresh layout that stops claiming a gesture once it turns out to be horizontal, so
 * horizontally scrolling children can keep it. DOWN records where the touch started and clears the
 * flag. MOVE sets the flag, and returns false from then on, when the sideways distance passes the
 * touch slop and is larger than the vertical distance. UP and CANCEL clear the flag. Every other
 * case is left to SwipeRefreshLayout's own handling.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新控件，横向滑动时不拦截触摸事件
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public float downX, downY;
    /**
     * The device's scaled touch slop in pixels: the distance a touch must move before it counts as
     * a scroll.
     */
    public final int touchSlop;
    /**
     * True once the current gesture has been judged horizontal; it stays true until the next DOWN,
     * UP or CANCEL.
     */
    public boolean dragging;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                downX = e.getX();
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return false;
                }

                float moveY = e.getY();
                float moveX = e.getX();

                float xDiff = Math.abs(moveX - downX);
                float yDiff = Math.abs(moveY - downY);
                // Example with a slop of 16: a move of 20 across and 5 down is horizontal, so the
                // layout stops intercepting. A move of 20 across and 30 down goes on to the normal
                // refresh handling.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    dragging = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
                dragging = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }

        return super.onInterceptTouchEvent(e);
    }

}
