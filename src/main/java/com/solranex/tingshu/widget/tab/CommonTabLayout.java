/*
 * Subclass of the FlycoTabLayout CommonTabLayout that adds no behavior; its three constructors
 * pass context, attributes and style straight to the library class, so it can be inflated from
 * XML.
 */
package com.solranex.tingshu.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 顶部 Tab 栏（FlycoTabLayout 的 CommonTabLayout）：setTabData / setCurrentTab / getCurrentTab / getTabCount /
 * setOnTabSelectListener 都来自库里的同名类。
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
