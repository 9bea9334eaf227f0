/*
 * Loads a program's audio list in one request and returns it to DownloadMultipleView along with
 * the page and page size that were requested.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AudioDataListEntity;

public class DownloadMultiplePresenter extends BasePresenter<DownloadMultipleView> {

    public DownloadMultiplePresenter(DownloadMultipleView baseView) {
        super(baseView);
    }

    /**
     * 一次取出节目的音频, 用于按 50 集分组下载
     */
    public void loadAudioList(String albumId, final int page, final int pageSize) {
        addDisposable(apiServer.queryAudioList(albumId, pageSize + "", page + ""),
                new BaseObserver<BaseModel<AudioDataListEntity>>(baseView, true) {
                    // Overrides without calling super, so the base error handling is skipped and
                    // only the view's onError runs.
                    @Override
                    public void onError(String msg) {
                        baseView.onError(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<AudioDataListEntity> model) {
                        if (model.getData() == null) {
                            baseView.onError("数据为空");
                            return;
                        }
                        // page and pageSize are echoed back so the view can tell which range the
                        // data covers.
                        baseView.onDataLoaded(model.getData(), page, pageSize);
                    }
                });
    }
}
