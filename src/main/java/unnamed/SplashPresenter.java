/*
 * Fetches the splash advertisement and hands it to the view. Failures are only logged, so the view
 * is never told about them.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AdvertisementEntity;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(SplashView view) {
        super(view);
    }

    /**
     * 开屏广告；失败时不打扰用户
     */
    public void getAdvertisement() {
        addDisposable(apiServer.getAdvertisement(), new BaseObserver<BaseModel<AdvertisementEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<AdvertisementEntity> o) {
                // The data is passed on even when it is null, which the view reads as meaning
                // there is no advertisement.
                baseView.onAdvertisement(o.getData());
            }

            @Override
            public void onError(String msg) {
                Logger.log("advertisement: " + msg);
            }
        });
    }
}
