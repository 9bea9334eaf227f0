package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AudioRecordEntity;

public interface AudioRecordView extends BaseView {
    void onShowAudioList(AudioRecordEntity data);

    void onShowListError(String msg);

    void onDelSuccess();

    void onDelFailure(String msg);
}
