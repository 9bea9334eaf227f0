/*
 * Binds the nine @BindView fields of QiGongVideoListActivity. The constructor resolves each view
 * from source by id and assigns it, including the refresh layout, list and state view the activity
 * drives. unbind nulls every field and detaches the target, so each binder serves one bind and one
 * unbind.
 */
package com.solranex.tingshu.ui.qigongvideolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QiGongVideoListActivity_ViewBinding implements Unbinder {
  public QiGongVideoListActivity target;

  public QiGongVideoListActivity_ViewBinding(QiGongVideoListActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description, if the id is missing or the view has
    // another class. The layout must therefore contain all nine ids with matching types, even for
    // fields the activity never touches.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.sLoadingInd = Utils.findRequiredViewAsType(source, R.id.s_loading_ind, "field 'sLoadingInd'", ImageView.class);
    target.linearLoadingInd = Utils.findRequiredViewAsType(source, R.id.linear_loading_ind, "field 'linearLoadingInd'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QiGongVideoListActivity target = this.target;
    // The first unbind clears target, so calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references. Code that still reaches for these fields
    // later sees null.
    target.toolbarTitle = null;
    target.ivToolbarSub = null;
    target.sLoadingInd = null;
    target.linearLoadingInd = null;
    target.toolbarSubtitle = null;
    target.llTitle = null;
    target.emptyView = null;
    target.recylerList = null;
    target.srlFresh = null;
  }
}
