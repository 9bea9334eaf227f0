/*
 * Receives the creator's album info, or a failure signal that carries no message.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;

public interface MyVideoAlbumDetailsView extends BaseView {

    void onAlbumVideoInfo(AlbumVideoInfoEntity albumInfo);

    void onLoadFailed();
}
