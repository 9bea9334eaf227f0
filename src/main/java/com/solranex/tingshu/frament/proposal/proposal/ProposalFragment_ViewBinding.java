/*
 * Looks up the text box, send button, counter and its container by id and stores them in the
 * fragment's fields. It also routes send-button clicks to the fragment's onClick. unbind nulls the
 * fields and removes the click listener, so neither the views nor the listener keep the fragment
 * reachable.
 */
package com.solranex.tingshu.frament.proposal.proposal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class ProposalFragment_ViewBinding implements Unbinder {
  public ProposalFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  public View btSendView;

  public ProposalFragment_ViewBinding(final ProposalFragment target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", TextView.class);
    btSendView = view;
    // The debouncing listener drops a click that follows another in quick succession, then calls
    // the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.linearNum = Utils.findRequiredViewAsType(source, R.id.linear_num, "field 'linearNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProposalFragment target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btSend = null;
    target.tvNum = null;
    target.linearNum = null;

    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
