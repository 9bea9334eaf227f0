/*
 * Binds the list and the storage summary text of the multiple-download screen into a
 * DownloadMultipleActivity. It also sends clicks on the bottom bar to onViewClicked. unbind clears
 * both fields and detaches that listener, and it throws if called a second time.
 */
package com.solranex.tingshu.ui.download.multipledownload;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class DownloadMultipleActivity_ViewBinding implements Unbinder {
  public DownloadMultipleActivity target;

  /**
   * The bottom bar is bound only for its click method and has no activity field, so this reference
   * is the only way unbind can reach it.
   */
  public View viewLienarBottom;

  public DownloadMultipleActivity_ViewBinding(final DownloadMultipleActivity target, View source) {
    this.target = target;

    View view;
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.tvOccupyMemory = Utils.findRequiredViewAsType(source, R.id.tv_occupy_memory, "field 'tvOccupyMemory'", TextView.class);
    // The lookup throws if the id is missing, even though no field receives the view.
    view = Utils.findRequiredView(source, R.id.lienar_bottom, "method 'onViewClicked'");
    viewLienarBottom = view;
    // Repeated clicks arriving right after a handled one are dropped before onViewClicked is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadMultipleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.tvOccupyMemory = null;

    // Detaching the listener releases the anonymous listener that holds the activity.
    viewLienarBottom.setOnClickListener(null);
    viewLienarBottom = null;
  }
}
