/*
 * Binds ProposalActivity's tab strip and pager fields to their layout ids and clears them on
 * unbind. A missing or mistyped view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.solranex.tingshu.ui.proposal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

public class ProposalActivity_ViewBinding implements Unbinder {
    public ProposalActivity target;

    public ProposalActivity_ViewBinding(ProposalActivity target, View source) {
        this.target = target;

        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProposalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets a repeated call be detected.
        this.target = null;

        target.tabTop = null;
        target.viewPager = null;
    }
}
