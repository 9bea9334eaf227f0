/*
 * Connects SelectAudioTypeActivity to its layout through ButterKnife. The constructor finds the
 * three required views in source, casts them into the activity's fields and sends clicks on the
 * open-file row to onClick. unbind reverses all of this.
 */
package com.solranex.tingshu.ui.selectaudiotype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class SelectAudioTypeActivity_ViewBinding implements Unbinder {
  public SelectAudioTypeActivity target;

  /**
   * Kept so that unbind can detach the listener even after the activity's field has been cleared.
   */
  public View linearOpenFileView;

  public SelectAudioTypeActivity_ViewBinding(final SelectAudioTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_open_file, "field 'linearOpenFile' and method 'onClick'");
    target.linearOpenFile = Utils.castView(view, R.id.linear_open_file, "field 'linearOpenFile'", LinearLayout.class);
    linearOpenFileView = view;
    // A debouncing listener, so quick repeated taps do not reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgDetails = Utils.findRequiredViewAsType(source, R.id.img_details, "field 'imgDetails'", ImageView.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SelectAudioTypeActivity target = this.target;
    // A second unbind call throws at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearOpenFile = null;
    target.imgDetails = null;
    target.constraint = null;

    linearOpenFileView.setOnClickListener(null);
    linearOpenFileView = null;
  }
}
