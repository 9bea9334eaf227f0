/*
 * Binds ProfitDetailsActivity's state view, list and refresh layout by id and sets no listeners.
 * unbind clears the three fields and drops target, and a second call throws.
 */
package com.solranex.tingshu.ui.profit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProfitDetailsActivity_ViewBinding implements Unbinder {

  public ProfitDetailsActivity target;

  public ProfitDetailsActivity_ViewBinding(ProfitDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has the wrong type, so binding stops
    // before the activity can use a null field.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProfitDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recylerList = null;
    target.srlFresh = null;
  }
}
