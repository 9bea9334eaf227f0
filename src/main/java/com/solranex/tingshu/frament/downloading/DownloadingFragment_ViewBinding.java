/*
 * Connects DownloadingFragment to its layout. The four view fields are looked up by id and
 * assigned, and the delete-all and stop containers get click listeners that call onViewClicked.
 * Those two clickable views are kept in fields so unbind can detach their listeners. unbind then
 * clears every assignment and can run only once.
 */
package com.solranex.tingshu.frament.downloading;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class DownloadingFragment_ViewBinding implements Unbinder {
  public DownloadingFragment target;

  public View linearAllDeleteView;

  public View linearStopView;

  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tvPause'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    View view;
    // The error message names the method, not a field, because this view is only looked up for its
    // click handler.
    view = Utils.findRequiredView(source, R.id.linear_all_delete, "method 'onViewClicked'");
    linearAllDeleteView = view;
    // DebouncingOnClickListener drops a click that follows right after another one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_stop, "method 'onViewClicked'");
    linearStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.tvPause = null;
    target.emptyView = null;
    target.tvError = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    linearAllDeleteView.setOnClickListener(null);
    linearAllDeleteView = null;
    linearStopView.setOnClickListener(null);
    linearStopView = null;
  }
}
