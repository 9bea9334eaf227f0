/*
 * Connects AuditionActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks up each id, checks its type and stores it in the activity, then attaches
 * debounced click listeners to the play and pause containers that forward to onViewClicked. unbind
 * reverses this by clearing every field and both listeners, and it can succeed only once.
 */
package com.solranex.tingshu.ui.audition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.RotateImageView;
import com.solranex.tingshu.widget.seekbar.MusicSeekBar;

public class AuditionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AuditionActivity target;

  /**
   * Kept here so unbind can detach the click listeners after the activity's own fields are
   * cleared.
   */
  public View linearPlayView;
  public View linearPauseView;

  /**
   * Each lookup fails if the id is missing under source or the view has the wrong class, and the
   * quoted description names the field in that error.
   */
  public AuditionActivity_ViewBinding(final AuditionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rotateView = Utils.findRequiredViewAsType(source, R.id.rotate_view, "field 'rotateView'", RotateImageView.class);
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    // This view serves as both a field and a click target, so it is found once and then cast, and
    // the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.linear_play, "field 'linearPlay' and method 'onViewClicked'");
    target.linearPlay = Utils.castView(view, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
    linearPlayView = view;
    // The debouncing listener filters repeated rapid clicks before passing one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_pause, "field 'linearPause' and method 'onViewClicked'");
    target.linearPause = Utils.castView(view, R.id.linear_pause, "field 'linearPause'", LinearLayout.class);
    linearPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relatRotate = Utils.findRequiredViewAsType(source, R.id.relat_rotate, "field 'relatRotate'", RelativeLayout.class);
    target.tvSongProgress = Utils.findRequiredViewAsType(source, R.id.tv_song_progress, "field 'tvSongProgress'", TextView.class);
    target.lrcseekbar = Utils.findRequiredViewAsType(source, R.id.lrcseekbar, "field 'lrcseekbar'", MusicSeekBar.class);
    target.tvSongDuration = Utils.findRequiredViewAsType(source, R.id.tv_song_duration, "field 'tvSongDuration'", TextView.class);
    target.viewSeekTimeBg = Utils.findRequiredView(source, R.id.view_seek_time_bg, "field 'viewSeekTimeBg'");
    target.tvSeekTime = Utils.findRequiredViewAsType(source, R.id.tv_seek_time, "field 'tvSeekTime'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call; otherwise clears target first, then every view
   * field, then the listeners.
   */
  @Override
  public void unbind() {
    AuditionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.ivToolbarSub = null;
    target.toolbar = null;
    target.llTitle = null;
    target.rotateView = null;
    target.viewTransparent = null;
    target.imgPlay = null;
    target.linearPlay = null;
    target.imgPause = null;
    target.linearPause = null;
    target.relatRotate = null;
    target.tvSongProgress = null;
    target.lrcseekbar = null;
    target.tvSongDuration = null;
    target.viewSeekTimeBg = null;
    target.tvSeekTime = null;

    // Uses the kept references, because target.linearPlay and target.linearPause are already null
    // by this point.
    linearPlayView.setOnClickListener(null);
    linearPlayView = null;
    linearPauseView.setOnClickListener(null);
    linearPauseView = null;
  }
}
