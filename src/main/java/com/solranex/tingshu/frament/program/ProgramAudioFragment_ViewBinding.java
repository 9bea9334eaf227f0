/*
 * Connects ProgramAudioFragment's fields to views in its inflated layout and routes three of them
 * to the fragment's onViewClicked handler. The constructor finds each view by id and writes it
 * straight into the fragment's public fields, failing at once if one is missing or has the wrong
 * type. unbind reverses this a single time: it clears the fragment's fields, detaches the click
 * listeners and drops its own references.
 */
package com.solranex.tingshu.frament.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProgramAudioFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to tell whether the bindings
   * are already cleared.
   */
  public ProgramAudioFragment target;

  /**
   * The three click targets are kept here so unbind can remove their listeners even after the
   * fragment's fields are nulled.
   */
  public View audioAllNumView;

  public View linearDownloadView;

  public View tvImmediatelyHearView;

  public ProgramAudioFragment_ViewBinding(final ProgramAudioFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so the layout ids and these lookups must stay in step.
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    View view;
    // Views that are both fields and click targets are found once as a plain View and then cast,
    // so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.audio_all_num, "field 'audioAllNum' and method 'onViewClicked'");
    target.audioAllNum = Utils.castView(view, R.id.audio_all_num, "field 'audioAllNum'", TextView.class);
    audioAllNumView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_download, "field 'linearDownload' and method 'onViewClicked'");
    target.linearDownload = Utils.castView(view, R.id.linear_download, "field 'linearDownload'", LinearLayout.class);
    linearDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linearDailyUpdate = Utils.findRequiredViewAsType(source, R.id.linear_daily_update, "field 'linearDailyUpdate'", LinearLayout.class);
    // Found as a plain View because the fragment only changes its visibility.
    target.viewDailyUpdate = Utils.findRequiredView(source, R.id.view_daily_update, "field 'viewDailyUpdate'");
    target.tvDailyUpdate = Utils.findRequiredViewAsType(source, R.id.tv_daily_update, "field 'tvDailyUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_hear, "field 'tvImmediatelyHear' and method 'onViewClicked'");
    target.tvImmediatelyHear = Utils.castView(view, R.id.tv_immediately_hear, "field 'tvImmediatelyHear'", TextView.class);
    tvImmediatelyHearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProgramAudioFragment target = this.target;
    // A second call fails here instead of reaching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.emptyView = null;
    target.srlFresh = null;
    target.audioAllNum = null;
    target.linearDownload = null;
    target.linearDailyUpdate = null;
    target.viewDailyUpdate = null;
    target.tvDailyUpdate = null;
    target.tvImmediatelyHear = null;

    // Removing the listeners stops these views from calling back into a fragment whose fields are
    // gone.
    audioAllNumView.setOnClickListener(null);
    audioAllNumView = null;
    linearDownloadView.setOnClickListener(null);
    linearDownloadView = null;
    tvImmediatelyHearView.setOnClickListener(null);
    tvImmediatelyHearView = null;
  }
}
