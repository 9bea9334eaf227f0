/*
 * Subclass of the androidx FragmentTabHost that adds two methods named a, which forward to setup
 * and addTab.
 */
package com.solranex.tingshu.widget.tabhost;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

/**
 * 首页底部 Tab（androidx FragmentTabHost）。a(...) 是 setup / addTab 的另一个名字。
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this before the other a, because addTab needs the manager and container given to setup.
     */
    public void a(Context context, FragmentManager manager, int containerId) {
        setup(context, manager, containerId);
    }

    public void a(TabSpec tabSpec, Class<?> clss, Bundle args) {
        addTab(tabSpec, clss, args);
    }
}
