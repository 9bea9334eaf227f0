/*
 * Callbacks for the category album page: a non-null list of albums on success, or the error
 * message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AlbumEntity;
import java.util.List;

public interface AlbumFirstLevelView extends BaseView {
    void onAlbumListSuccess(List<AlbumEntity> data);
    void onAlbumListError(String errorMessage);
}
