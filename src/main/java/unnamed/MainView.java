/*
 * Main screen callbacks for the status request made by MainPresenter.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;

public interface MainView extends BaseView {

    /** 状态请求失败，显示重试 */
    void showContent();

    void onNetworkChoice(int which);
}
