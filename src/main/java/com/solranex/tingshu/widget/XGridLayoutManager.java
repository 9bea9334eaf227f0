/*
 * GridLayoutManager whose vertical scrolling can be turned off at runtime through
 * setScrollEnabled. Horizontal scrolling keeps the base behavior.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class XGridLayoutManager extends GridLayoutManager {

    /**
     * Starts as true, so the grid scrolls normally until it is disabled.
     */
    public boolean scrollEnabled = true;

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public XGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        //return false to disable horizontal scrolling
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        //return false to disable vertical scrolling
        return scrollEnabled && super.canScrollVertically();
    }
}
