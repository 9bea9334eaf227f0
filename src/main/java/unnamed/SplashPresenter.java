package unnamed;

import com.solranex.tingshu.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(SplashView view) {
        super(view);
    }
}
