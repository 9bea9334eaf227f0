/*
 * Binds a SelectCategaryPopupWindow to its layout. The constructor stores the RecyclerView and the
 * cancel row in the window's fields, and sends debounced clicks on the row to the window's
 * no-argument onClick. unbind nulls both fields and removes the listener through the row kept
 * here, and throws if called a second time.
 */
package com.solranex.tingshu.widget.customdialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class SelectCategaryPopupWindow_ViewBinding implements Unbinder {
  public SelectCategaryPopupWindow target;

  public View linearCancleView;

  public SelectCategaryPopupWindow_ViewBinding(SelectCategaryPopupWindow target, View source) {
    this.target = target;

    View view;
    // The list is bound without a click listener; the window wires item clicks through its own
    // adapter instead.
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_cancle, "field 'linearCancle' and method 'onClick'");
    target.linearCancle = Utils.castView(view, R.id.linear_cancle, "field 'linearCancle'", LinearLayout.class);
    linearCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed because the window's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCategaryPopupWindow target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.linearCancle = null;

    linearCancleView.setOnClickListener(null);
    linearCancleView = null;
  }
}
