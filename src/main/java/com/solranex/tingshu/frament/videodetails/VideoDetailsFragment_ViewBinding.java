/*
 * Binds the video-details fragment's view fields to views looked up by id in the inflated layout.
 * It also routes clicks on five views (like, collection, select-video, album and cancel) to the
 * fragment's single onViewClicked handler. The constructor needs the layout already inflated,
 * because each required lookup fails when its id is absent. unbind reverses everything: it nulls
 * the fragment fields and removes the listeners. unbind may run only once, since the cleared
 * target makes a second call throw.
 */
package com.solranex.tingshu.frament.videodetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; it is set to null on unbind, which is how a
   * repeated unbind is detected.
   */
  public VideoDetailsFragment target;

  /**
   * The clickable views are held here, apart from the fragment fields, so unbind can detach their
   * listeners.
   */
  public View linearLikeView;
  public View linearCollectionView;
  public View tvSelectVideoView;
  public View relatAlbumView;
  public View linearCancelView;

  public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    // Each clickable view is looked up once, then cast into the field, stored for unbind and given
    // a listener; the description string names both field and method for the failure message.
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    linearLikeView = view;
    // All five listeners call the same onViewClicked, so the fragment must tell the sources apart
    // by the clicked view's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_collection, "field 'linearCollection' and method 'onViewClicked'");
    target.linearCollection = Utils.castView(view, R.id.linear_collection, "field 'linearCollection'", LinearLayout.class);
    linearCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_video, "field 'tvSelectVideo' and method 'onViewClicked'");
    target.tvSelectVideo = Utils.castView(view, R.id.tv_select_video, "field 'tvSelectVideo'", TextView.class);
    tvSelectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearSelectVideo = Utils.findRequiredViewAsType(source, R.id.linear_select_video, "field 'linearSelectVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relat_album, "field 'relatAlbum' and method 'onViewClicked'");
    target.relatAlbum = Utils.castView(view, R.id.relat_album, "field 'relatAlbum'", RelativeLayout.class);
    relatAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    // The cancel view has no fragment field; it is bound only for its click listener, so
    // linearCancelView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.linear_cancle, "method 'onViewClicked'");
    linearCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoName = null;
    target.tvPlayNum = null;
    target.imgLike = null;
    target.tvLikeNum = null;
    target.linearLike = null;
    target.imgCollection = null;
    target.tvCollectionNum = null;
    target.linearCollection = null;
    target.imgAlbum = null;
    target.tvAlbum = null;
    target.tvSelectVideo = null;
    target.linearSelectVideo = null;
    target.relatAlbum = null;
    target.recylerList = null;
    target.viewLine = null;
    target.stateView = null;

    // Listeners are detached because each anonymous listener captures target, so a view left alive
    // would keep the fragment reachable.
    linearLikeView.setOnClickListener(null);
    linearLikeView = null;
    linearCollectionView.setOnClickListener(null);
    linearCollectionView = null;
    tvSelectVideoView.setOnClickListener(null);
    tvSelectVideoView = null;
    relatAlbumView.setOnClickListener(null);
    relatAlbumView = null;
    linearCancelView.setOnClickListener(null);
    linearCancelView = null;
  }
}
