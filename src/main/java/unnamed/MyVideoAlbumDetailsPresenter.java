/*
 * Fetches one album's video info for its creator and reports it to the view, or reports
 * onLoadFailed when the response carries no data or the request errors.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;

public class MyVideoAlbumDetailsPresenter extends BasePresenter<MyVideoAlbumDetailsView> {

    public MyVideoAlbumDetailsPresenter(MyVideoAlbumDetailsView view) {
        super(view);
    }

    /**
     * 创作者自己的视频专辑信息
     */
    public void getAlbumVideoInfo(int albumId) {
        addDisposable(apiServer.getAlbumInfo(albumId), new BaseObserver<BaseModel<AlbumVideoInfoEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<AlbumVideoInfoEntity> o) {
                // A successful response with null data is treated the same way as a failed
                // request.
                if (o.getData() == null) {
                    baseView.onLoadFailed();
                } else {
                    baseView.onAlbumVideoInfo(o.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onLoadFailed();
                }
            }
        });
    }
}
