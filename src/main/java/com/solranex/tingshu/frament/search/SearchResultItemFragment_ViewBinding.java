/*
 * Points SearchResultItemFragment's list and refresh layout fields at the views with the matching
 * ids in the inflated layout, and nulls those fields again on unbind.
 */
package com.solranex.tingshu.frament.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchResultItemFragment_ViewBinding implements Unbinder {
  public SearchResultItemFragment target;

  public SearchResultItemFragment_ViewBinding(SearchResultItemFragment target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, raises an exception naming the field.
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultItemFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecycler = null;
    target.refreshLayout = null;
  }
}
