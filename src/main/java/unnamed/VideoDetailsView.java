/*
 * Callbacks for VideoDetailsPresenter: loaded details, or notice that the video has been deleted.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoDetailsEntity;

public interface VideoDetailsView extends BaseView {

    void onVideoDetailsLoaded(VideoDetailsEntity entity);

    /** 视频已被删除 */
    void onAlreadyDeleleVideo();
}
