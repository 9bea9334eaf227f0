/*
 * Attaches EndFragment's debounced share click to tv_share without storing the view in the
 * fragment. The view is kept in viewTvShare so that unbind can detach the listener, and unbind
 * throws if it runs twice.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class EndFragment_ViewBinding implements Unbinder {
  public EndFragment target;

  public View viewTvShare;

  public EndFragment_ViewBinding(final EndFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used, which is what the check above reads.
    this.target = null;


    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
