/*
 * Binds ten views of the party screen into a FoundPartyActivity by id. It wires no click
 * listeners, so the only view references it holds are the ones written into the activity. The
 * constructor throws if any id is missing or has an unexpected type. unbind nulls every field it
 * set, and it throws if the bindings were already cleared.
 */
package com.solranex.tingshu.ui.foundparty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class FoundPartyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind, and a null here marks the binding as already released.
   */
  public FoundPartyActivity target;

  /**
   * Each lookup's quoted description is used only to name the field in the error thrown when the
   * view cannot be found or cast.
   */
  public FoundPartyActivity_ViewBinding(FoundPartyActivity target, View source) {
    this.target = target;

    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.sLoadingInd = Utils.findRequiredViewAsType(source, R.id.s_loading_ind, "field 'sLoadingInd'", ImageView.class);
    target.linearLoadingInd = Utils.findRequiredViewAsType(source, R.id.linear_loading_ind, "field 'linearLoadingInd'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    FoundPartyActivity target = this.target;
    // A second unbind call is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared so the activity no longer holds the views after unbind.
    target.ivToolbarSub = null;
    target.sLoadingInd = null;
    target.linearLoadingInd = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.llTitle = null;
    target.emptyView = null;
    target.recylerList = null;
    target.imgBanner = null;
  }
}
