/*
 * Connects PrivacyPolicySecondaryActivity's annotated fields to the views found by id under
 * source, and gives the three menu rows click listeners that forward to target.onClick. All
 * lookups happen once, in the constructor. unbind reverses the work by clearing the fields,
 * detaching the listeners and dropping target, and it may be called only once.
 */
package com.solranex.tingshu.ui.privacypolicy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class PrivacyPolicySecondaryActivity_ViewBinding implements Unbinder {

  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  public PrivacyPolicySecondaryActivity target;

  /**
   * The clickable row views are kept here so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  public View linearUserInfoView;
  public View linearSdkView;
  public View linearServiceView;

  public PrivacyPolicySecondaryActivity_ViewBinding(final PrivacyPolicySecondaryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.sLoadingInd = Utils.findRequiredViewAsType(source, R.id.s_loading_ind, "field 'sLoadingInd'", ImageView.class);
    target.linearLoadingInd = Utils.findRequiredViewAsType(source, R.id.linear_loading_ind, "field 'linearLoadingInd'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The row is looked up once as a plain View and then cast, so the same instance fills the
    // field and carries the listener; the message names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.linear_user_info, "field 'linearUserInfo' and method 'onClick'");
    target.linearUserInfo = Utils.castView(view, R.id.linear_user_info, "field 'linearUserInfo'", LinearLayout.class);
    linearUserInfoView = view;
    // The debouncing listener filters repeated taps, so a quick double tap does not open the same
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The local variable is reused for each row, and the listener always passes the clicked view
    // on to target.onClick.
    view = Utils.findRequiredView(source, R.id.linear_sdk, "field 'linearSdk' and method 'onClick'");
    target.linearSdk = Utils.castView(view, R.id.linear_sdk, "field 'linearSdk'", LinearLayout.class);
    linearSdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_service, "field 'linearService' and method 'onClick'");
    target.linearService = Utils.castView(view, R.id.linear_service, "field 'linearService'", LinearLayout.class);
    linearServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicySecondaryActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-nulled row
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ivToolbarSub = null;
    target.sLoadingInd = null;
    target.linearLoadingInd = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.llTitle = null;
    target.linearUserInfo = null;
    target.linearSdk = null;
    target.linearService = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the old
    // target.
    linearUserInfoView.setOnClickListener(null);
    linearUserInfoView = null;
    linearSdkView.setOnClickListener(null);
    linearSdkView = null;
    linearServiceView.setOnClickListener(null);
    linearServiceView = null;
  }
}
