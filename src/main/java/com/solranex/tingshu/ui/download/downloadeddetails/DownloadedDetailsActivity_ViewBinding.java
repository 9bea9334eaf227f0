/*
 * Connects a downloaded-program details screen to its views: the constructor finds each required
 * view in the source hierarchy, stores it into the activity's fields, and routes clicks on the
 * delete row and the details text to the activity's single onViewClicked handler. The constructor
 * must run after the layout exists. unbind must be called at most once; it nulls the same fields
 * and detaches both listeners.
 */
package com.solranex.tingshu.ui.download.downloadeddetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DownloadedDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how unbind detects that it already
     * ran.
     */
    public DownloadedDetailsActivity target;
    /**
     * The two clickable views are kept here only so unbind can remove their listeners afterwards.
     */
    public View linearDeleteView;
    public View tvDetailsView;

    public DownloadedDetailsActivity_ViewBinding(final DownloadedDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
        target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
        target.imgProgramLogo = Utils.findRequiredViewAsType(source, R.id.img_program_logo, "field 'imgProgramLogo'", ImageView.class);
        target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
        target.tvAudioNum = Utils.findRequiredViewAsType(source, R.id.tv_audio_num, "field 'tvAudioNum'", TextView.class);
        // Both clickable views call the same handler, so the activity must tell them apart by view
        // id.
        View view = Utils.findRequiredView(source, R.id.linear_delete, "method 'onViewClicked'");
        this.linearDeleteView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_details, "method 'onViewClicked'");
        this.tvDetailsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DownloadedDetailsActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any repeated call hits the check above.
        this.target = null;
        target.toolbar = null;
        target.toolbarLayout = null;
        target.appBarLayout = null;
        target.recylerList = null;
        target.srlFresh = null;
        target.imgProgramLogo = null;
        target.tvProgramName = null;
        target.tvAudioNum = null;
        // Removing the listener stops the view from holding the anonymous class, which captures
        // the activity.
        this.linearDeleteView.setOnClickListener(null);
        this.linearDeleteView = null;
        this.tvDetailsView.setOnClickListener(null);
        this.tvDetailsView = null;
    }
}
