/*
 * Connects AllAuthorActivity's three @BindView fields to views found by id under a given root
 * view, and clears them again on unbind.
 */
package com.solranex.tingshu.ui.author.allauthor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllAuthorActivity_ViewBinding implements Unbinder {
  public AllAuthorActivity target;

  public AllAuthorActivity_ViewBinding(AllAuthorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the stated class,
    // so a layout without these three views fails here.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllAuthorActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recylerList = null;
    target.srlFresh = null;
  }
}
