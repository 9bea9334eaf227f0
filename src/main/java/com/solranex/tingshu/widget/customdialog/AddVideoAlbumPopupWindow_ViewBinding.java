/*
 * Connects an AddVideoAlbumPopupWindow to the views of its inflated layout and later disconnects
 * it. The constructor looks up each required view by id in source and stores it in the matching
 * public field of the target. For four clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick(View), and keeps those views in its
 * own fields so unbind can remove the listeners. unbind may run only once, after the constructor,
 * and leaves every bound field of the target null.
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

public class AddVideoAlbumPopupWindow_ViewBinding implements Unbinder {
  /**
   * The window being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  public AddVideoAlbumPopupWindow target;

  /**
   * Kept only so unbind can detach the click listener from this view after the target's field is
   * cleared.
   */
  public View relatAddVideoAlbumView;

  public View linearCancleView;

  public View linearConterEditImgView;

  public View btNextView;

  /**
   * Any id missing from source, or bound to a view of the wrong class, makes the lookup throw,
   * using the quoted description to name the field.
   */
  public AddVideoAlbumPopupWindow_ViewBinding(AddVideoAlbumPopupWindow target, View source) {
    this.target = target;

    View view;
    target.imgAddAlbum = Utils.findRequiredViewAsType(source, R.id.img_add_album, "field 'imgAddAlbum'", ImageView.class);
    // Looked up as a plain View first so the same reference can be cast into the typed field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.relat_add_video_album, "field 'relatAddVideoAlbum' and method 'onClick'");
    target.relatAddVideoAlbum = Utils.castView(view, R.id.relat_add_video_album, "field 'relatAddVideoAlbum'", RelativeLayout.class);
    relatAddVideoAlbumView = view;
    // All four listeners call the same target.onClick with the clicked view, so the window must
    // tell them apart by view id; the debouncing wrapper drops a click that arrives right after
    // another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAlbumTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_album_title_num, "field 'tvAlbumTitleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_cancle, "field 'linearCancle' and method 'onClick'");
    target.linearCancle = Utils.castView(view, R.id.linear_cancle, "field 'linearCancle'", LinearLayout.class);
    linearCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearConterAddImg = Utils.findRequiredViewAsType(source, R.id.linear_conter_add_img, "field 'linearConterAddImg'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_conter_edit_img, "field 'linearConterEditImg' and method 'onClick'");
    target.linearConterEditImg = Utils.castView(view, R.id.linear_conter_edit_img, "field 'linearConterEditImg'", LinearLayout.class);
    linearConterEditImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddVideoAlbumPopupWindow target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the layout's views, so the window no longer holds them
    // after unbinding.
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

    // Listeners are removed through this object's own view fields, because the target's fields
    // were nulled just above.
    relatAddVideoAlbumView.setOnClickListener(null);
    relatAddVideoAlbumView = null;
    linearCancleView.setOnClickListener(null);
    linearCancleView = null;
    linearConterEditImgView.setOnClickListener(null);
    linearConterEditImgView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
