/*
 * Connects AlbumVideoFragment's fields to views in the inflated layout and forwards their clicks
 * to its onClick. The constructor looks up each id in source, failing with an exception if a view
 * is missing or of the wrong type, and keeps the clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and may be called only once, as the fragment
 * does in onDestroyView.
 */
package com.solranex.tingshu.frament.album;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class AlbumVideoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a second unbind is detected.
   */
  public AlbumVideoFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  public View btToPayView;
  public View linearRuleView;
  public View selectCancleView;
  public View selectAllView;
  public View linearBuyView;

  public AlbumVideoFragment_ViewBinding(final AlbumVideoFragment target, View source) {
    this.target = target;

    View view;
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_to_pay, "field 'btToPay' and method 'onClick'");
    target.btToPay = Utils.castView(view, R.id.bt_to_pay, "field 'btToPay'", Button.class);
    btToPayView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the current one has been
    // handled on the main thread, on top of the fragment's own one-second buy check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearToPay = Utils.findRequiredViewAsType(source, R.id.linear_to_pay, "field 'linearToPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_rule, "field 'linearRule' and method 'onClick'");
    target.linearRule = Utils.castView(view, R.id.linear_rule, "field 'linearRule'", LinearLayout.class);
    linearRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cancle, "field 'selectCancle' and method 'onClick'");
    target.selectCancle = Utils.castView(view, R.id.select_cancle, "field 'selectCancle'", TextView.class);
    selectCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", LinearLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearEdit = Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'linearEdit'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.relatBootom = Utils.findRequiredViewAsType(source, R.id.relat_bootom, "field 'relatBootom'", RelativeLayout.class);
    // The buy area has no field; only its click is routed to onClick.
    view = Utils.findRequiredView(source, R.id.linear_buy, "method 'onClick'");
    linearBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumVideoFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerList = null;
    target.btToPay = null;
    target.linearToPay = null;
    target.linearRule = null;
    target.selectCancle = null;
    target.selectAll = null;
    target.linearEdit = null;
    target.tvPrice = null;
    target.relatBootom = null;

    btToPayView.setOnClickListener(null);
    btToPayView = null;
    linearRuleView.setOnClickListener(null);
    linearRuleView = null;
    selectCancleView.setOnClickListener(null);
    selectCancleView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    linearBuyView.setOnClickListener(null);
    linearBuyView = null;
  }
}
