/*
 * ButterKnife binding for ScreenshotVideoFragment. It looks up six views in the fragment's view,
 * assigns them to its fields and sends clicks on linear_corp to onClick through a debouncing
 * listener. unbind nulls those fields, detaches the listener and works only once; a second call
 * throws.
 */
package com.solranex.tingshu.frament.screenshotvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.seekbar.MusicSeekBar;

@UiThread
public class ScreenshotVideoFragment_ViewBinding implements Unbinder {
  public ScreenshotVideoFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  public View linearCorpView;

  @UiThread
  public ScreenshotVideoFragment_ViewBinding(final ScreenshotVideoFragment target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.lrcseekbar = Utils.findRequiredViewAsType(source, R.id.lrcseekbar, "field 'lrcseekbar'", MusicSeekBar.class);
    View view;
    // The description string is used in the exception message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.linear_corp, "field 'linearCorp' and method 'onClick'");
    target.linearCorp = Utils.castView(view, R.id.linear_corp, "field 'linearCorp'", LinearLayout.class);
    linearCorpView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.relatSeekbar = Utils.findRequiredViewAsType(source, R.id.relat_seekbar, "field 'relatSeekbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenshotVideoFragment target = this.target;
    // target is nulled below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.constraint = null;
    target.lrcseekbar = null;
    target.linearCorp = null;
    target.imgThumbnail = null;
    target.relatSeekbar = null;

    // Removing the listener stops the view from calling back into the released fragment.
    linearCorpView.setOnClickListener(null);
    linearCorpView = null;
  }
}
