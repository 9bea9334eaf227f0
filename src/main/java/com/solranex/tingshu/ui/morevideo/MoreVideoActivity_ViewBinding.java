/*
 * Butter Knife binding for MoreVideoActivity. It finds the empty view, the list and the refresh
 * layout by id in the source view and assigns them to the activity's fields, and unbind nulls
 * those fields again.
 */
package com.solranex.tingshu.ui.morevideo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreVideoActivity_ViewBinding implements Unbinder {
  private MoreVideoActivity activity;

  @UiThread
  public MoreVideoActivity_ViewBinding(MoreVideoActivity activity, View source) {
    this.activity = activity;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    activity.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    activity.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreVideoActivity activity = this.activity;
    // Unbinding is one-shot: the first call clears the activity reference, so a second call
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.emptyView = null;
    activity.recylerList = null;
    activity.srlFresh = null;
  }
}
