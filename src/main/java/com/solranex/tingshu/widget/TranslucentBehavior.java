/*
 * Attaches to a Toolbar in a CoordinatorLayout and reacts to any TextView dependency. On every
 * position change it sets the toolbar background to one fixed opaque color.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TranslucentBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    public int toolbarHeight;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        // Computed once as twice the toolbar's bottom edge; zero marks it as unset.
        if (this.toolbarHeight == 0)
            this.toolbarHeight = child.getBottom()*2;

        float y = dependency.getY();

        // Alpha 255 keeps the color fully opaque whatever the dependency's position.
        child.setBackgroundColor(Color.argb(255, 63, 81, 181));

        return true;
    }
}
