/*
 * Binds the search screen's views to SearchActivity, routes three click targets to its
 * onViewClicked handler, and undoes both in unbind. Each view is looked up by id in source and
 * must exist with the stated type, otherwise binding throws. The cancel and clear views fill
 * activity fields and also get listeners. The history-delete view only gets a listener and is
 * referenced solely here, so unbind is the only place that detaches it.
 */
package com.solranex.tingshu.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.AutoWrapTabView;
import com.solranex.tingshu.widget.empty.StateView;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Kept for unbind; its name is spelled differently from the activity's tvCancle field, but it
   * holds the same view.
   */
  public View tvCancelView;

  public View imgSearchDelView;

  public View imgHistoryDeleteView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.autoWrapView = Utils.findRequiredViewAsType(source, R.id.auto_wrap_view, "field 'autoWrapView'", AutoWrapTabView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'linearHistory'", LinearLayout.class);
    target.flSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result_container, "field 'flSearchResult'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search_del, "field 'imgSearchDel' and method 'onViewClicked'");
    target.imgSearchDel = Utils.castView(view, R.id.img_search_del, "field 'imgSearchDel'", ImageView.class);
    imgSearchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for this view, so only the listener is attached, and a layout
    // without this id still fails at this lookup.
    view = Utils.findRequiredView(source, R.id.img_history_delete, "method 'onViewClicked'");
    imgHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.etSearch = null;
    target.tvCancle = null;
    target.toolbar = null;
    target.autoWrapView = null;
    target.emptyView = null;
    target.linearHistory = null;
    target.flSearchResult = null;
    target.imgSearchDel = null;

    // Each listener captures target, so detaching them keeps the views from holding the activity
    // once it is gone.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgSearchDelView.setOnClickListener(null);
    imgSearchDelView = null;
    imgHistoryDeleteView.setOnClickListener(null);
    imgHistoryDeleteView = null;
  }
}
