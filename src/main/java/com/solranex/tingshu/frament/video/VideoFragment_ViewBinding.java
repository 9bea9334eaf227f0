/*
 * Connects a VideoFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and gives the search icon, the search bar and the
 * classification row a click listener that calls the fragment's onViewClicked. The three clickable
 * views are also kept here so unbind can detach their listeners later. unbind clears the
 * fragment's view fields and this object's references, and a second call throws.
 */
package com.solranex.tingshu.frament.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  public VideoFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other two view fields serve
   * the same purpose.
   */
  public View viewImgTopSearch;

  public View viewRelatSearch;

  public View viewLinearClassification;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if source lacks the id, so a layout
    // missing any of these views cannot be bound at all.
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // A single lookup serves both the field and the click handler, and castView then checks that
    // the view has the expected type.
    view = Utils.findRequiredView(source, R.id.img_top_search, "field 'imgTopSearch' and method 'onViewClicked'");
    target.imgTopSearch = Utils.castView(view, R.id.img_top_search, "field 'imgTopSearch'", ImageView.class);
    viewImgTopSearch = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_search, "field 'relatSearch' and method 'onViewClicked'");
    target.relatSearch = Utils.castView(view, R.id.relat_search, "field 'relatSearch'", RelativeLayout.class);
    viewRelatSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_classification, "field 'linearClassification' and method 'onViewClicked'");
    target.linearClassification = Utils.castView(view, R.id.linear_classification, "field 'linearClassification'", LinearLayout.class);
    viewLinearClassification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // target doubles as the released flag, so a repeated unbind fails here before it touches any
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.viewTop = null;
    target.imgTopSearch = null;
    target.relatSearch = null;
    target.linearClassification = null;
    target.linearSearch = null;
    target.emptyView = null;
    target.srlFresh = null;

    // Each listener captures the fragment, so removing them drops those references along with the
    // views.
    viewImgTopSearch.setOnClickListener(null);
    viewImgTopSearch = null;
    viewRelatSearch.setOnClickListener(null);
    viewRelatSearch = null;
    viewLinearClassification.setOnClickListener(null);
    viewLinearClassification = null;
  }
}
