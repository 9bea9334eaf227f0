/*
 * Callbacks for loaded audio data with its requested page and size, or for an error message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AudioDataListEntity;

public interface DownloadMultipleView extends BaseView {
    void onDataLoaded(AudioDataListEntity entity, int pageNum, int pageSize);
    void onError(String msg);
}
