/*
 * Drives a LinearLayout from a Toolbar's vertical position inside a CoordinatorLayout. Each time
 * the toolbar moves, onDependentViewChanged resizes the shared header view and repositions the
 * child. headerView must be assigned before the first callback, because its layout params are read
 * then. The two ranges are computed from the first sizes seen and reused on later callbacks.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TransferHeaderBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * Zero means not yet computed, so the value is worked out again on each callback until the
     * sizes give a nonzero result.
     */
    public int horizontalRange = 0;
    public int verticalRange = 0;
    public LinearLayout.LayoutParams layoutParams;
    public View headerView;

    public TransferHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // 只在第一次读取头部的布局参数，之后复用
        if (layoutParams == null)
            layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // The header width follows the toolbar's y in pixels, truncated to an int; for example, y
        // = 120.7 gives a width of 120.
        layoutParams.width = (int) dependency.getY();
        headerView.setLayoutParams(layoutParams);

        if (horizontalRange == 0)
            horizontalRange = (dependency.getWidth()) / 2 - child.getWidth() / 2;
        if (verticalRange == 0)
            verticalRange = dependency.getHeight() - child.getHeight();

        float hPercentage = dependency.getY() / horizontalRange;
        if (hPercentage >= 1) {
            hPercentage = 1f;
        }
        // The ratio starts at 0 when y is 0 and is capped at 1 once y reaches verticalRange.
        float vPercentage = dependency.getY() / verticalRange;
        if (vPercentage >= 1) {
            vPercentage = 1f;
        }

        float hOffset = horizontalRange - horizontalRange * hPercentage;
        if (hOffset <= child.getWidth()) {
            hOffset = child.getWidth();
        }
        // For example, verticalRange 200 and y 50 give vPercentage 0.25, so vOffset = 200 - 50 =
        // 150 and the child moves up as the toolbar moves down.
        float vOffset = verticalRange - verticalRange * vPercentage;
        child.setY(vOffset);
        return true;
    }

}
