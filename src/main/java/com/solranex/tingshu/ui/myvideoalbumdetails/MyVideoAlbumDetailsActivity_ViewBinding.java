/*
 * Wires the activity's annotated fields to the views in the given layout and routes clicks on the
 * back and share areas to onViewClicked. The constructor looks each required view up by id, casts
 * it to the field's type and stores it on the activity. It also keeps the two clickable views so
 * their listeners can be removed later. unbind reverses this by clearing the activity's view
 * fields and both listeners, and it may run only once per binding.
 */
package com.solranex.tingshu.ui.myvideoalbumdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class MyVideoAlbumDetailsActivity_ViewBinding implements Unbinder {
    public MyVideoAlbumDetailsActivity target;

    public View linearBackView;
    public View linearShareView;

    /**
     * Each lookup throws an exception naming the field if the id is missing from source or the
     * view has the wrong type, so the layout must contain every id listed here.
     */
    public MyVideoAlbumDetailsActivity_ViewBinding(final MyVideoAlbumDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        // Back and share are first fetched as plain views so the same view can be cast into its
        // field and also be given a click listener.
        view = Utils.findRequiredView(source, R.id.linear_back, "field 'linearBack' and method 'onViewClicked'");
        target.linearBack = Utils.castView(view, R.id.linear_back, "field 'linearBack'", LinearLayout.class);
        linearBackView = view;
        // Debounced listener, so a rapid repeat click is dropped; accepted clicks go to the shared
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", RelativeLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.relatTab = Utils.findRequiredViewAsType(source, R.id.relat_tab, "field 'relatTab'", RelativeLayout.class);
        target.imgVideoShare = Utils.findRequiredViewAsType(source, R.id.img_video_share, "field 'imgVideoShare'", ImageView.class);
        target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
        target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
        linearShareView = view;
        // Same wiring as the back view; onViewClicked tells the two apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.relatBootom = Utils.findRequiredViewAsType(source, R.id.relat_bootom, "field 'relatBootom'", RelativeLayout.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    }

    @Override
    public void unbind() {
        MyVideoAlbumDetailsActivity target = this.target;
        // Guards against a second unbind; target is cleared right after, so a repeat call hits
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the activity keeps no references to the old layout.
        target.tabTop = null;
        target.viewpager = null;
        target.thumb = null;
        target.linearBack = null;
        target.tvTitleName = null;
        target.linearTitle = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvPlayNum = null;
        target.constraint = null;
        target.relatTab = null;
        target.imgVideoShare = null;
        target.tvToComment = null;
        target.linearShare = null;
        target.relatBootom = null;
        target.stateView = null;

        // Detaches the listeners before dropping the saved views, so the views no longer call back
        // into the activity.
        linearBackView.setOnClickListener(null);
        linearBackView = null;
        linearShareView.setOnClickListener(null);
        linearShareView = null;
    }
}
