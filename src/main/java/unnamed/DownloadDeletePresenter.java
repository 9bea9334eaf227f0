/*
 * Loads one program's downloaded audio from the local store and hands the list to the delete
 * screen.
 */
package unnamed;

import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.manager.AudioSplManager;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class DownloadDeletePresenter extends BasePresenter<DownloadDeleteView> {

    public DownloadDeletePresenter(DownloadDeleteView baseView) {
        super(baseView);
    }

    /**
     * 本地数据库中该节目已下载完成的音频
     */
    public void getDownloadList(final int programId) {
        // fromCallable defers the query until subscription; a null result arrives as an error
        // rather than onSuccess, since RxJava 2 does not emit null.
        addDisposable(Observable.fromCallable(new Callable<List<AudioDataModel>>() {
            @Override
            public List<AudioDataModel> call() {
                return AudioSplManager.getInstance().getUserAudioProgramAllCount(programId);
            }
        }), new BaseObserver<List<AudioDataModel>>(baseView, false) {
            @Override
            public void onSuccess(List<AudioDataModel> list) {
                // The view gets the list as returned, with no filtering or copying.
                baseView.showAudioList(list);
            }
        });
    }
}
