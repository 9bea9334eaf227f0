/*
 * Binds an ExamineAlbumErrorPopupWindow to its layout. The constructor stores the cancel row and
 * the message view in the window's fields, and wires a debounced click on the row to the window's
 * no-argument onClick. unbind clears both fields, detaches the listener through the row kept here,
 * and throws if called twice.
 */
package com.solranex.tingshu.widget.customdialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class ExamineAlbumErrorPopupWindow_ViewBinding implements Unbinder {
  public ExamineAlbumErrorPopupWindow target;

  public View linearCancleView;

  public ExamineAlbumErrorPopupWindow_ViewBinding(ExamineAlbumErrorPopupWindow target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_cancle, "field 'linearCancle' and method 'onClick'");
    target.linearCancle = Utils.castView(view, R.id.linear_cancle, "field 'linearCancle'", LinearLayout.class);
    linearCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The window's onClick takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamineAlbumErrorPopupWindow target = this.target;
    // Guards against a second unbind; target is null only after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearCancle = null;
    target.tvContent = null;

    linearCancleView.setOnClickListener(null);
    linearCancleView = null;
  }
}
