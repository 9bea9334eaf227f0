/*
 * Binds a SelectAudioAlbumPopupWindow to its layout. The constructor stores the cancel and confirm
 * texts, the title and the options1 wheel in the window's fields. Only cancel and confirm get
 * debounced listeners, and both call target.onClick with the clicked view so the window can switch
 * on its id. unbind nulls the four fields and removes the two listeners, and a second call throws.
 */
package com.solranex.tingshu.widget.customdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.contrarywind.view.WheelView;

public class SelectAudioAlbumPopupWindow_ViewBinding implements Unbinder {
  public SelectAudioAlbumPopupWindow target;

  public View tvCancleView;

  public View tvConfirmView;

  public SelectAudioAlbumPopupWindow_ViewBinding(SelectAudioAlbumPopupWindow target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the method, so a missing id reports both
    // uses of the view.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound without a listener because it only shows text.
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
    // The wheel must be a WheelView; the window calls setTextSize, setCyclic, setAdapter and
    // getCurrentItem on it.
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
  }

  @Override
  public void unbind() {
    SelectAudioAlbumPopupWindow target = this.target;
    // A non-null target is what separates a first unbind from a repeat one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.options1 = null;

    // The two views kept here are the only ones with listeners, so only they need detaching.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
