/*
 * Two callbacks: one gets the loaded album video info, and the other signals failure without a
 * message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;

/**
 * 视频专辑详情（unnamed.AlbumVideoPresenter）的回调
 */
public interface AlbumVideoView extends BaseView {

    void onAlbumVideoLoaded(AlbumVideoInfoEntity data);

    void onAlbumVideoLoadFailed();
}
