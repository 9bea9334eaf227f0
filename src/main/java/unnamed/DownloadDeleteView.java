/*
 * Single callback through which the delete screen receives one program's downloaded audio list.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.AudioDataModel;
import java.util.List;

public interface DownloadDeleteView extends BaseView {
    void showAudioList(List<AudioDataModel> list);
}
