/*
 * Binds the audio album popup's fields to views in the inflated layout and sends clicks on the
 * three clickable views to the popup's onClick. The constructor looks up each view by id and fails
 * if one is missing or has the wrong type. It also keeps the click targets so unbind can detach
 * their listeners. unbind may run only once: it clears every bound field on the target and removes
 * the listeners.
 */
package com.solranex.tingshu.widget.customdialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class AddAudioAlbumPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public AddAudioAlbumPopupWindow target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  public View relatAddVideoView;
  public View cancelView;
  public View nextView;

  public AddAudioAlbumPopupWindow_ViewBinding(AddAudioAlbumPopupWindow target, View source) {
    this.target = target;

    target.imgAddAlbum = Utils.findRequiredViewAsType(source, R.id.img_add_album, "field 'imgAddAlbum'", ImageView.class);
    View viewsource;
    // The description string is used only in the error message raised when the view is missing.
    viewsource = Utils.findRequiredView(source, R.id.relat_add_video_album, "field 'relatAddVideoAlbum' and method 'onClick'");
    target.relatAddVideoAlbum = Utils.castView(viewsource, R.id.relat_add_video_album, "field 'relatAddVideoAlbum'", RelativeLayout.class);
    relatAddVideoView = viewsource;
    // The debouncing listener drops rapid repeat taps, so one gesture does not run onClick twice.
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAlbumTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_album_title_num, "field 'tvAlbumTitleNum'", TextView.class);
    viewsource = Utils.findRequiredView(source, R.id.linear_cancle, "field 'linearCancle' and method 'onClick'");
    target.linearCancle = Utils.castView(viewsource, R.id.linear_cancle, "field 'linearCancle'", LinearLayout.class);
    cancelView = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.linearConterAddImg = Utils.findRequiredViewAsType(source, R.id.linear_conter_add_img, "field 'linearConterAddImg'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", ImageView.class);
    target.linearConterEditImg = Utils.findRequiredViewAsType(source, R.id.linear_conter_edit_img, "field 'linearConterEditImg'", LinearLayout.class);
    viewsource = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(viewsource, R.id.bt_next, "field 'btNext'", Button.class);
    nextView = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAudioAlbumPopupWindow target = this.target;
    // A second call throws, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.imgAddAlbum = null;
    target.relatAddVideoAlbum = null;
    target.tvAlbumTitleNum = null;
    target.linearCancle = null;
    target.linearConterAddImg = null;
    target.etTitle = null;
    target.imgAlbum = null;
    target.linearConterEditImg = null;
    target.btNext = null;
    target.tvTitleName = null;

    // Removing the listeners stops the views from referring back to the popup through them.
    relatAddVideoView.setOnClickListener(null);
    relatAddVideoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
