/*
 * Connects SelectVideoCoverActivity to its layout through ButterKnife. The constructor fills eight
 * view fields from source and fails on any missing id or wrong type. It also attaches debouncing
 * click listeners to the toolbar subtitle and the message view, and both send their clicks to the
 * activity's single onClick, which switches on the view id. unbind clears the fields and detaches
 * both listeners.
 */
package com.solranex.tingshu.ui.selectvideocover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class SelectVideoCoverActivity_ViewBinding implements Unbinder {
  public SelectVideoCoverActivity target;

  /**
   * The two clickable views are kept here so unbind can still reach them after the activity's
   * fields are nulled.
   */
  public View toolbarSubtitleView;

  public View tvMessageView;

  public SelectVideoCoverActivity_ViewBinding(final SelectVideoCoverActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle' and method 'onClick'");
    target.toolbarSubtitle = Utils.castView(view, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    toolbarSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectVideoCoverActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.viewpager = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.ivToolbarSub = null;
    target.toolbar = null;
    target.llTitle = null;
    target.tvMessage = null;

    // Listeners are removed last, through the views held here, because the activity's own fields
    // are already null at this point.
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
  }
}
