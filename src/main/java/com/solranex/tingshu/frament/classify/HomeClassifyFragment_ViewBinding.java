/*
 * Connects HomeClassifyFragment's recylerList field to the R.id.recyler_list view inside the given
 * root view, and clears that field again on unbind.
 */
package com.solranex.tingshu.frament.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

/**
 * 分类
 */
public class HomeClassifyFragment_ViewBinding implements Unbinder {
  public HomeClassifyFragment target;

  public HomeClassifyFragment_ViewBinding(HomeClassifyFragment target, View source) {
    this.target = target;

    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeClassifyFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
  }
}
