/*
 * Saves a video record with its file, cover, duration, size, format and dimensions, and tells the
 * view when the server accepts it.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;

public class ReleaseVideoPresenter extends BasePresenter<ReleaseVideoView> {

    public ReleaseVideoPresenter(ReleaseVideoView view) {
        super(view);
    }

    /**
     * 保存视频
     */
    public void saveVideo(int albumId, int videoId, String name, String videoUrl, String coverUrl, int duration,
                          int size, String format, int width, int height) {
        // All ten values go to saveVideo in the order received. Only success is handled here, and
        // failures are left to BaseObserver.
        addDisposable(apiServer.saveVideo(albumId, videoId, name, videoUrl, coverUrl, duration, size, format, width, height),
                new BaseObserver<BaseModel<Object>>(baseView) {
                    @Override
                    public void onSuccess(BaseModel<Object> o) {
                        baseView.onSaveSuccess();
                    }
                });
    }
}
