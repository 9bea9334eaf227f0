/*
 * Requests a page of a program's audio list and passes the reply data to DownloadListView.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AudioDataListEntity;

public class DownloadListPresenter extends BasePresenter<DownloadListView> {
    /**
     * Items per request; it is public, so callers can change it before the next call.
     */
    public int pageSize = 30;

    public DownloadListPresenter(DownloadListView baseView) {
        super(baseView);
    }

    /**
     * 节目的音频列表 (分页), 失败时走 BaseView.showError
     */
    public void getAudioList(String programId, int page) {
        // The API takes strings: page 2 at the default size sends "30" and "2".
        addDisposable(apiServer.queryAudioList(programId, pageSize + "", page + ""),
                new BaseObserver<BaseModel<AudioDataListEntity>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<AudioDataListEntity> model) {
                        if (model.getData() == null) {
                            // Missing data is routed into this observer's own onError, reusing its
                            // error path.
                            onError("数据为空");
                            return;
                        }
                        baseView.showAudioList(model.getData());
                    }
                });
    }
}
