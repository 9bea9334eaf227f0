/*
 * Callbacks CommentPresenter uses to hand request results back to the screen that shows the
 * comments.
 */
package com.solranex.tingshu.frament.comment;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.CommentListEntity;

public interface CommentView extends BaseView {

    void showCommentList(CommentListEntity comments);

    void showCommentListError(String message);

    void commentDel(int position);

    void commentPraise(boolean isCancel, int praiseNumber, int position);
}
