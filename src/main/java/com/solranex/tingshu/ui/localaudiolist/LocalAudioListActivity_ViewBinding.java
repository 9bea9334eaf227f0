/*
 * Binds LocalAudioListActivity's toolbar views, recycler list and select button from the layout,
 * and routes clicks on the button to onClick. unbind nulls every bound field and detaches the
 * click listener, so this object no longer holds references into the activity. It is created by
 * ButterKnife.bind in the activity's onCreate.
 */
package com.solranex.tingshu.ui.localaudiolist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class LocalAudioListActivity_ViewBinding implements Unbinder {
  public LocalAudioListActivity target;

  /**
   * Kept so that unbind can detach the listener set on bt_select_audio.
   */
  public View btSelectAudioView;

  public LocalAudioListActivity_ViewBinding(final LocalAudioListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // quoted field name appears in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    // Found as a plain View first because the same view both fills btSelectAudio and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_select_audio, "field 'btSelectAudio' and method 'onClick'");
    target.btSelectAudio = Utils.castView(view, R.id.bt_select_audio, "field 'btSelectAudio'", Button.class);
    btSelectAudioView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocalAudioListActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.ivToolbarSub = null;
    target.toolbar = null;
    target.llTitle = null;
    target.recylerList = null;
    target.btSelectAudio = null;

    // Removing the listener drops the reference it holds to the activity through the captured
    // target.
    btSelectAudioView.setOnClickListener(null);
    btSelectAudioView = null;
  }
}
