/*
 * Activity base class that creates a swipe-back layout in onCreate, adds an ActivityFinishCallback
 * for this activity as its listener, and moves the window content into it in onPostCreate.
 */
package com.solranex.tingshu.widget.swipe.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solranex.tingshu.widget.swipe.SwipeBackLayout;

import unnamed.ActivityFinishCallback;

/**
 * 可以右滑关闭的 Activity：内容放进 SwipeBackLayout；开始滑动时页面变半透明，滑动完成后 finish（不带关闭动画）。
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addSwipeListener(new ActivityFinishCallback(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching waits until here because subclasses set their content view in onCreate; the
        // parent check stops the layout from being attached twice.
        if (swipeBackLayout.getParent() == null) {
            swipeBackLayout.attachToActivity(this);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
