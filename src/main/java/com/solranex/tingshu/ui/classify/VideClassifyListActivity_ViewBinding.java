/*
 * ButterKnife binding for VideClassifyListActivity. The constructor looks up the four views,
 * assigns them to the activity's fields and wires both tabs' clicks to onViewClicked, and unbind
 * undoes all of it.
 */
package com.solranex.tingshu.ui.classify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class VideClassifyListActivity_ViewBinding implements Unbinder {
  private VideClassifyListActivity target;

  private View newTabView;
  private View hotTabView;

  public VideClassifyListActivity_ViewBinding(VideClassifyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field if the layout lacks the view; the
    // view is also kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    newTabView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after another, so rapid taps
    // on a tab reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    hotTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearTopTab = Utils.findRequiredViewAsType(source, R.id.linear_top_tab, "field 'linearTopTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideClassifyListActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.viewpager = null;
    target.tvHot = null;
    target.linearTopTab = null;

    // Listeners are removed before the references are dropped, so the tab views no longer call
    // back into the activity.
    newTabView.setOnClickListener(null);
    newTabView = null;
    hotTabView.setOnClickListener(null);
    hotTabView = null;
  }
}
