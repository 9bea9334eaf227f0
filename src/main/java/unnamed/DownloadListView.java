/*
 * Receives one page of audio list data from DownloadListPresenter.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AudioDataListEntity;

public interface DownloadListView extends BaseView {
    void showAudioList(AudioDataListEntity entity);
}
