package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AudioRecordEntity;

import io.reactivex.Observable;

/**
 * 收听记录（type 1）/ 收藏节目（type 2）
 */
public class AudioRecordPresenter extends BasePresenter<AudioRecordView> {

    public static final int PAGE_SIZE = 20;
    public int type;

    public AudioRecordPresenter(AudioRecordView baseView, int type) {
        super(baseView);
        this.type = type;
    }

    public void loadAudioList(int page) {
        Observable<BaseModel<AudioRecordEntity>> observable = type == 1
                ? apiServer.queryAudioListenHistory(page, PAGE_SIZE)
                : apiServer.queryProgramColList(page, PAGE_SIZE);
        addDisposable(observable, new BaseObserver<BaseModel<AudioRecordEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<AudioRecordEntity> o) {
                baseView.onShowAudioList(o.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.onShowListError(msg);
            }
        });
    }
}
