/*
 * Binds LoginPhoneActivity's annotated fields to the views in its layout and routes clicks on the
 * four clickable views to onViewClicked. The constructor resolves every view up front and stores
 * each clickable one, so unbind can detach their listeners and clear all references. Each binding
 * object serves a single bind and unbind cycle.
 */
package com.solranex.tingshu.ui.login.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  public LoginPhoneActivity target;

  /**
   * Kept only so unbind can remove the listener; the other three view fields below serve the same
   * purpose.
   */
  public View viewSendCode;

  public View viewLogin;

  public View viewRegisterAgreement;

  public View viewAgree;

  /**
   * Every lookup is required, so a layout without one of these ids makes construction fail instead
   * of leaving a null field.
   */
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMsmCode = Utils.findRequiredViewAsType(source, R.id.et_msm_code, "field 'etMsmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // All four listeners forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_login, "field 'linearLogin' and method 'onViewClicked'");
    target.linearLogin = Utils.castView(view, R.id.linear_login, "field 'linearLogin'", LinearLayout.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    viewRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.linear_register_agreement, "field 'linearRegisterAgreement'", LinearLayout.class);
    target.imgAgree = Utils.findRequiredViewAsType(source, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    target.relatToast = Utils.findRequiredViewAsType(source, R.id.relat_toast, "field 'relatToast'", RelativeLayout.class);
    // linear_agree has no field in the activity, so viewAgree is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.linear_agree, "method 'onViewClicked'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // target is cleared before any other work, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.etPhone = null;
    target.etMsmCode = null;
    target.tvSendCode = null;
    target.linearLogin = null;
    target.tvRegisterAgreement = null;
    target.linearRegisterAgreement = null;
    target.imgAgree = null;
    target.relatToast = null;

    // Listeners are detached before the stored views are dropped, so their anonymous classes no
    // longer hold the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
