/*
 * Callbacks for video record lists: a loaded page, a load error, and the outcome of deleting
 * records.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoRecordEntity;

public interface VideoRecordView extends BaseView {
    void onShowVideoList(VideoRecordEntity data);

    void onShowListError(String msg);

    void onDelSuccess();

    void onDelFailure(String msg);
}
