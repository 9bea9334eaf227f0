/*
 * Connects LockScreenActivity's view fields to views under a root view by id and routes clicks on
 * the four control layouts to onViewClicked. The constructor fills every field and installs
 * debounced listeners, keeping its own reference to each clicked view. unbind nulls the activity's
 * fields and removes those listeners, and may run only once per binding.
 */
package com.solranex.tingshu.ui.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.RotateImageView;

public class LockScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public LockScreenActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after it has
   * cleared target.linearPlay.
   */
  public View linearPlayView;

  public View linearPauseView;

  public View linearLastSongView;

  public View linearNextSongView;

  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than as a later
    // NullPointerException.
    View view;
    target.imgProgramLogo = Utils.findRequiredViewAsType(source, R.id.img_program_logo, "field 'imgProgramLogo'", RotateImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
    target.imgLastSong = Utils.findRequiredViewAsType(source, R.id.img_last_song, "field 'imgLastSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next_song, "field 'imgNextSong'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.relatBg = Utils.findRequiredViewAsType(source, R.id.relat_bg, "field 'relatBg'", RelativeLayout.class);
    target.tvProgram = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'tvProgram'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found, cast, saved and given a listener; the description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.linear_play, "field 'linearPlay' and method 'onViewClicked'");
    target.linearPlay = Utils.castView(view, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
    linearPlayView = view;
    // Debouncing drops extra clicks that arrive before the listener re-enables on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_pause, "field 'linearPause' and method 'onViewClicked'");
    target.linearPause = Utils.castView(view, R.id.linear_pause, "field 'linearPause'", LinearLayout.class);
    linearPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_last_song, "field 'linearLastSong' and method 'onViewClicked'");
    target.linearLastSong = Utils.castView(view, R.id.linear_last_song, "field 'linearLastSong'", LinearLayout.class);
    linearLastSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_next_song, "field 'linearNextSong' and method 'onViewClicked'");
    target.linearNextSong = Utils.castView(view, R.id.linear_next_song, "field 'linearNextSong'", LinearLayout.class);
    linearNextSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgProgramBg = Utils.findRequiredViewAsType(source, R.id.img_program_bg, "field 'imgProgramBg'", ImageView.class);
    // viewCenter is declared as a plain View, so no cast is needed.
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    // Fails fast on a second call instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these view fields sees null.
    target.imgProgramLogo = null;
    target.imgPlay = null;
    target.imgPause = null;
    target.imgLastSong = null;
    target.imgNextSong = null;
    target.imgRight = null;
    target.relatBg = null;
    target.tvProgram = null;
    target.tvTitle = null;
    target.linearPlay = null;
    target.linearPause = null;
    target.linearLastSong = null;
    target.linearNextSong = null;
    target.imgProgramBg = null;
    target.viewCenter = null;
    target.linearBottom = null;
    target.tvTime = null;
    target.tvData = null;

    // Listeners are removed through the saved references because the matching activity fields are
    // already null; this also drops each listener's hold on the activity.
    linearPlayView.setOnClickListener(null);
    linearPlayView = null;
    linearPauseView.setOnClickListener(null);
    linearPauseView = null;
    linearLastSongView.setOnClickListener(null);
    linearLastSongView = null;
    linearNextSongView.setOnClickListener(null);
    linearNextSongView = null;
  }
}
