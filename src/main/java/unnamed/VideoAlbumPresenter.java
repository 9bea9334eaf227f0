/*
 * Loads one video album's details by id and hands them to the view, or calls showError when the
 * request fails or returns no data.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.VideoDetailsEntity;

public class VideoAlbumPresenter extends BasePresenter<VideoAlbumView> {

    public VideoAlbumPresenter(VideoAlbumView baseView) {
        super(baseView);
    }

    /**
     * 视频专辑详情
     */
    public void getAlbumDetails(int albumId) {
        // The album id is sent as a string.
        addDisposable(apiServer.getVideoAlbumInfo(albumId + ""),
                new BaseObserver<BaseModel<VideoDetailsEntity.Album>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        // super.onError runs first, so the base observer's handling still happens
                        // before the view shows its error state.
                        super.onError(msg);
                        baseView.showError();
                    }

                    @Override
                    public void onSuccess(BaseModel<VideoDetailsEntity.Album> model) {
                        // A successful response with null data is treated the same as a failure.
                        if (model.getData() == null) {
                            baseView.showError();
                            return;
                        }
                        baseView.onAlbumLoaded(model.getData());
                    }
                });
    }
}
