/*
 * Callbacks for the two-column category page: the subcategory list and the album page each have a
 * success method taking a list and an error method taking the message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AlbumEntity;
import com.solranex.tingshu.entity.AlbumLeftEntity;
import java.util.List;

public interface AlbumSecondLevelView extends BaseView {
    void onAlbumLeftListSuccess(List<AlbumLeftEntity> data);
    void onAlbumLeftListError(String errorMessage);
    void onAlbumListSuccess(List<AlbumEntity> data);
    void onAlbumListError(String errorMessage);
}
