/*
 * Sends the comment list, like and delete requests through apiServer and passes each result back
 * to the CommentView. Every request is registered with addDisposable together with a BaseObserver,
 * whose onSuccess calls the matching view method.
 */
package com.solranex.tingshu.frament.comment;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.CommentListEntity;
import com.solranex.tingshu.entity.CommentPraiseEntity;

public class CommentPresenter extends BasePresenter<CommentView> {


    public CommentPresenter(CommentView baseView) {
        super(baseView);
    }

    /*
    评论列表接口
     */
    public void getCommentList(String relationId, String time, int classify) {
        // classify is sent as a string, so type 2 becomes "2"; the time cursor is passed through
        // unchanged.
        addDisposable(apiServer.getCommentList(relationId, classify + "", time, "50"),
                new BaseObserver<BaseModel<CommentListEntity>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<CommentListEntity> model) {
                        baseView.showCommentList(model.getData());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Only the list request reports failures to the view; the like and delete
                        // observers define no onError here.
                        baseView.showCommentListError(errorMsg);
                    }
                });
    }

    /*
    评论点赞
     */
    public void commentPraise(int id, boolean isCancel, final int position) {
        // isCancel picks the endpoint: true removes the like and false adds it, with the id sent
        // as a string.
        addDisposable(isCancel ? apiServer.deleteCommentPraise(id + "", "5") : apiServer.addCommentPraise(id + "", "5"),
                new BaseObserver<BaseModel<CommentPraiseEntity>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<CommentPraiseEntity> model) {
                // The praise count in the response replaces the row's count, so the view shows the
                // server's number.
                baseView.commentPraise(isCancel, model.getData().getPraiseNum(), position);
            }
        });
    }

    /*
    删除评论
     */
    public void commentDelete(int id, final int position) {
        addDisposable(apiServer.deleteComment(id + ""),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        // position is the row index captured when the delete was requested.
                        baseView.commentDel(position);
                    }
                });
    }

}
