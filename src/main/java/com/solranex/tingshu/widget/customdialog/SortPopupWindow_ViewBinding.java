/*
 * Puts SortPopupWindow's cancel and confirm labels, title and wheel into its fields, and sends
 * both label clicks to its onClick, which must tell them apart by the view passed in. There is no
 * window-based constructor, so the caller must give the popup's own content view as source. A
 * missing or mistyped id stops binding with an error naming the field. unbind reverses everything
 * once and throws if called again.
 */
package com.solranex.tingshu.widget.customdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.contrarywind.view.WheelView;

public class SortPopupWindow_ViewBinding implements Unbinder {
  public SortPopupWindow target;

  /**
   * Saved here and in tvConfirmView so unbind can remove the listeners after the target's fields
   * are nulled.
   */
  public View tvCancleView;

  public View tvConfirmView;

  public SortPopupWindow_ViewBinding(final SortPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // The debouncing base class drops a repeat click that comes too soon. Both labels route to the
    // same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
  }

  @Override
  public void unbind() {
    SortPopupWindow target = this.target;
    // A second unbind fails here instead of reaching the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.options1 = null;

    // Each listener captures the popup, so clearing it drops the view's hold on the popup.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
