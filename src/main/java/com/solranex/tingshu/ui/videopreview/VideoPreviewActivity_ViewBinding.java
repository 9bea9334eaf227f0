/*
 * Connects the activity's four layout fields to their views by id, and clears them again on
 * unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. The
 * binding keeps the activity reference until unbind() is called.
 */
package com.solranex.tingshu.ui.videopreview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  public VideoPreviewActivity activity;

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity activity, View source) {
    this.activity = activity;
    activity.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", FrameLayout.class);
    activity.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    activity.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
    activity.relatTab = Utils.findRequiredViewAsType(source, R.id.relat_tab, "field 'relatTab'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoPreviewActivity activity = this.activity;
    // A second unbind() finds the reference already null and throws, so the bindings can be
    // cleared only once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.playerContainer = null;
    activity.constraint = null;
    activity.tabTop = null;
    activity.relatTab = null;
  }
}
