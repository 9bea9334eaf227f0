/*
 * Connects VideoAlbumActivity's layout to its fields. Each id is looked up with a required-view
 * call, so a missing or wrongly typed view fails at binding time rather than later. The back and
 * share views also get click listeners that forward to onViewClicked. unbind reverses all of it,
 * and it can run only once.
 */
package com.solranex.tingshu.ui.album;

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

public class VideoAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind clears it and uses it to detect a second call.
     */
    public VideoAlbumActivity target;

    /**
     * The clickable views are kept so their listeners can be removed in unbind.
     */
    public View linearBackView;
    public View linearShareView;

    public VideoAlbumActivity_ViewBinding(final VideoAlbumActivity target, View source) {
        this.target = target;

        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        View view;
        // These two views are fetched as plain View first because they serve both as a typed field
        // and as the host of the click listener.
        view = Utils.findRequiredView(source, R.id.linear_back, "field 'linearBack' and method 'onViewClicked'");
        target.linearBack = Utils.castView(view, R.id.linear_back, "field 'linearBack'", LinearLayout.class);
        linearBackView = view;
        // The debouncing listener filters rapid repeated taps before forwarding to the activity's
        // click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", RelativeLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
        target.relatTab = Utils.findRequiredViewAsType(source, R.id.relat_tab, "field 'relatTab'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.imgVideoShare = Utils.findRequiredViewAsType(source, R.id.img_video_share, "field 'imgVideoShare'", ImageView.class);
        target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
        target.relatBootom = Utils.findRequiredViewAsType(source, R.id.relat_bootom, "field 'relatBootom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
        target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
        linearShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    }

    @Override
    public void unbind() {
        VideoAlbumActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so any later unbind hits the check above.
        this.target = null;

        target.thumb = null;
        target.linearBack = null;
        target.tvTitleName = null;
        target.linearTitle = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvPlayNum = null;
        target.constraint = null;
        target.tabTop = null;
        target.relatTab = null;
        target.viewpager = null;
        target.imgVideoShare = null;
        target.tvToComment = null;
        target.relatBootom = null;
        target.linearShare = null;
        target.stateView = null;

        // Removing the listeners drops the anonymous classes, and with them the reference to the
        // activity they hold.
        linearBackView.setOnClickListener(null);
        linearBackView = null;
        linearShareView.setOnClickListener(null);
        linearShareView = null;
    }
}
