/*
 * Binds the three @BindView fields of QiGongSportMemberDetailsActivity. The constructor looks each
 * view up in source and writes it into the activity, and unbind clears them again, once per
 * binder.
 */
package com.solranex.tingshu.ui.qigongsportmemberdetails;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class QiGongSportMemberDetailsActivity_ViewBinding implements Unbinder {
  public QiGongSportMemberDetailsActivity target;

  public QiGongSportMemberDetailsActivity_ViewBinding(QiGongSportMemberDetailsActivity target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from source or the view has another
    // type.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
    target.relatTab = Utils.findRequiredViewAsType(source, R.id.relat_tab, "field 'relatTab'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QiGongSportMemberDetailsActivity target = this.target;
    // target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.relatTab = null;
    target.viewpager = null;
  }
}
