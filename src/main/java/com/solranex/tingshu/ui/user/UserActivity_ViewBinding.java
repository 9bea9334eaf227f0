/*
 * Puts the views of a UserActivity screen into the activity's fields and sends clicks from five of
 * them to its onViewClicked. The one-argument constructor searches the activity's whole window.
 * The two-argument constructor looks up every id under source and stops with an error naming the
 * field if a view is missing or has the wrong type. Each of the five clickable views is also saved
 * in a field of this binding, because unbind nulls the activity's fields first and still has to
 * detach their listeners. unbind works once and throws on any later call.
 */
package com.solranex.tingshu.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as already cleared.
   */
  public UserActivity target;

  /**
   * This field and the four below keep the clickable views apart from the target's own fields, so
   * their listeners can still be removed after those fields are nulled.
   */
  public View linearPhoneView;

  public View linearBindWxView;

  public View linearCancelAccountView;

  public View linearServiceView;

  public View btExitView;

  public UserActivity_ViewBinding(UserActivity target) {
    // The decor view holds the whole window, so the content view must already be set when this
    // runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error message if the id is absent. Lookup and cast
    // are split so the same View can be stored, typed, and given a listener.
    view = Utils.findRequiredView(source, R.id.linear_phone, "field 'linearPhone' and method 'onViewClicked'");
    target.linearPhone = Utils.castView(view, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
    linearPhoneView = view;
    // Every listener passes the tapped view to the same onViewClicked, which must tell the five
    // sources apart by the view it receives. The debouncing base class drops a repeat click that
    // comes too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and typed in one call.
    target.linearLoadingInd = Utils.findRequiredViewAsType(source, R.id.linear_loading_ind, "field 'linearLoadingInd'", LinearLayout.class);
    // viewUser is fetched without a type, so it stays a plain View.
    target.viewUser = Utils.findRequiredView(source, R.id.view_user, "field 'viewUser'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWxState = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tvWxState'", TextView.class);
    target.imgWxNext = Utils.findRequiredViewAsType(source, R.id.img_wx_next, "field 'imgWxNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_bind_wx, "field 'linearBindWx' and method 'onViewClicked'");
    target.linearBindWx = Utils.castView(view, R.id.linear_bind_wx, "field 'linearBindWx'", LinearLayout.class);
    linearBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBindWx = Utils.findRequiredView(source, R.id.view_bind_wx, "field 'viewBindWx'");
    target.viewCancelAccount = Utils.findRequiredView(source, R.id.view_cancel_account, "field 'viewCancelAccount'");
    view = Utils.findRequiredView(source, R.id.linear_cancel_account, "field 'linearCancelAccount' and method 'onViewClicked'");
    target.linearCancelAccount = Utils.castView(view, R.id.linear_cancel_account, "field 'linearCancelAccount'", LinearLayout.class);
    linearCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeleteUser = Utils.findRequiredViewAsType(source, R.id.tv_delete_user, "field 'tvDeleteUser'", TextView.class);
    target.imgDeleteUser = Utils.findRequiredViewAsType(source, R.id.img_delete_user, "field 'imgDeleteUser'", ImageView.class);
    target.linearDeleteUser = Utils.findRequiredViewAsType(source, R.id.linear_delete_user, "field 'linearDeleteUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_service, "field 'linearService' and method 'onViewClicked'");
    target.linearService = Utils.castView(view, R.id.linear_service, "field 'linearService'", LinearLayout.class);
    linearServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    btExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sLoadingInd = Utils.findRequiredViewAsType(source, R.id.s_loading_ind, "field 'sLoadingInd'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // Nulling the target's view fields means the activity no longer holds these views once
    // unbound.
    target.linearPhone = null;
    target.linearLoadingInd = null;
    target.viewUser = null;
    target.llTitle = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.ivToolbarSub = null;
    target.tvPhone = null;
    target.tvWxState = null;
    target.imgWxNext = null;
    target.linearBindWx = null;
    target.viewBindWx = null;
    target.viewCancelAccount = null;
    target.linearCancelAccount = null;
    target.tvDeleteUser = null;
    target.imgDeleteUser = null;
    target.linearDeleteUser = null;
    target.linearService = null;
    target.btExit = null;
    target.sLoadingInd = null;

    // Detached through the saved views because target.linearPhone and the rest are already null.
    // Each listener captures the activity, so removing it also drops the view's hold on the
    // activity.
    linearPhoneView.setOnClickListener(null);
    linearPhoneView = null;
    linearBindWxView.setOnClickListener(null);
    linearBindWxView = null;
    linearCancelAccountView.setOnClickListener(null);
    linearCancelAccountView = null;
    linearServiceView.setOnClickListener(null);
    linearServiceView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;
  }
}
