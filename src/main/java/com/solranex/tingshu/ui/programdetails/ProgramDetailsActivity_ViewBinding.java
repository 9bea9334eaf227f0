/*
 * Connects ProgramDetailsActivity's view fields to the views of its layout and routes six
 * clickable views to the activity's single onViewClicked handler. The constructor looks each view
 * up by id and assigns twenty fields of the target. The views that take clicks get a
 * DebouncingOnClickListener and are also kept in fields of this binding, so unbind can detach
 * their listeners later. unbind nulls the target's fields, removes the listeners and drops every
 * reference, and may run only once.
 */
package com.solranex.tingshu.ui.programdetails;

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
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ProgramDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ProgramDetailsActivity target;

  /**
   * This and the five fields below hold the clickable views only for unbind; the share,
   * introduction and comment views have no matching field on the activity.
   */
  private View exitView;

  private View backView;

  private View authorView;

  private View shareView;

  private View introView;

  private View commentView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public ProgramDetailsActivity_ViewBinding(final ProgramDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.imgProgramLogo = Utils.findRequiredViewAsType(source, R.id.img_program_logo, "field 'imgProgramLogo'", ImageView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    // A view that is both a field and a click source is found once with findRequiredView and then
    // cast, so the same View object gets the listener; a missing id or a wrong type throws with
    // the quoted description.
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", TextView.class);
    exitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick. All six listeners call
    // the same onViewClicked, which has to tell the views apart by the View it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.imgLogoBg = Utils.findRequiredViewAsType(source, R.id.img_logo_bg, "field 'imgLogoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onViewClicked'");
    target.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAnchorHead = Utils.findRequiredViewAsType(source, R.id.img_anchor_head, "field 'imgAnchorHead'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.linearAnchor = Utils.findRequiredViewAsType(source, R.id.linear_anchor, "field 'linearAnchor'", LinearLayout.class);
    target.tvMechanismName = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_name, "field 'tvMechanismName'", TextView.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgTitleBg = Utils.findRequiredViewAsType(source, R.id.img_title_bg, "field 'imgTitleBg'", ImageView.class);
    // viewTitleBg is bound as a plain View, so no type check is made.
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.linearAuthor = Utils.findRequiredViewAsType(source, R.id.linear_author, "field 'linearAuthor'", LinearLayout.class);
    // Share, introduction and comment use a method-only description because nothing on the
    // activity stores them.
    view = Utils.findRequiredView(source, R.id.linear_top_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_introduction, "method 'onViewClicked'");
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProgramDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBarLayout = null;
    target.imgProgramLogo = null;
    target.tvProgramName = null;
    target.emptyView = null;
    target.btExit = null;
    target.imgBack = null;
    target.linearBottom = null;
    target.imgLogoBg = null;
    target.tvAuthor = null;
    target.imgAnchorHead = null;
    target.tvAnchorName = null;
    target.linearAnchor = null;
    target.tvMechanismName = null;
    target.tabTop = null;
    target.viewpager = null;
    target.imgTitleBg = null;
    target.viewTitleBg = null;
    target.linearAuthor = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into the released activity.
    exitView.setOnClickListener(null);
    exitView = null;
    backView.setOnClickListener(null);
    backView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    introView.setOnClickListener(null);
    introView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
