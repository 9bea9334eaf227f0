/*
 * Wires the release-video screen's views into its activity's fields when the binding is
 * constructed, and undoes that wiring in unbind. The constructor looks up each view by resource id
 * in the given source view, casts it to the field's type and stores it on the target. Four views
 * (the thumbnail and three buttons) also get a debouncing click listener that forwards to the
 * activity's single onClick handler, so that handler has to tell them apart by the clicked view.
 * Those four views are also kept in this object's own fields, so unbind can detach their listeners
 * after it nulls the activity's fields.
 */
package com.solranex.tingshu.ui.releasevideo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs and is null afterwards, which is how a second
   * unbind is detected.
   */
  public ReleaseVideoActivity target;

  public View imgThumbView;

  public View btSaveView;

  public View btAgainUploadView;

  public View btAgainCoverView;

  /**
   * Every lookup here is required: if source lacks an id, or the view is not of the stated class,
   * ButterKnife throws an IllegalStateException whose message includes the quoted field
   * description, so the layout and the field types must stay in step.
   */
  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The view is fetched once as a plain View and then cast for the field, so the same instance
    // both fills imgThumb and is kept in imgThumbView for removing the listener later.
    view = Utils.findRequiredView(source, R.id.img_thumb, "field 'imgThumb' and method 'onClick'");
    target.imgThumb = Utils.castView(view, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    imgThumbView = view;
    // The debouncing listener drops clicks that come too soon after the first, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameCover = Utils.findRequiredViewAsType(source, R.id.frame_cover, "field 'frameCover'", FrameLayout.class);
    target.linearConterEditImg = Utils.findRequiredViewAsType(source, R.id.linear_conter_edit_img, "field 'linearConterEditImg'", LinearLayout.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_again_upload, "field 'btAgainUpload' and method 'onClick'");
    target.btAgainUpload = Utils.castView(view, R.id.bt_again_upload, "field 'btAgainUpload'", Button.class);
    btAgainUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_again_cover, "field 'btAgainCover' and method 'onClick'");
    target.btAgainCover = Utils.castView(view, R.id.bt_again_cover, "field 'btAgainCover'", Button.class);
    btAgainCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.imgErrorMessage = Utils.findRequiredViewAsType(source, R.id.img_error_message, "field 'imgErrorMessage'", ImageView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.linearErrorMessage = Utils.findRequiredViewAsType(source, R.id.linear_error_message, "field 'linearErrorMessage'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.linearReason = Utils.findRequiredViewAsType(source, R.id.linear_reason, "field 'linearReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // A second call finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referring to the activity even while its fields are
    // still being nulled.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.ivToolbarSub = null;
    target.toolbar = null;
    target.llTitle = null;
    target.imgThumb = null;
    target.frameCover = null;
    target.linearConterEditImg = null;
    target.constraint = null;
    target.btSave = null;
    target.btAgainUpload = null;
    target.btAgainCover = null;
    target.etContent = null;
    target.tvAlbumName = null;
    target.imgErrorMessage = null;
    target.tvErrorMessage = null;
    target.linearErrorMessage = null;
    target.tvReason = null;
    target.linearReason = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // activity after unbind.
    imgThumbView.setOnClickListener(null);
    imgThumbView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    btAgainUploadView.setOnClickListener(null);
    btAgainUploadView = null;
    btAgainCoverView.setOnClickListener(null);
    btAgainCoverView = null;
  }
}
