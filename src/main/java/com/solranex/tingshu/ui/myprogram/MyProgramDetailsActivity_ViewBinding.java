/*
 * Butter Knife binding for MyProgramDetailsActivity. The constructor finds each required view by
 * id in the source view, casts it and assigns it to the activity's field. Six clickable views all
 * get a debouncing listener that forwards to the single activity.onViewClicked(View), which must
 * tell them apart by the view passed in. Those six views are also kept in this class, so unbind
 * can detach their listeners after it nulls the activity's fields.
 */
package com.solranex.tingshu.ui.myprogram;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MyProgramDetailsActivity_ViewBinding implements Unbinder {
  private MyProgramDetailsActivity activity;

  /**
   * Clickable views are held here so unbind can remove their listeners. Three of them have no
   * field on the activity.
   */
  private View btExitView;

  private View imgBackView;

  private View tvAuthorView;

  private View linearTopShareView;

  private View relatIntroductionView;

  private View enterCommentView;

  @UiThread
  public MyProgramDetailsActivity_ViewBinding(MyProgramDetailsActivity activity, View source) {
    this.activity = activity;
    // A required lookup throws when the id is absent or the view is not the expected type, so
    // every id here must exist in the layout.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    activity.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    activity.imgProgramLogo = Utils.findRequiredViewAsType(source, R.id.img_program_logo, "field 'imgProgramLogo'", ImageView.class);
    activity.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    View view;
    // The description names both the field and the handler; Butter Knife uses it only in the error
    // message when the view is missing.
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    activity.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", TextView.class);
    btExitView = view;
    // The debouncing listener ignores further clicks until its reset runs, so a rapid double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    activity.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    activity.imgLogoBg = Utils.findRequiredViewAsType(source, R.id.img_logo_bg, "field 'imgLogoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onViewClicked'");
    activity.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    tvAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.imgAnchorHead = Utils.findRequiredViewAsType(source, R.id.img_anchor_head, "field 'imgAnchorHead'", ImageView.class);
    activity.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    activity.linearAnchor = Utils.findRequiredViewAsType(source, R.id.linear_anchor, "field 'linearAnchor'", LinearLayout.class);
    activity.tvMechanismName = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_name, "field 'tvMechanismName'", TextView.class);
    activity.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    activity.imgTitleBg = Utils.findRequiredViewAsType(source, R.id.img_title_bg, "field 'imgTitleBg'", ImageView.class);
    // Kept as a plain View, so no cast is done and any view type is accepted.
    activity.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    activity.linearAuthor = Utils.findRequiredViewAsType(source, R.id.linear_author, "field 'linearAuthor'", LinearLayout.class);
    activity.linearAuthorContent = Utils.findRequiredViewAsType(source, R.id.linear_author_content, "field 'linearAuthorContent'", LinearLayout.class);
    // Share, introduction and comment entries are bound only for clicks. The activity holds no
    // field for them, and the reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.linear_top_share, "method 'onViewClicked'");
    linearTopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_introduction, "method 'onViewClicked'");
    relatIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_comment, "method 'onViewClicked'");
    enterCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyProgramDetailsActivity activity = this.activity;
    // A second unbind throws, because the first one cleared the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // Nulling the fields stops the activity from holding views after unbind. Any later use of them
    // in the activity will meet null.
    activity.toolbar = null;
    activity.toolbarLayout = null;
    activity.appBarLayout = null;
    activity.imgProgramLogo = null;
    activity.tvProgramName = null;
    activity.emptyView = null;
    activity.btExit = null;
    activity.imgBack = null;
    activity.linearBottom = null;
    activity.imgLogoBg = null;
    activity.tvAuthor = null;
    activity.imgAnchorHead = null;
    activity.tvAnchorName = null;
    activity.linearAnchor = null;
    activity.tvMechanismName = null;
    activity.tabTop = null;
    activity.viewpager = null;
    activity.imgTitleBg = null;
    activity.viewTitleBg = null;
    activity.linearAuthor = null;
    activity.linearAuthorContent = null;

    // Removing listeners drops the anonymous listeners, which hold the activity, from views that
    // may outlive this binding. Then the view references are cleared too.
    btExitView.setOnClickListener(null);
    btExitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    linearTopShareView.setOnClickListener(null);
    linearTopShareView = null;
    relatIntroductionView.setOnClickListener(null);
    relatIntroductionView = null;
    enterCommentView.setOnClickListener(null);
    enterCommentView = null;
  }
}
