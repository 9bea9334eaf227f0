/*
 * Drives account actions for a UserView: logout and a three-step Wx binding. requestWxToken
 * exchanges an authorisation code for a token. bindWxToken uses that token to fetch the Wx
 * profile. bindWxInfo sends the token and profile to the server. Each step reports to the view,
 * which then calls the next step, and every request goes through addDisposable.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

/**
 * 账号设置：退出登录、绑定微信（不是 frament.user 的同名类）
 */
public class UserPresenter extends BasePresenter<UserView> {

    public UserPresenter(UserView view) {
        super(view);
    }

    public void logout() {
        addDisposable(apiServer.logout(), new BaseObserver<BaseModel<Object>>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                // Only success reaches the view here; errors are left to BaseObserver's default
                // handling.
                baseView.onLoginOut();
            }
        });
    }

    public void requestWxToken(String code) {
        // The request URL is built from the code by WxLoginPresenter.tokenUrl, and the token
        // entity goes to onWxToken as received.
        addDisposable(apiServer.fetchWxToken(WxLoginPresenter.tokenUrl(code)), new BaseObserver<WxTokenEntity>(baseView) {
            @Override
            public void onSuccess(WxTokenEntity o) {
                baseView.onWxToken(o);
            }
        });
    }

    public void bindWxToken(WxTokenEntity token) {
        addDisposable(apiServer.getWxInfo(WxLoginPresenter.userInfoUrl(token)), new BaseObserver<WxInfoEntity>(baseView) {
            @Override
            public void onSuccess(WxInfoEntity o) {
                // The token is handed back with the profile because bindWxInfo needs both.
                baseView.onWxInfo(o, token);
            }
        });
    }

    public void bindWxInfo(WxInfoEntity info, WxTokenEntity token) {
        // Loading starts here and is ended in both onSuccess and onError.
        baseView.onLoadingStart();
        // The first argument is an empty string and the expiry is turned into text; the argument
        // order has to match bindWxAccount's parameters.
        addDisposable(apiServer.bindWxAccount("", token.getAccess_token(), "" + token.getExpires_in(), info.getNickname(),
                info.getHeadimgurl(), info.getOpenid(), info.getUnionid(), UserSession.getInstance().getDeviceId()),
                new BaseObserver<BaseModel<UserTable>>(baseView) {
                    @Override
                    public void onSuccess(BaseModel<UserTable> o) {
                        baseView.onLoadingEnd();
                        // The bound mobile is read only when data is non-null; otherwise the view
                        // gets a null user and an empty string.
                        baseView.onUserLogin(o.getData(), o.getData() == null ? "" : o.getData().getBindMobile());
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // baseView is checked before use on the error path.
                        if (baseView != null) {
                            baseView.onLoadingEnd();
                        }
                    }
                });
    }
}
