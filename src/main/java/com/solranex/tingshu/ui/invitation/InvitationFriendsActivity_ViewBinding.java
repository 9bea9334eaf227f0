/*
 * Connects InvitationFriendsActivity to its layout for ButterKnife. The constructor looks up each
 * required view in source, fills the activity's @BindView fields, and routes clicks on four views
 * to onViewClicked. unbind reverses all of this. The View fields exist so that unbind can later
 * detach each listener.
 */
package com.solranex.tingshu.ui.invitation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class InvitationFriendsActivity_ViewBinding implements Unbinder {
    public InvitationFriendsActivity target;

    public View tvManyView;
    public View tvRuleView;
    public View linearBackView;
    public View tvManyHistoryView;

    public InvitationFriendsActivity_ViewBinding(final InvitationFriendsActivity target, View source) {
        this.target = target;

        // The findRequired calls throw when a view is missing or has the wrong type, and the
        // quoted text names the field or method in the message.
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_many, "field 'tvMany' and method 'onViewClicked'");
        target.tvMany = Utils.castView(view, R.id.tv_many, "field 'tvMany'", TextView.class);
        tvManyView = view;
        // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
        // quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.framelayouContent = Utils.findRequiredViewAsType(source, R.id.framelayou_content, "field 'framelayouContent'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // linear_back and tv_many_history have no fields in the activity, so the View kept here is
        // the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.linear_back, "method 'onViewClicked'");
        linearBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_many_history, "method 'onViewClicked'");
        tvManyHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvitationFriendsActivity target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBg = null;
        target.tvMany = null;
        target.framelayouContent = null;
        target.tvRule = null;

        // Clearing the listeners drops their references to the activity, which each anonymous
        // listener captures.
        tvManyView.setOnClickListener(null);
        tvManyView = null;

        tvRuleView.setOnClickListener(null);
        tvRuleView = null;

        linearBackView.setOnClickListener(null);
        linearBackView = null;

        tvManyHistoryView.setOnClickListener(null);
        tvManyHistoryView = null;
    }
}
