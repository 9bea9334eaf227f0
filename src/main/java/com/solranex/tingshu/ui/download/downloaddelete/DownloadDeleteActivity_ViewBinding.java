/*
 * Wires the activity's views and click handlers by resource id and later clears them. The
 * constructor assigns each field from the source view and attaches a debouncing listener to the
 * three clickable views. All three listeners route to onViewClicked, whose switch on the view id
 * tells them apart. unbind may be called once; it nulls the fields and removes the listeners.
 */
package com.solranex.tingshu.ui.download.downloaddelete;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class DownloadDeleteActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  public DownloadDeleteActivity target;

  public View linearAllDeleteView;
  public View linearHearOutDeleteView;
  public View deleteView;

  public DownloadDeleteActivity_ViewBinding(final DownloadDeleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.imgAllDelete = Utils.findRequiredViewAsType(source, R.id.img_all_delete, "field 'imgAllDelete'", ImageView.class);
    target.imgHearOutDelete = Utils.findRequiredViewAsType(source, R.id.img_hear_out_delete, "field 'imgHearOutDelete'", ImageView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    target.tvHearOutDelete = Utils.findRequiredViewAsType(source, R.id.tv_hear_out_delete, "field 'tvHearOutDelete'", TextView.class);
    target.tvAllDelete = Utils.findRequiredViewAsType(source, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_all_delete, "method 'onViewClicked'");
    linearAllDeleteView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_hear_out_delete, "method 'onViewClicked'");
    linearHearOutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadDeleteActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAllDelete = null;
    target.imgHearOutDelete = null;
    target.recylerList = null;
    target.tvStatistics = null;
    target.tvHearOutDelete = null;
    target.tvAllDelete = null;

    // Listeners are detached so the views no longer reach the activity through them.
    linearAllDeleteView.setOnClickListener(null);
    linearAllDeleteView = null;
    linearHearOutDeleteView.setOnClickListener(null);
    linearHearOutDeleteView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
