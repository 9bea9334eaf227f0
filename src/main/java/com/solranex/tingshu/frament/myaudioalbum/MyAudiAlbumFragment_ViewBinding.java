/*
 * Connects MyAudiAlbumFragment's annotated fields and click method to views in the inflated
 * layout. The constructor finds the four required views by id, stores the add button in
 * view7f0801c4 and gives it a debounced listener that calls onClick. unbind clears those fields
 * and that listener, and can run only once.
 */
package com.solranex.tingshu.frament.myaudioalbum;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyAudiAlbumFragment_ViewBinding implements Unbinder {
  public MyAudiAlbumFragment target;

  public View view7f0801c4;

  public MyAudiAlbumFragment_ViewBinding(final MyAudiAlbumFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_add_video_album, "field 'linearAddVideoAlbum' and method 'onClick'");
    target.linearAddVideoAlbum = Utils.castView(view, R.id.linear_add_video_album, "field 'linearAddVideoAlbum'", LinearLayout.class);
    view7f0801c4 = view;
    // DebouncingOnClickListener forwards a click to doClick only when it is not a rapid repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAudiAlbumFragment target = this.target;
    // The target is nulled first, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearAddVideoAlbum = null;
    target.emptyView = null;
    target.recylerList = null;
    target.srlFresh = null;

    // Detaching the listener drops the reference from the view back to target.
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
  }
}
