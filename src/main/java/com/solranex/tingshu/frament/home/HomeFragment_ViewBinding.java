/*
 * Binds HomeFragment's view fields and click handler to the views of a layout, and releases them
 * again. The constructor looks up each required view by id and assigns it to the fragment's field.
 * It also wires the search and records views to onViewClicked through debouncing listeners, and
 * unbind reverses every step. The two clickable views are kept in fields so that unbind can detach
 * their listeners.
 */
package com.solranex.tingshu.frament.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  public HomeFragment target;

  public View relatSearchView;

  public View linearRecordsView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.recylerListProgram = Utils.findRequiredViewAsType(source, R.id.recyler_list_program, "field 'recylerListProgram'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relat_search, "method 'onViewClicked'");
    relatSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. Both views share one onViewClicked
    // handler, which must branch on the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_records, "method 'onViewClicked'");
    linearRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields so
    // the guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.toolbar = null;
    target.banner = null;
    target.emptyView = null;
    target.srlFresh = null;
    target.recylerList = null;
    target.recylerListProgram = null;

    relatSearchView.setOnClickListener(null);
    relatSearchView = null;
    linearRecordsView.setOnClickListener(null);
    linearRecordsView = null;
  }
}
