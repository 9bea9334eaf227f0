/*
 * Looks up each annotated view in the activity's layout and assigns it to the matching field, and
 * routes share clicks to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing the fields and removing the listener, and a second call fails.
 */
package com.solranex.tingshu.ui.videoplaydetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class VideoPlayDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public VideoPlayDetailsActivity target;

  public View shareView;

  public View toCommentView;

  public VideoPlayDetailsActivity_ViewBinding(final VideoPlayDetailsActivity target, View source) {
    this.target = target;

    // Fails when a view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", FrameLayout.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
    target.relatTab = Utils.findRequiredViewAsType(source, R.id.relat_tab, "field 'relatTab'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    target.relatBootom = Utils.findRequiredViewAsType(source, R.id.relat_bootom, "field 'relatBootom'", RelativeLayout.class);
    // Kept in a field so unbind can later detach its click listener.
    shareView = Utils.findRequiredView(source, R.id.linear_share, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeated clicks, so quick double taps cannot open the
    // share dialog twice.
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    toCommentView = Utils.findRequiredView(source, R.id.tv_to_comment, "method 'onViewClicked'");
    toCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayDetailsActivity target = this.target;
    // Throwing here makes a second unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerContainer = null;
    target.tabTop = null;
    target.relatTab = null;
    target.viewpager = null;
    target.stateView = null;
    target.relatBootom = null;

    shareView.setOnClickListener(null);
    shareView = null;
    toCommentView.setOnClickListener(null);
    toCommentView = null;
  }
}
