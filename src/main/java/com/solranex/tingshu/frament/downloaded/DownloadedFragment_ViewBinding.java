/*
 * Looks up the three views that DownloadedFragment uses by id, stores them in its public fields,
 * and clears them again on unbind.
 */
package com.solranex.tingshu.frament.downloaded;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class DownloadedFragment_ViewBinding implements Unbinder {
  public DownloadedFragment target;

  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in its message.
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.tvProgramCount = Utils.findRequiredViewAsType(source, R.id.tv_program_count, "field 'tvProgramCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.emptyView = null;
    target.tvProgramCount = null;
  }
}
