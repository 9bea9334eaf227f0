/*
 * ButterKnife binding for ClassifyDetailsActivity. The constructor assigns its seven @BindView
 * fields from the given source view, and unbind clears them again. No click listeners are wired,
 * so unbind has only fields to null.
 */
package com.solranex.tingshu.ui.classifydetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ClassifyDetailsActivity_ViewBinding implements Unbinder {
  private ClassifyDetailsActivity target;

  public ClassifyDetailsActivity_ViewBinding(ClassifyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has a different type, naming
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recylerListProgram = Utils.findRequiredViewAsType(source, R.id.recyler_list_program, "field 'recylerListProgram'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyDetailsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.toolbar = null;
    target.banner = null;
    target.recylerListProgram = null;
    target.srlFresh = null;
    target.emptyView = null;
    target.linear = null;
    target.recylerList = null;
  }
}
