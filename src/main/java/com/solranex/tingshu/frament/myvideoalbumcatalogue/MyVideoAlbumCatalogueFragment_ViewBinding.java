/*
 * Wires the catalogue fragment's add button, list and state view from the inflated layout, routes
 * add-button taps to onClick, and undoes all of it on unbind. The add button's view is kept in its
 * own field so unbind can still remove its click listener after the fragment's fields are cleared.
 */
package com.solranex.tingshu.frament.myvideoalbumcatalogue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class MyVideoAlbumCatalogueFragment_ViewBinding implements Unbinder {
  public MyVideoAlbumCatalogueFragment target;

  public View linearAddVideoAlbumView;

  public MyVideoAlbumCatalogueFragment_ViewBinding(MyVideoAlbumCatalogueFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws when the id is absent; castView then checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.linear_add_video_album, "field 'linearAddVideoAlbum' and method 'onClick'");
    target.linearAddVideoAlbum = Utils.castView(view, R.id.linear_add_video_album, "field 'linearAddVideoAlbum'", LinearLayout.class);
    linearAddVideoAlbumView = view;
    // Butter Knife's debouncing listener ignores taps that arrive in quick succession, so repeated
    // taps don't start several permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
  }

  @Override
  public void unbind() {
    MyVideoAlbumCatalogueFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearAddVideoAlbum = null;
    target.recylerList = null;
    target.emptyView = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    linearAddVideoAlbumView.setOnClickListener(null);
    linearAddVideoAlbumView = null;
  }
}
