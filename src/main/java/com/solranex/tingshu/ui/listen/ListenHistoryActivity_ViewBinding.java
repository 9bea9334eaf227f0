/*
 * Binds ListenHistoryActivity's recycler list, refresh layout and empty-state view from the
 * layout, and unbind clears those three fields again. Each lookup throws if its id is absent or
 * the view has the wrong type.
 */
package com.solranex.tingshu.ui.listen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ListenHistoryActivity_ViewBinding implements Unbinder {
  public ListenHistoryActivity target;

  public ListenHistoryActivity_ViewBinding(ListenHistoryActivity target, View source) {
    this.target = target;

    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
  }

  @Override
  public void unbind() {
    ListenHistoryActivity target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.srlFresh = null;
    target.emptyView = null;
  }
}
