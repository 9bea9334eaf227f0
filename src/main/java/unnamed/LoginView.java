/*
 * Screen callbacks for both login paths: phone login results, and the WeChat token, profile and
 * login steps that LoginPresenter reports one at a time.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

public interface LoginView extends BaseView {
    void onLoginSuccess(BaseModel<UserTable> model);
    void onWxLoginSuccess(UserTable userTable, String unionId);
    void onWxInfoLoaded(WxInfoEntity infoEntity, WxTokenEntity tokenEntity);
    void onWxTokenLoaded(WxTokenEntity tokenEntity);
    void onSendCodeSuccess();
    void onSendCodeFailed();
    void onWxLoginFailed();
}
