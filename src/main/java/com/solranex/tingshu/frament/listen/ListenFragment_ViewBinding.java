/*
 * Binds ListenFragment's four view fields and its four shortcut rows to a layout, and undoes the
 * binding. The constructor finds each required view by id and assigns it to the fragment. Each
 * shortcut row gets a debouncing listener that forwards the tapped view to onViewClicked. The row
 * views are kept in fields so that unbind can remove those listeners, and unbind nulls every field
 * it set.
 */
package com.solranex.tingshu.frament.listen;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class ListenFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a repeated call.
   */
  public ListenFragment target;

  public View linearListenView;

  public View linearDownloadView;

  public View linearCollectionView;

  public View linearFollowView;

  public ListenFragment_ViewBinding(final ListenFragment target, View source) {
    this.target = target;

    View view;
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // All four rows route to the same onViewClicked, which switches on the id of the passed view.
    view = Utils.findRequiredView(source, R.id.linear_listen, "method 'onViewClicked'");
    linearListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_download, "method 'onViewClicked'");
    linearDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_collection, "method 'onViewClicked'");
    linearCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_follow, "method 'onViewClicked'");
    linearFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenFragment target = this.target;
    // Calling unbind twice throws IllegalStateException; target is nulled first so the check holds
    // on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.viewTop = null;
    target.emptyView = null;
    target.cardView = null;

    linearListenView.setOnClickListener(null);
    linearListenView = null;
    linearDownloadView.setOnClickListener(null);
    linearDownloadView = null;
    linearCollectionView.setOnClickListener(null);
    linearCollectionView = null;
    linearFollowView.setOnClickListener(null);
    linearFollowView = null;
  }
}
