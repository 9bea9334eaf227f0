/*
 * Fetches one page of videos in a column, 20 per page, and hands it to MoreVideoView.onListLoaded.
 * A response without data is replaced by an empty MoreVideoListEntity, so the view always receives
 * an object. Errors go to onRequestFailed with the message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.MoreVideoListEntity;

public class MoreVideoPresenter extends BasePresenter<MoreVideoView> {

    public MoreVideoPresenter(MoreVideoView view) {
        super(view);
    }

    /**
     * 栏目下的视频，分页
     */
    public void getMoreVideoList(int page, String columnId) {
        addDisposable(apiServer.queryVideoListByColumnId("" + page, "20", columnId),
                new BaseObserver<BaseModel<MoreVideoListEntity>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<MoreVideoListEntity> o) {
                        baseView.onListLoaded(o.getData() == null ? new MoreVideoListEntity() : o.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        // This override skips the base onError and forwards the message only when
                        // a view is present.
                        if (baseView != null) {
                            baseView.onRequestFailed(msg);
                        }
                    }
                });
    }
}
