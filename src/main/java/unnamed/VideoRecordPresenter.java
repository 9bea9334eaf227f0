/*
 * Loads one page of watch history when type is 1, or of collected videos for any other type,
 * twenty items per page, and passes the result or the error message to the view.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.VideoRecordEntity;

import io.reactivex.Observable;

/**
 * 观看记录（type 1）/ 收藏视频（type 2）
 */
public class VideoRecordPresenter extends BasePresenter<VideoRecordView> {

    public static final int PAGE_SIZE = 20;
    public int type;

    public VideoRecordPresenter(VideoRecordView baseView, int type) {
        super(baseView);
        this.type = type;
    }

    public void loadData(int page) {
        // The request is chosen on each call from type; any value other than 1 reads collections.
        Observable<BaseModel<VideoRecordEntity>> observable = type == 1
                ? apiServer.getWatchRecordList(page, PAGE_SIZE)
                : apiServer.queryVideoCollectionList(page, PAGE_SIZE);
        addDisposable(observable, new BaseObserver<BaseModel<VideoRecordEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<VideoRecordEntity> o) {
                baseView.onShowVideoList(o.getData());
            }

            @Override
            public void onError(String msg) {
                // super.onError is not called, so only the view handles the message.
                baseView.onShowListError(msg);
            }
        });
    }
}
