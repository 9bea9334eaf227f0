/*
 * Callbacks from CreateAudioAlbumPresenter: save and delete success, and details loaded or failed,
 * where failure also covers replies without data.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.ProgramDetailsEntity;

public interface CreateAudioAlbumView extends BaseView {
    void onSaveSuccess();
    void onDeleteSuccess();
    void onDetailsLoaded(ProgramDetailsEntity details);
    void onDetailsLoadFailed();
}
