/*
 * Binds the download-list screen's views into a DownloadListActivity and wires three of them to
 * its click handler. The constructor looks up each view by id in the inflated layout and writes it
 * into the activity's fields. The more-download row, the select-all row and the download button
 * all forward clicks to the same onViewClicked, so that method has to tell them apart by the view
 * id. unbind must be called at most once after the constructor: it clears every field it set and
 * detaches the three listeners.
 */
package com.solranex.tingshu.ui.download.downloadlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DownloadListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. Setting it to null in unbind is how a second unbind
   * call is detected.
   */
  public DownloadListActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so that unbind can still remove
   * their listeners after it has nulled those fields.
   */
  public View viewLinearMoreDownload;

  public View viewLinearSelectAll;

  public View viewBtDownload;

  /**
   * If any required id is missing or has the wrong type, the lookup throws, and the quoted
   * description names the field or method in the error message.
   */
  public DownloadListActivity_ViewBinding(final DownloadListActivity target, View source) {
    this.target = target;

    View view;
    target.tvAudioNum = Utils.findRequiredViewAsType(source, R.id.tv_audio_num, "field 'tvAudioNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_more_download, "field 'linearMoreDownload' and method 'onViewClicked'");
    target.linearMoreDownload = Utils.castView(view, R.id.linear_more_download, "field 'linearMoreDownload'", LinearLayout.class);
    viewLinearMoreDownload = view;
    // The debouncing listener ignores a click that comes in right after one it has just handled,
    // so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    target.tvOccupyMemory = Utils.findRequiredViewAsType(source, R.id.tv_occupy_memory, "field 'tvOccupyMemory'", TextView.class);
    target.imgAllState = Utils.findRequiredViewAsType(source, R.id.img_all_state, "field 'imgAllState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_select_all, "field 'linearSelectAll' and method 'onViewClicked'");
    target.linearSelectAll = Utils.castView(view, R.id.linear_select_all, "field 'linearSelectAll'", LinearLayout.class);
    viewLinearSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download, "field 'btDownload' and method 'onViewClicked'");
    target.btDownload = Utils.castView(view, R.id.bt_download, "field 'btDownload'", Button.class);
    viewBtDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDownloadTitle = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tvDownloadTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadListActivity target = this.target;
    // A second unbind fails here instead of silently dereferencing views it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioNum = null;
    target.linearMoreDownload = null;
    target.emptyView = null;
    target.recylerList = null;
    target.srlFresh = null;
    target.tvOccupyMemory = null;
    target.imgAllState = null;
    target.linearSelectAll = null;
    target.btDownload = null;
    target.tvDownloadTitle = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it alive
    // after unbind.
    viewLinearMoreDownload.setOnClickListener(null);
    viewLinearMoreDownload = null;
    viewLinearSelectAll.setOnClickListener(null);
    viewLinearSelectAll = null;
    viewBtDownload.setOnClickListener(null);
    viewBtDownload = null;
  }
}
