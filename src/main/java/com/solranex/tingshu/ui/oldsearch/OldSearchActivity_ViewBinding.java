/*
 * Connects OldSearchActivity's annotated fields to views in its layout and routes cancel clicks to
 * onViewClicked. The constructor looks up each view by id and casts it to the field's type; unbind
 * later clears those fields and the click listener, and may run only once per binding.
 */
package com.solranex.tingshu.ui.oldsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.AutoWrapTabView;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class OldSearchActivity_ViewBinding implements Unbinder {
  public OldSearchActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  public View cancelView;

  public OldSearchActivity_ViewBinding(final OldSearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has the
    // wrong type; the description string names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
    target.autoWrapView = Utils.findRequiredViewAsType(source, R.id.auto_wrap_view, "field 'autoWrapView'", AutoWrapTabView.class);
    target.srlFooter = Utils.findRequiredViewAsType(source, R.id.srl_footer, "field 'srlFooter'", ClassicsFooter.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
    target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'linearHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OldSearchActivity target = this.target;
    // A second unbind fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancle = null;
    target.toolbar = null;
    target.recylerList = null;
    target.autoWrapView = null;
    target.srlFooter = null;
    target.srlFresh = null;
    target.emptyView = null;
    target.linearHistory = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
