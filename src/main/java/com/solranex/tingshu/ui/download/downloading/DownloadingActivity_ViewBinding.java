/*
 * Binds the downloading screen's tab bar, top spacer view, toolbar and pager into the activity,
 * and routes back-button clicks to onViewClicked through a debouncing listener. unbind reverses
 * this and throws if called a second time.
 */
package com.solranex.tingshu.ui.download.downloading;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class DownloadingActivity_ViewBinding implements Unbinder {
    public DownloadingActivity target;
    /**
     * Kept only so unbind can detach its click listener.
     */
    public View imgBackView;

    public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
        this.target = target;
        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
        // viewTop is used as a plain View, so no type check is needed.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        this.imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DownloadingActivity target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabTop = null;
        target.viewTop = null;
        target.toolBar = null;
        target.viewPager = null;
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
    }
}
