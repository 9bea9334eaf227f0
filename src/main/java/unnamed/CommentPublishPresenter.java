package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;

public class CommentPublishPresenter extends BasePresenter<CommentPublishView> {

    public CommentPublishPresenter(CommentPublishView baseView) {
        super(baseView);
    }

    /**
     * 发表评论, type 1 视频 2 音频节目
     */
    public void publish(String relationId, int type, String content) {
        addDisposable(apiServer.addComment(relationId, type + "", content),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onError(String msg) {
                        baseView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onPublishSuccess();
                    }
                });
    }
}
