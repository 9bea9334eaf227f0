/*
 * Connects RestartFragment to its inflated layout. The constructor looks up tv_create_power,
 * stores it in tvCreatePower and routes its clicks to onViewClicked, and unbind reverses both
 * steps. ButterKnife.bind creates this object, and it is the Unbinder the fragment calls on
 * teardown.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class RestartFragment_ViewBinding implements Unbinder {
  public RestartFragment target;

  public View tvCreatePowerView;

  public RestartFragment_ViewBinding(final RestartFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_create_power, "field 'tvCreatePower' and method 'onViewClicked'");
    target.tvCreatePower = Utils.castView(view, R.id.tv_create_power, "field 'tvCreatePower'", TextView.class);
    tvCreatePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RestartFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreatePower = null;

    tvCreatePowerView.setOnClickListener(null);
    tvCreatePowerView = null;
  }
}
