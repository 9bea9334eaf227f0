/*
 * Presenter for the WeChat login chain. It builds relative WeChat API paths from its app id and
 * secret constants, runs the token, user-info and login requests, and passes each answer to the
 * WxLoginView. Each later call needs the result of the one before: getWxToken yields the token for
 * getWxUserInfo, and wxLogin needs both the profile and the token.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

/**
 * 微信授权登录：code → token → 用户信息 → 登录
 */
public class WxLoginPresenter extends BasePresenter<WxLoginView> {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public WxLoginPresenter(WxLoginView view) {
        super(view);
    }

    /** 换取 token 的地址（相对接口根地址） */
    public static String tokenUrl(String code) {
        // The code is appended exactly as given, without URL encoding; for example, code abc ends
        // the path with &code=abc&grant_type=authorization_code.
        return "sns/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + WX_APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
    }

    /** 用户信息的地址（相对接口根地址） */
    public static String userInfoUrl(WxTokenEntity token) {
        // Needs both the access token and the openid from the token answer.
        return "sns/userinfo?access_token=" + token.getAccess_token() + "&openid=" + token.getOpenid();
    }

    public void getWxToken(String code) {
        addDisposable(apiServer.fetchWxToken(tokenUrl(code)), new BaseObserver<WxTokenEntity>(baseView) {
            @Override
            public void onSuccess(WxTokenEntity o) {
                // onWxTokenSuccess defaults to forwarding to onWxTokenLoaded, so a view may
                // implement either method.
                baseView.onWxTokenSuccess(o);
            }
        });
    }

    public void getWxUserInfo(WxTokenEntity token) {
        addDisposable(apiServer.getWxInfo(userInfoUrl(token)), new BaseObserver<WxInfoEntity>(baseView) {
            @Override
            public void onSuccess(WxInfoEntity o) {
                baseView.onWxUserInfoSuccess(o, token);
            }
        });
    }

    public void wxLogin(WxInfoEntity info, WxTokenEntity token) {
        addDisposable(apiServer.loginWx("", token.getAccess_token(), "" + token.getExpires_in(), info.getNickname(),
                info.getHeadimgurl(), info.getOpenid(), info.getUnionid(), UserSession.getInstance().getDeviceId()),
                new BaseObserver<BaseModel<UserTable>>(baseView) {
                    @Override
                    public void onSuccess(BaseModel<UserTable> o) {
                        UserTable user = o.getData();
                        // A null data payload ends the chain without any view callback.
                        if (user == null) {
                            return;
                        }
                        // Unless bindMobile is "1", the user is saved and LoginSuccessEvent is
                        // posted; onWxLoginSuccess is called in both cases.
                        if (!"1".equals(user.getBindMobile())) {
                            // 已绑定手机号，直接登录
                            UserSession.getInstance().saveUser(user);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new com.solranex.tingshu.event.LoginSuccessEvent());
                        }
                        baseView.onWxLoginSuccess(user, info.getUnionid());
                    }
                });
    }
}
