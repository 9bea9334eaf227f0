/*
 * Fetches the creator's album list and saves an audio record under a program id. The album fetch
 * reports either success or failure to the view, while the save reports success only.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.CreatorAlbumEntity;

import java.util.ArrayList;
import java.util.List;

public class ReleaseAudioPresenter extends BasePresenter<ReleaseAudioView> {

    public ReleaseAudioPresenter(ReleaseAudioView view) {
        super(view);
    }

    /**
     * 我的音频节目（type 2）
     */
    public void myAlbumProgramList() {
        // The arguments 2, 100 and 1 are passed as given; the method comment marks 2 as the audio
        // type.
        addDisposable(apiServer.getMyAlbumProgramList(2, 100, 1), new BaseObserver<BaseModel<List<CreatorAlbumEntity>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<CreatorAlbumEntity>> o) {
                // A null list becomes an empty one, so the view always receives a list.
                baseView.onCreatorAlbumList(o.getData() == null ? new ArrayList<>() : o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onCreatorAlbumListError();
                }
            }
        });
    }

    /**
     * 保存音频
     */
    public void submit(int programId, int audioId, String name, String audioUrl, int duration, int size, String format) {
        // Only success is overridden here, so BaseObserver is left to handle a failed save.
        addDisposable(apiServer.saveAudio(programId, audioId, name, audioUrl, duration, size, format), new BaseObserver<BaseModel<Object>>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                baseView.onSaveSuccess();
            }
        });
    }
}
