/*
 * Runs WeChat login as three server calls made through WxOAuth. First the authorization code is
 * exchanged for a token, then the token fetches the user profile, and finally the profile and
 * token log in to the app. Each step reports to LoginView, and the view must start the next step
 * itself from onWxTokenLoaded and onWxInfoLoaded. A failure at any of the three steps ends in
 * onWxLoginFailed after the base error handling.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * 用授权 code 换 access_token
     */
    public void getWxToken(String code) {
        addDisposable(WxOAuth.token(apiServer, code), new BaseObserver<WxTokenEntity>(baseView, true) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.onWxLoginFailed();
            }

            @Override
            public void onSuccess(WxTokenEntity entity) {
                baseView.onWxTokenLoaded(entity);
            }
        });
    }

    /**
     * 微信用户资料
     */
    public void getWxInfo(final WxTokenEntity tokenEntity) {
        // tokenEntity is final because the observer captures it and returns it alongside the
        // profile, so the view can pass both to wxLogin.
        addDisposable(WxOAuth.userInfo(apiServer, tokenEntity), new BaseObserver<WxInfoEntity>(baseView, true) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.onWxLoginFailed();
            }

            @Override
            public void onSuccess(WxInfoEntity entity) {
                baseView.onWxInfoLoaded(entity, tokenEntity);
            }
        });
    }

    /**
     * 用微信资料登录
     */
    public void wxLogin(final WxInfoEntity infoEntity, WxTokenEntity tokenEntity) {
        addDisposable(WxOAuth.login(apiServer, infoEntity, tokenEntity), new BaseObserver<BaseModel<UserTable>>(baseView, true) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.onWxLoginFailed();
            }

            @Override
            public void onSuccess(BaseModel<UserTable> model) {
                // The union id comes from the profile fetched in the previous step, not from the
                // login response.
                baseView.onWxLoginSuccess(model.getData(), infoEntity.getUnionid());
            }
        });
    }
}
