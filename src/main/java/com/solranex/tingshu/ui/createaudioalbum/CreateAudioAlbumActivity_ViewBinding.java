/*
 * Binds the views of the album-creation screen to fields on CreateAudioAlbumActivity and wires
 * five of them to that activity's onClick, using ButterKnife's Utils lookups. The constructor does
 * all binding at once from a root view, and the stored clickable views let unbind detach each
 * listener later. Binding and unbinding are a strict pair: unbind may run only once after
 * construction, and it nulls every field the constructor set.
 */
package com.solranex.tingshu.ui.createaudioalbum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already released.
 */
public class CreateAudioAlbumActivity_ViewBinding implements Unbinder {
  public CreateAudioAlbumActivity target;

  /**
   * Each clickable view is kept in its own field because unbind needs the exact instance to remove
   * its listener, after the activity's field has been nulled.
   */
  public View createAlbumView;

  public View editImgView;

  public View deleteAlbumView;

  public View againCreateAlbumView;

  public View createAlbumDeleteView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here, with the quoted
   * field description naming the culprit in the error, rather than later with a null field.
   */
  public CreateAudioAlbumActivity_ViewBinding(final CreateAudioAlbumActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.etTitleName = Utils.findRequiredViewAsType(source, R.id.et_title_name, "field 'etTitleName'", TextView.class);
    View view;
    // The view is found untyped first so the same reference can be cast for the activity's field
    // and also kept for unbinding; castView fails if the id resolves to something other than a
    // Button.
    view = Utils.findRequiredView(source, R.id.bt_ceeate_album, "field 'btCeeateAlbum' and method 'onClick'");
    target.btCeeateAlbum = Utils.castView(view, R.id.bt_ceeate_album, "field 'btCeeateAlbum'", Button.class);
    createAlbumView = view;
    // All five listeners forward to the single target.onClick, so the activity must tell the
    // buttons apart by the id of v. The debouncing base class drops a repeat click that arrives
    // before the previous one has finished, which guards against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The edit-image area is a LinearLayout, not a button, yet it is made clickable the same way
    // and reaches the same onClick.
    view = Utils.findRequiredView(source, R.id.linear_conter_edit_img, "field 'linearConterEditImg' and method 'onClick'");
    target.linearConterEditImg = Utils.castView(view, R.id.linear_conter_edit_img, "field 'linearConterEditImg'", LinearLayout.class);
    editImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearErrorMessage = Utils.findRequiredViewAsType(source, R.id.linear_error_message, "field 'linearErrorMessage'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.linearReason = Utils.findRequiredViewAsType(source, R.id.linear_reason, "field 'linearReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_delete_album, "field 'btDeleteAlbum' and method 'onClick'");
    target.btDeleteAlbum = Utils.castView(view, R.id.bt_delete_album, "field 'btDeleteAlbum'", Button.class);
    deleteAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_again_create_album, "field 'btAgainCreateAlbum' and method 'onClick'");
    target.btAgainCreateAlbum = Utils.castView(view, R.id.bt_again_create_album, "field 'btAgainCreateAlbum'", Button.class);
    againCreateAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearErrorEdit = Utils.findRequiredViewAsType(source, R.id.linear_error_edit, "field 'linearErrorEdit'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.imgErrorMessage = Utils.findRequiredViewAsType(source, R.id.img_error_message, "field 'imgErrorMessage'", ImageView.class);
    // This is the fifth and last listener; unbind removes exactly these five, so any new clickable
    // view added here needs a matching field and removal there.
    view = Utils.findRequiredView(source, R.id.bt_create_album_delete, "field 'btCreateAlbumDelete' and method 'onClick'");
    target.btCreateAlbumDelete = Utils.castView(view, R.id.bt_create_album_delete, "field 'btCreateAlbumDelete'", Button.class);
    createAlbumDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target was cleared on the first.
   */
  @Override
  public void unbind() {
    CreateAudioAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a repeated or concurrent second call hit the
    // check above instead of running twice.
    this.target = null;

    target.toolbarTitle = null;
    target.ivToolbarSub = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.llTitle = null;
    target.thumb = null;
    target.etTitleName = null;
    target.btCeeateAlbum = null;
    target.emptyView = null;
    target.etContent = null;
    target.linearConterEditImg = null;
    target.linearErrorMessage = null;
    target.tvReason = null;
    target.linearReason = null;
    target.btDeleteAlbum = null;
    target.btAgainCreateAlbum = null;
    target.linearErrorEdit = null;
    target.tvErrorMessage = null;
    target.imgErrorMessage = null;
    target.btCreateAlbumDelete = null;

    // Removing each listener matters because the anonymous listeners capture the final target
    // parameter, so a view that outlives the activity would otherwise still hold it.
    createAlbumView.setOnClickListener(null);
    createAlbumView = null;
    editImgView.setOnClickListener(null);
    editImgView = null;
    deleteAlbumView.setOnClickListener(null);
    deleteAlbumView = null;
    againCreateAlbumView.setOnClickListener(null);
    againCreateAlbumView = null;
    createAlbumDeleteView.setOnClickListener(null);
    createAlbumDeleteView = null;
  }
}
