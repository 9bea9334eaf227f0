/*
 * Binds NotFinishFragment's count, grid and create views through ButterKnife. tv_num and tv_create
 * both get debounced listeners and are kept in their own fields so unbind can detach them. The
 * RecyclerView is only looked up and cast.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class NotFinishFragment_ViewBinding implements Unbinder {
  public NotFinishFragment target;

  public View viewTvNum;

  public View viewTvCreate;

  public NotFinishFragment_ViewBinding(final NotFinishFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    viewTvNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners pass the clicked view on, because the fragment's single onViewClicked
        // switches on its id to tell the two apart.
        target.onViewClicked(clickedView);
      }
    });
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NotFinishFragment target = this.target;
    // Throws on a second call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.recylerList = null;
    target.tvCreate = null;

    // Only the two views that got listeners need detaching; the grid was never given one.
    viewTvNum.setOnClickListener(null);
    viewTvNum = null;
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
  }
}
