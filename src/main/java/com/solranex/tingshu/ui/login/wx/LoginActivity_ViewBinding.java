/*
 * Binds LoginActivity's annotated fields to its layout and forwards clicks on the WeChat, phone
 * and close views to onViewClicked. The three clickable views are stored so that unbind can detach
 * their listeners. unbind then clears every reference and refuses to run a second time.
 */
package com.solranex.tingshu.ui.login.wx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View viewLoginWeixin;

  public View viewLoginPhone;

  public View viewLoginDel;

  /**
   * Every lookup is required, so a layout without one of these ids makes construction fail.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.imgLoginDel = Utils.findRequiredViewAsType(source, R.id.img_login_del, "field 'imgLoginDel'", ImageView.class);
    target.imgLohinLogo = Utils.findRequiredViewAsType(source, R.id.img_lohin_logo, "field 'imgLohinLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_login_weixin, "field 'linearLoginWeixin' and method 'onViewClicked'");
    target.linearLoginWeixin = Utils.castView(view, R.id.linear_login_weixin, "field 'linearLoginWeixin'", LinearLayout.class);
    viewLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_login_phone, "field 'linearLoginPhone' and method 'onViewClicked'");
    target.linearLoginPhone = Utils.castView(view, R.id.linear_login_phone, "field 'linearLoginPhone'", LinearLayout.class);
    viewLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewTop is looked up as a plain View with no cast, matching its field type.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // linear_login_del has no field in the activity; viewLoginDel is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.linear_login_del, "method 'onViewClicked'");
    viewLoginDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginDel = null;
    target.imgLohinLogo = null;
    target.linearLoginWeixin = null;
    target.linearLoginPhone = null;
    target.viewTop = null;

    // Detaching each listener drops the anonymous class that holds the activity.
    viewLoginWeixin.setOnClickListener(null);
    viewLoginWeixin = null;
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewLoginDel.setOnClickListener(null);
    viewLoginDel = null;
  }
}
