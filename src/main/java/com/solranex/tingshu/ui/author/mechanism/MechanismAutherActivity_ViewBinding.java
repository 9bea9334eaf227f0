/*
 * Connects MechanismAutherActivity to its layout. The constructor looks up each annotated view in
 * the source view, checks its type and assigns it to the activity field. It gives the follow,
 * see-details, all-authors and all-programs views a debouncing click listener that forwards to
 * onViewClicked. Those four views are also kept here, so unbind can detach their listeners after
 * clearing every activity field. unbind works once; a second call throws IllegalStateException.
 */
package com.solranex.tingshu.ui.author.mechanism;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class MechanismAutherActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as released.
     */
    public MechanismAutherActivity target;

    /**
     * These four views are kept only so unbind can remove the click listener each one was given.
     */
    public View viewLinearFollow;
    public View viewSeeDetails;
    public View viewAllAuthor;
    public View viewAllProgram;

    public MechanismAutherActivity_ViewBinding(final MechanismAutherActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a mismatched layout fails at bind time.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
        target.sLoadingInd = Utils.findRequiredViewAsType(source, R.id.s_loading_ind, "field 'sLoadingInd'", ImageView.class);
        target.linearLoadingInd = Utils.findRequiredViewAsType(source, R.id.linear_loading_ind, "field 'linearLoadingInd'", LinearLayout.class);
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.imgMechanismLogo = Utils.findRequiredViewAsType(source, R.id.img_mechanism_logo, "field 'imgMechanismLogo'", ImageView.class);
        target.tvMechanismName = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_name, "field 'tvMechanismName'", TextView.class);
        target.imgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'imgFollow'", ImageView.class);
        target.tvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'tvFollowTitle'", TextView.class);
        // A view with both a field and a click handler is found once, then cast. The same View
        // object lands in the activity field and in viewLinearFollow, and the description names
        // both for error messages.
        view = Utils.findRequiredView(source, R.id.linear_follow, "field 'linearFollow' and method 'onViewClicked'");
        target.linearFollow = Utils.castView(view, R.id.linear_follow, "field 'linearFollow'", LinearLayout.class);
        viewLinearFollow = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view, so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        target.webViews = Utils.findRequiredViewAsType(source, R.id.web_views, "field 'webViews'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_see_details, "field 'tvSeeDetails' and method 'onViewClicked'");
        target.tvSeeDetails = Utils.castView(view, R.id.tv_see_details, "field 'tvSeeDetails'", TextView.class);
        viewSeeDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
        target.recylerList2 = Utils.findRequiredViewAsType(source, R.id.recyler_list_2, "field 'recylerList2'", RecyclerView.class);
        target.linearHotAuthor = Utils.findRequiredViewAsType(source, R.id.linear_hot_author, "field 'linearHotAuthor'", LinearLayout.class);
        target.cardHotProgram = Utils.findRequiredViewAsType(source, R.id.card_hot_program, "field 'cardHotProgram'", CardView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
        target.imgWebviewData = Utils.findRequiredViewAsType(source, R.id.img_webview_data, "field 'imgWebviewData'", ImageView.class);
        target.linearWebviewData = Utils.findRequiredViewAsType(source, R.id.linear_webview_data, "field 'linearWebviewData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_author, "field 'tvAllAuthor' and method 'onViewClicked'");
        target.tvAllAuthor = Utils.castView(view, R.id.tv_all_author, "field 'tvAllAuthor'", TextView.class);
        viewAllAuthor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_program, "field 'tvAllProgram' and method 'onViewClicked'");
        target.tvAllProgram = Utils.castView(view, R.id.tv_all_program, "field 'tvAllProgram'", TextView.class);
        viewAllProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MechanismAutherActivity target = this.target;
        // target is nulled right after this check, so any repeat call fails here instead of
        // clearing an already-cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity no longer holds layout views after unbind.
        target.toolbarTitle = null;
        target.ivToolbarSub = null;
        target.sLoadingInd = null;
        target.linearLoadingInd = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.llTitle = null;
        target.imgMechanismLogo = null;
        target.tvMechanismName = null;
        target.imgFollow = null;
        target.tvFollowTitle = null;
        target.linearFollow = null;
        target.webViews = null;
        target.tvSeeDetails = null;
        target.recylerList = null;
        target.recylerList2 = null;
        target.linearHotAuthor = null;
        target.cardHotProgram = null;
        target.emptyView = null;
        target.imgWebviewData = null;
        target.linearWebviewData = null;
        target.tvAllAuthor = null;
        target.tvAllProgram = null;

        // Listeners are removed through the saved references, since the matching activity fields
        // were just cleared.
        viewLinearFollow.setOnClickListener(null);
        viewLinearFollow = null;
        viewSeeDetails.setOnClickListener(null);
        viewSeeDetails = null;
        viewAllAuthor.setOnClickListener(null);
        viewAllAuthor = null;
        viewAllProgram.setOnClickListener(null);
        viewAllProgram = null;
    }
}
