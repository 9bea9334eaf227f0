/*
 * Connects the fragment's layout to it: looks up four views by id into the fragment's fields and
 * routes clicks on the delete view to onViewClicked through a debouncing listener. unbind undoes
 * this, clearing the fields and detaching the listener.
 */
package com.solranex.tingshu.frament.user.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoRecordFragment_ViewBinding implements Unbinder {
  public VideoRecordFragment target;

  /**
   * Kept only so unbind can remove the click listener from the delete view.
   */
  public View view7f0803a5;

  public VideoRecordFragment_ViewBinding(final VideoRecordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.tvVideoRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_video_record_num, "field 'tvVideoRecordNum'", TextView.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'flVideoContainer'", FrameLayout.class);
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.video_recycler, "field 'videoRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view7f0803a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoRecordFragment target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.tvVideoRecordNum = null;
    target.flVideoContainer = null;
    target.videoRecycler = null;
    target.refreshLayout = null;

    view7f0803a5.setOnClickListener(null);
    view7f0803a5 = null;
  }
}
