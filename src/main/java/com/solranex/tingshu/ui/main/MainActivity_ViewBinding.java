/*
 * Binds MainActivity's views for ButterKnife: the constructor looks up the three required views by
 * id in source and assigns them to the target's fields, failing with a message naming the field if
 * a view is missing or of the wrong type. unbind nulls the fields and works once, and a second
 * call throws IllegalStateException.
 */
package com.solranex.tingshu.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tabhost.FragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flayoutContent = Utils.findRequiredViewAsType(source, R.id.flayout_content, "field 'flayoutContent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flayoutContent = null;
    target.tabhost = null;
    target.stateView = null;
  }
}
