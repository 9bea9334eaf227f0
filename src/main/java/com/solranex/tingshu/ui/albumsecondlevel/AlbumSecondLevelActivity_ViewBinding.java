/*
 * Looks up the five views that the second-level activity annotates by id from a given root view,
 * assigns them to its fields, and releases them on unbind; each lookup is independent, so their
 * order does not matter.
 */
package com.solranex.tingshu.ui.albumsecondlevel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AlbumSecondLevelActivity_ViewBinding implements Unbinder {
  private AlbumSecondLevelActivity target;

  public AlbumSecondLevelActivity_ViewBinding(AlbumSecondLevelActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view has a different type.
    target.recylerLeftList = Utils.findRequiredViewAsType(source, R.id.recyler_left_list, "field 'recylerLeftList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", StateView.class);
  }

  @Override
  public void unbind() {
    AlbumSecondLevelActivity target = this.target;
    // After the first unbind the target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to the bound views.
    target.recylerLeftList = null;
    target.emptyView = null;
    target.recylerList = null;
    target.srlFresh = null;
    target.emptyContent = null;
  }
}
