/*
 * Finds the four typed views of the audio record screen, writes them into the fragment's fields,
 * and attaches a debounced click listener on tv_delete that calls the fragment's onViewClicked. A
 * missing or wrongly typed view fails in the constructor with an IllegalStateException naming the
 * field.
 */
package com.solranex.tingshu.frament.user.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AudioRecordFragment_ViewBinding implements Unbinder {
  public AudioRecordFragment target;

  /**
   * Kept only so unbind can detach the delete listener, since the fragment has no field for this
   * view.
   */
  public View tvDeleteView;

  public AudioRecordFragment_ViewBinding(final AudioRecordFragment target, View source) {
    this.target = target;

    View view;
    target.tvAudioRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_audio_record_num, "field 'tvAudioRecordNum'", TextView.class);
    target.flAudioContainer = Utils.findRequiredViewAsType(source, R.id.fl_audio_container, "field 'flAudioContainer'", FrameLayout.class);
    target.audioRecycler = Utils.findRequiredViewAsType(source, R.id.audio_recycler, "field 'audioRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AudioRecordFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioRecordNum = null;
    target.flAudioContainer = null;
    target.audioRecycler = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous object that captured target, so the delete view no
    // longer references the fragment.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
