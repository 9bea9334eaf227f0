/*
 * Callbacks for VideoAlbumPresenter: a loaded album, or an error without a message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoDetailsEntity;

public interface VideoAlbumView extends BaseView {
    void onAlbumLoaded(VideoDetailsEntity.Album album);
    void showError();
}
