/*
 * Binds the activity's view fields to views looked up in a source view and routes clicks on the
 * see-all label to the activity's onClick. unbind clears those fields and the listener, and may
 * run only once per binding.
 */
package com.solranex.tingshu.ui.hospitalcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HospitalCodeActivity_ViewBinding implements Unbinder {
  public HospitalCodeActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field is nulled.
   */
  public View viewTvSeeAll;

  public HospitalCodeActivity_ViewBinding(final HospitalCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is absent or the view
    // is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recylerListProgram = Utils.findRequiredViewAsType(source, R.id.recyler_list_program, "field 'recylerListProgram'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    // Found once and cast separately because the same view serves both a field and a click method.
    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'tvSeeAll' and method 'onClick'");
    target.tvSeeAll = Utils.castView(view, R.id.tv_see_all, "field 'tvSeeAll'", TextView.class);
    viewTvSeeAll = view;
    // The debouncing listener drops taps that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalCodeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.banner = null;
    target.recylerListProgram = null;
    target.srlFresh = null;
    target.emptyView = null;
    target.linear = null;
    target.recylerList = null;
    target.tvSeeAll = null;

    viewTvSeeAll.setOnClickListener(null);
    viewTvSeeAll = null;
  }
}
