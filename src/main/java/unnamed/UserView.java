/*
 * Callbacks that UserPresenter reports account results to: logout, login with the bound mobile
 * value, loading start and end, and the Wx token and profile steps of binding.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

public interface UserView extends BaseView {

    void onUserLogin(UserTable user, String bindingPhoneStatus);

    void onUserInfo(BaseModel<UserTable> user);

    void onLoadingStart();

    void onLoadingEnd();

    void onWxToken(WxTokenEntity wxTokenEntity);

    void onWxInfo(WxInfoEntity wxInfo, WxTokenEntity entity);

    void onLoginOut();
}
