/*
 * Connects QiGongHomeActivity's thirteen view fields to their layout ids and releases them again.
 * The constructor finds each view under source and writes it into the activity's public field.
 * unbind drops its own reference to the activity and then nulls every one of those fields. The
 * bindings cover the toolbar widgets as well as the banner, lists, state view and refresh layout,
 * so each of those ids must exist in the bound layout.
 */
package com.solranex.tingshu.ui.qigonghome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class QiGongHomeActivity_ViewBinding implements Unbinder {
    public QiGongHomeActivity target;

    public QiGongHomeActivity_ViewBinding(QiGongHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class, with
        // the quoted field name in the message, so the first bad id stops construction.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
        target.sLoadingInd = Utils.findRequiredViewAsType(source, R.id.s_loading_ind, "field 'sLoadingInd'", ImageView.class);
        target.linearLoadingInd = Utils.findRequiredViewAsType(source, R.id.linear_loading_ind, "field 'linearLoadingInd'", LinearLayout.class);
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
        target.recylerListProgram = Utils.findRequiredViewAsType(source, R.id.recyler_list_program, "field 'recylerListProgram'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
        target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QiGongHomeActivity target = this.target;
        // target doubles as the bound flag: it is nulled before the fields are cleared, so a
        // second unbind finds it null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.ivToolbarSub = null;
        target.sLoadingInd = null;
        target.linearLoadingInd = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.llTitle = null;
        target.banner = null;
        target.linear = null;
        target.recylerList = null;
        target.recylerListProgram = null;
        target.emptyView = null;
        target.srlFresh = null;
    }
}
