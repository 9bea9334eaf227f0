/*
 * Binds the comment screen's views the way ButterKnife's generated bindings do. The constructor
 * looks up et_content and tv_comment_publish in the source view, stores them in the activity's
 * fields, and routes publish clicks to onViewClicked through a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.solranex.tingshu.ui.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class CommentPublishActivity_ViewBinding implements Unbinder {
    public CommentPublishActivity target;

    public View publishView;

    public CommentPublishActivity_ViewBinding(final CommentPublishActivity target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The description string is used in the exception message if the view is not found in
        // source.
        View view = Utils.findRequiredView(source, R.id.tv_comment_publish, "field 'tvCommentPublish' and method 'onViewClicked'");
        target.tvCommentPublish = Utils.castView(view, R.id.tv_comment_publish, "field 'tvCommentPublish'", TextView.class);
        // Kept so unbind can remove the click listener even after the activity field has been
        // cleared.
        publishView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentPublishActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so the binding counts as released from this point on.
        this.target = null;

        target.etContent = null;
        target.tvCommentPublish = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // the anonymous listener.
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
