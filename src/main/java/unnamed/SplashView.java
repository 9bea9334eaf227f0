/*
 * Callback that delivers the splash advertisement to the launch screen.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AdvertisementEntity;

public interface SplashView extends BaseView {

    /** 开屏广告，没有时为 null */
    void onAdvertisement(AdvertisementEntity advertisement);
}
