/*
 * Fetches one album's info by id and reports the result to the attached view. On success the view
 * gets the response's data. On error the base observer's onError runs first, then the view is told
 * that loading failed.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;

public class AlbumVideoPresenter extends BasePresenter<AlbumVideoView> {
    
    public AlbumVideoPresenter(AlbumVideoView baseView) {
        super(baseView);
    }
    
    /**
     * 请求音视频详情
     *
     * @param albumId
     */
    public void loadAlbumVideo(int albumId) {
        addDisposable(apiServer.getAlbumInfo(albumId),
            new BaseObserver<BaseModel<AlbumVideoInfoEntity>>(baseView, false) {
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    baseView.onAlbumVideoLoadFailed();
                }
                
                @Override
                public void onSuccess(
                    BaseModel<AlbumVideoInfoEntity> albumVideoInfoEntityBaseModel) {
                    // The view receives the model's data as it was returned, including null.
                    baseView.onAlbumVideoLoaded(albumVideoInfoEntityBaseModel.getData());
                }
            });
    }
}
