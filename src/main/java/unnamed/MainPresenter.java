/*
 * Requests the video status for the "android" platform and passes the number to
 * MainView.onNetworkChoice; a request error calls showContent instead.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }

    /**
     * 获取视频状态
     */
    public void loadStatus() {
        addDisposable(apiServer.getVideoStatus("android"), new BaseObserver<BaseModel<Integer>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<Integer> o) {
                if (baseView != null) {
                    // A missing value is passed as 0.
                    baseView.onNetworkChoice(o.getData() == null ? 0 : o.getData());
                }
            }

            @Override
            public void onError(String msg) {
                // This override skips the base onError and only calls showContent.
                if (baseView != null) {
                    baseView.showContent();
                }
            }
        });
    }
}
