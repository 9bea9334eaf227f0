/*
 * Wires CreatePowerFragment's views for ButterKnife. The constructor looks up the required
 * tv_create_power view, stores it both in the fragment and in viewTvCreatePower, and routes
 * debounced clicks to onViewClicked. unbind reverses this exactly once.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class CreatePowerFragment_ViewBinding implements Unbinder {
  public CreatePowerFragment target;

  public View viewTvCreatePower;

  public CreatePowerFragment_ViewBinding(final CreatePowerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_create_power, "field 'tvCreatePower' and method 'onViewClicked'");
    target.tvCreatePower = Utils.castView(view, R.id.tv_create_power, "field 'tvCreatePower'", TextView.class);
    viewTvCreatePower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePowerFragment target = this.target;
    // A second unbind finds target already nulled and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreatePower = null;

    // Detaching the listener drops the anonymous class's captured reference to the fragment.
    viewTvCreatePower.setOnClickListener(null);
    viewTvCreatePower = null;
  }
}
