/*
 * Binds OngoingFragment's seven views through ButterKnife, all of them required. Only tv_ongoing
 * gets a debounced click, forwarded to the no-argument onViewClicked. It is therefore the only
 * view also kept in a field here for unbind.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class OngoingFragment_ViewBinding implements Unbinder {
  public OngoingFragment target;

  public View viewTvOngoing;

  public OngoingFragment_ViewBinding(final OngoingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the inflated layout, so a layout missing any of
    // these views fails at bind time.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ongoing, "field 'tvOngoing' and method 'onViewClicked'");
    target.tvOngoing = Utils.castView(view, R.id.tv_ongoing, "field 'tvOngoing'", TextView.class);
    viewTvOngoing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OngoingFragment target = this.target;
    // Throws on a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is cleared, so the fragment holds no views after its
    // view is destroyed.
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvNeedNum = null;
    target.tvOngoing = null;
    target.tvNum = null;
    target.recylerList = null;

    viewTvOngoing.setOnClickListener(null);
    viewTvOngoing = null;
  }
}
