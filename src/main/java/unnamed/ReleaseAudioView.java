/*
 * Callbacks for the audio upload screen: the creator's album list, a failure to load it, and a
 * successful save.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.CreatorAlbumEntity;

public interface ReleaseAudioView extends BaseView {

    void onCreatorAlbumList(List<CreatorAlbumEntity> albums);

    void onCreatorAlbumListError();

    void onSaveSuccess();
}
