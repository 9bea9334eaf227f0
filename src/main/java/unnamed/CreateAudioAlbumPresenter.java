/*
 * Backs the audio album editor: it loads one program's details and saves or deletes it through the
 * API, forwarding each outcome to CreateAudioAlbumView. Loading reports failure both for request
 * errors and for a reply with no data. Save and delete report only success.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.ProgramDetailsEntity;

public class CreateAudioAlbumPresenter extends BasePresenter<CreateAudioAlbumView> {

    public CreateAudioAlbumPresenter(CreateAudioAlbumView baseView) {
        super(baseView);
    }

    /**
     * 创作中心: 音频专辑 (节目) 详情
     */
    public void loadDetails(int id) {
        addDisposable(apiServer.getProgramInfo(id),
                new BaseObserver<BaseModel<ProgramDetailsEntity>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onDetailsLoadFailed();
                    }

                    @Override
                    public void onSuccess(BaseModel<ProgramDetailsEntity> model) {
                        // A reply without data is reported exactly like a request error, so the
                        // view handles a single failure path.
                        if (model.getData() == null) {
                            baseView.onDetailsLoadFailed();
                            return;
                        }
                        baseView.onDetailsLoaded(model.getData());
                    }
                });
    }

    /**
     * 新建 (id 为 0) 或修改音频专辑
     */
    public void saveAlbum(int id, String name, String cover, String descri) {
        // Failures are handled only by the base observer; the view is called just on success.
        addDisposable(apiServer.saveProgram(id, name, cover, descri),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onSaveSuccess();
                    }
                });
    }

    public void deleteAlbum(int id) {
        // As with saving, a failed delete produces no view callback.
        addDisposable(apiServer.deleteProgram(id),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onDeleteSuccess();
                    }
                });
    }
}
