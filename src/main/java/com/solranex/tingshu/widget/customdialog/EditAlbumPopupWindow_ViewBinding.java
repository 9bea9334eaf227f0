/*
 * Binds an EditAlbumPopupWindow to its layout and unbinds it. The constructor stores the three
 * action rows, the edit label and the cancel button in the window's fields. It gives every view
 * except the label a debounced listener that calls target.onClick(View) with the clicked view, and
 * keeps those four views here for unbind. unbind clears the window's fields first and then removes
 * the listeners, and it may run only once.
 */
package com.solranex.tingshu.widget.customdialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class EditAlbumPopupWindow_ViewBinding implements Unbinder {
  public EditAlbumPopupWindow target;

  public View linearAlbumEditView;

  public View linearAlbumDeleteView;

  public View linearAlbumSortView;

  public View btCancleView;

  public EditAlbumPopupWindow_ViewBinding(EditAlbumPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a View, cast into its typed field, and kept here. A
    // missing id or wrong class throws, and the message names both the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.linear_album_edit, "field 'linearAlbumEdit' and method 'onClick'");
    target.linearAlbumEdit = Utils.castView(view, R.id.linear_album_edit, "field 'linearAlbumEdit'", LinearLayout.class);
    linearAlbumEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_album_delete, "field 'linearAlbumDelete' and method 'onClick'");
    target.linearAlbumDelete = Utils.castView(view, R.id.linear_album_delete, "field 'linearAlbumDelete'", LinearLayout.class);
    linearAlbumDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_album_sort, "field 'linearAlbumSort' and method 'onClick'");
    target.linearAlbumSort = Utils.castView(view, R.id.linear_album_sort, "field 'linearAlbumSort'", LinearLayout.class);
    linearAlbumSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label is bound without a listener, since it is only displayed.
    target.tvAlbumEdit = Utils.findRequiredViewAsType(source, R.id.tv_album_edit, "field 'tvAlbumEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onClick'");
    target.btCancle = Utils.castView(view, R.id.bt_cancle, "field 'btCancle'", Button.class);
    btCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAlbumPopupWindow target = this.target;
    // target being null means unbind already ran, so a repeat call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the window's view fields are null, so its getters return null too.
    target.linearAlbumEdit = null;
    target.linearAlbumDelete = null;
    target.linearAlbumSort = null;
    target.tvAlbumEdit = null;
    target.btCancle = null;

    // This object's copies of the clickable views are still set at this point, which lets the
    // listeners be detached after the window's fields are cleared.
    linearAlbumEditView.setOnClickListener(null);
    linearAlbumEditView = null;
    linearAlbumDeleteView.setOnClickListener(null);
    linearAlbumDeleteView = null;
    linearAlbumSortView.setOnClickListener(null);
    linearAlbumSortView = null;
    btCancleView.setOnClickListener(null);
    btCancleView = null;
  }
}
