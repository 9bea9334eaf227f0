/*
 * Binds the creation center's tab strip, top view, toolbar and pager into CreationCenterActivity's
 * fields, and routes clicks on the back image to its onViewClicked method. The constructor throws
 * if any of these ids is missing from the source hierarchy. unbind() clears those fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.solranex.tingshu.ui.creationcenter;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class CreationCenterActivity_ViewBinding implements Unbinder {
    public CreationCenterActivity target;

    /**
     * The back image has no field in the activity, so this reference is the only way unbind() can
     * reach the view to remove its listener.
     */
    public View viewImgBack;

    public CreationCenterActivity_ViewBinding(final CreationCenterActivity target, View source) {
        this.target = target;

        View view;
        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
        // viewTop is declared as a plain View, so this lookup needs no type cast.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreationCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabTop = null;
        target.viewTop = null;
        target.toolBar = null;
        target.viewPager = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
