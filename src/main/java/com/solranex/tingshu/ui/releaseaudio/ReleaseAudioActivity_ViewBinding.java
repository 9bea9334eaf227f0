/*
 * Connects ReleaseAudioActivity's view fields and click handler to the views under a given root
 * view, and later disconnects them. The constructor looks up each required id, casts the view to
 * the field's type and assigns it. For the album row and the save button, it also keeps the view
 * and attaches a listener that forwards to target.onClick. unbind reverses all of this by nulling
 * every field and both listeners, and because it clears target, a second call throws.
 */
package com.solranex.tingshu.ui.releaseaudio;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class ReleaseAudioActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks an already unbound instance.
   */
  public ReleaseAudioActivity target;

  /**
   * Held only so that unbind can detach the album row's listener.
   */
  public View viewSelectProgram;

  public View viewSave;

  public ReleaseAudioActivity_ViewBinding(final ReleaseAudioActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source view or has the wrong type; the description
    // string names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    target.imgProgramNext = Utils.findRequiredViewAsType(source, R.id.img_program_next, "field 'imgProgramNext'", ImageView.class);
    // The lookup and the cast are separate steps so that this one view can be stored in the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.linear_select_program, "field 'linearSelectProgram' and method 'onClick'");
    target.linearSelectProgram = Utils.castView(view, R.id.linear_select_program, "field 'linearSelectProgram'", LinearLayout.class);
    viewSelectProgram = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarSubtitle2 = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_2, "field 'toolbarSubtitle2'", TextView.class);
    target.imgErrorMessage = Utils.findRequiredViewAsType(source, R.id.img_error_message, "field 'imgErrorMessage'", ImageView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.linearErrorMessage = Utils.findRequiredViewAsType(source, R.id.linear_error_message, "field 'linearErrorMessage'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.linearReason = Utils.findRequiredViewAsType(source, R.id.linear_reason, "field 'linearReason'", LinearLayout.class);
    target.tvSelectdFilesName = Utils.findRequiredViewAsType(source, R.id.tv_selectd_files_name, "field 'tvSelectdFilesName'", TextView.class);
    target.linearSelectdFiles = Utils.findRequiredViewAsType(source, R.id.linear_selectd_files, "field 'linearSelectdFiles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseAudioActivity target = this.target;
    // Fails fast on a second unbind instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.llTitle = null;
    target.etContent = null;
    target.tvProgramName = null;
    target.imgProgramNext = null;
    target.linearSelectProgram = null;
    target.btSave = null;
    target.toolbarSubtitle2 = null;
    target.imgErrorMessage = null;
    target.tvErrorMessage = null;
    target.linearErrorMessage = null;
    target.tvReason = null;
    target.linearReason = null;
    target.tvSelectdFilesName = null;
    target.linearSelectdFiles = null;

    // Detaching the listeners stops them from calling into the activity after unbind.
    viewSelectProgram.setOnClickListener(null);
    viewSelectProgram = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
