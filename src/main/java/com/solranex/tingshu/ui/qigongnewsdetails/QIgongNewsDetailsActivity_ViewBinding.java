/*
 * Binds the tab strip, its container and the pager of QIgongNewsDetailsActivity from source by id,
 * and unbind clears them again.
 */
package com.solranex.tingshu.ui.qigongnewsdetails;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class QIgongNewsDetailsActivity_ViewBinding implements Unbinder {
  public QIgongNewsDetailsActivity target;

  public QIgongNewsDetailsActivity_ViewBinding(QIgongNewsDetailsActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here with the field's name.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
    target.relatTab = Utils.findRequiredViewAsType(source, R.id.relat_tab, "field 'relatTab'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QIgongNewsDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is detached, so the activity no longer holds these views.
    target.tabTop = null;
    target.relatTab = null;
    target.viewpager = null;
  }
}
