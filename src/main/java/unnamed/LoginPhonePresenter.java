/*
 * Drives phone-number login. sendCode asks the server for an SMS verification code, and login
 * exchanges the phone number and code for a user record. Each request is registered through
 * addDisposable with a BaseObserver tied to the view, and results come back through LoginPhoneView
 * callbacks. A successful login stores the user in UserSession before the view is told.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.UserTable;

public class LoginPhonePresenter extends BasePresenter<LoginPhoneView> {

    public LoginPhonePresenter(LoginPhoneView baseView) {
        super(baseView);
    }

    /**
     * 发送短信验证码
     */
    public void sendCode(String phone) {
        addDisposable(apiServer.getVerificationCode("", phone), new BaseObserver<BaseModel<Object>>(baseView, true) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.onSendCodeFailed();
            }

            @Override
            public void onSuccess(BaseModel<Object> model) {
                baseView.onSendCodeSuccess();
            }
        });
    }

    /**
     * 手机号 + 验证码登录; unionId 不为空时同时绑定微信
     */
    public void login(String phone, String code, String unionId) {
        // A null unionId is sent as an empty string. This observer has no onError override, so a
        // failed login gets only the base observer handling and no view callback.
        addDisposable(apiServer.loginByAccount("", phone, code, unionId == null ? "" : unionId),
                new BaseObserver<BaseModel<UserTable>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<UserTable> model) {
                        // Null data skips saving, but onLoginSuccess is still called with the
                        // whole model, so the view must check the data itself.
                        if (model.getData() != null) {
                            UserSession.getInstance().saveUser(model.getData());
                        }
                        baseView.onLoginSuccess(model);
                    }
                });
    }
}
