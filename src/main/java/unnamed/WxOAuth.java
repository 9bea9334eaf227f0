/*
 * Stateless helpers that build the same relative WeChat paths as WxLoginPresenter, using this
 * class's own APP_ID and APP_SECRET. They return the token, user-info, login and bind Observables
 * from a given ApiService, so the caller chooses how to subscribe and chain them.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

import io.reactivex.Observable;

/**
 * 微信 OAuth 的两步 (code → token → 用户信息) 以及用微信资料登录/绑定.
 * 地址是相对地址, 由 Retrofit 按接口的 baseUrl 解析.
 */
public class WxOAuth {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static String tokenUrl(String code) {
        // Same format as WxLoginPresenter.tokenUrl, but built with this class's constants.
        return "sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
    }

    public static String userInfoUrl(WxTokenEntity token) {
        return "sns/userinfo?access_token=" + token.getAccess_token() + "&openid=" + token.getOpenid();
    }

    public static Observable<WxTokenEntity> token(ApiService api, String code) {
        return api.fetchWxToken(tokenUrl(code));
    }

    public static Observable<WxInfoEntity> userInfo(ApiService api, WxTokenEntity token) {
        return api.getWxInfo(userInfoUrl(token));
    }

    public static Observable<BaseModel<UserTable>> login(ApiService api, WxInfoEntity info, WxTokenEntity token) {
        // The expiry is turned into text by appending an empty string, and the device id is read
        // from UserSession's deviceId field.
        return api.loginWx("", token.getAccess_token(), token.getExpires_in() + "", info.getNickname(),
                info.getHeadimgurl(), info.getOpenid(), info.getUnionid(), UserSession.getInstance().deviceId);
    }

    public static Observable<BaseModel<UserTable>> bind(ApiService api, WxInfoEntity info, WxTokenEntity token) {
        // Same arguments as login, but sent to bindWxAccount.
        return api.bindWxAccount("", token.getAccess_token(), token.getExpires_in() + "", info.getNickname(),
                info.getHeadimgurl(), info.getOpenid(), info.getUnionid(), UserSession.getInstance().deviceId);
    }
}
