/*
 * Looks up the list, state view and refresh layout in the inflated view by id and writes them into
 * the fragment's fields. unbind later nulls them, so the fragment holds no views once its view is
 * gone.
 */
package com.solranex.tingshu.frament.proposal.myproposal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyProposalFragment_ViewBinding implements Unbinder {
  public MyProposalFragment target;

  public MyProposalFragment_ViewBinding(MyProposalFragment target, View source) {
    this.target = target;

    // Required lookups fail at once, reporting the quoted field name, if the view is absent.
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyProposalFragment target = this.target;
    // A second unbind throws, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.emptyView = null;
    target.srlFresh = null;
  }
}
