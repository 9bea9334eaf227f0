package unnamed;

import com.solranex.tingshu.base.BaseView;

public interface SplashView extends BaseView {
}
