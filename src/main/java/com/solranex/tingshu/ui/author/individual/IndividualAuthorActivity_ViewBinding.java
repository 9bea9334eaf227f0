/*
 * Binds IndividualAuthorActivity's view fields from the inflated layout, wires the follow and
 * see-details views to onViewClicked, and undoes both on unbind. Each required lookup throws,
 * naming the field, when the id is missing or the view has the wrong type. A layout change that
 * drops one of these ids therefore fails at bind time rather than later. The two clickable views
 * are also kept in their own fields so that unbind can remove their listeners.
 */
package com.solranex.tingshu.ui.author.individual;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IndividualAuthorActivity_ViewBinding implements Unbinder {
  private IndividualAuthorActivity target;

  /**
   * Kept so that unbind can detach the click listener; target.linearFollow is nulled separately.
   */
  private View linearFollowView;

  private View seeDetailsView;

  public IndividualAuthorActivity_ViewBinding(final IndividualAuthorActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.sLoadingInd = Utils.findRequiredViewAsType(source, R.id.s_loading_ind, "field 'sLoadingInd'", ImageView.class);
    target.linearLoadingInd = Utils.findRequiredViewAsType(source, R.id.linear_loading_ind, "field 'linearLoadingInd'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.webViews = Utils.findRequiredViewAsType(source, R.id.web_views, "field 'webViews'", WebView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgAuthorLogo = Utils.findRequiredViewAsType(source, R.id.img_author_logo, "field 'imgAuthorLogo'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorState = Utils.findRequiredViewAsType(source, R.id.tv_author_state, "field 'tvAuthorState'", TextView.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType because the
    // raw view is also needed for the listener. The error message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.linear_follow, "field 'linearFollow' and method 'onViewClicked'");
    target.linearFollow = Utils.castView(view, R.id.linear_follow, "field 'linearFollow'", LinearLayout.class);
    linearFollowView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a fast double tap does not send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'imgFollow'", ImageView.class);
    target.tvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'tvFollowTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_details, "field 'tvSeeDetails' and method 'onViewClicked'");
    target.tvSeeDetails = Utils.castView(view, R.id.tv_see_details, "field 'tvSeeDetails'", TextView.class);
    seeDetailsView = view;
    // Same handler as the follow view; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.imgWebviewData = Utils.findRequiredViewAsType(source, R.id.img_webview_data, "field 'imgWebviewData'", ImageView.class);
    target.linearWebviewData = Utils.findRequiredViewAsType(source, R.id.linear_webview_data, "field 'linearWebviewData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndividualAuthorActivity target = this.target;
    // A second unbind throws here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ivToolbarSub = null;
    target.sLoadingInd = null;
    target.linearLoadingInd = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.llTitle = null;
    target.webViews = null;
    target.recylerList = null;
    target.refreshLayout = null;
    target.imgAuthorLogo = null;
    target.tvAuthorName = null;
    target.tvAuthorState = null;
    target.linearFollow = null;
    target.imgFollow = null;
    target.tvFollowTitle = null;
    target.tvSeeDetails = null;
    target.emptyView = null;
    target.imgWebviewData = null;
    target.linearWebviewData = null;

    // The listeners are removed as well as the fields cleared, so the views no longer hold the
    // anonymous listeners that reference the activity.
    linearFollowView.setOnClickListener(null);
    linearFollowView = null;
    seeDetailsView.setOnClickListener(null);
    seeDetailsView = null;
  }
}
