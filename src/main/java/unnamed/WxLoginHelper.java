/*
 * A WeChatLoginPopup subclass that also runs the three WeChat login requests through a lazily made
 * BasePresenter. Each answer goes to the activity, but only if it is an AudioPlayView that is not
 * finishing. The steps form a chain: requestToken answers through onWxToken, requestUserInfo takes
 * that token and answers through onWxInfo, and loginWithWx takes both and answers through
 * onUserInfo. Every request is added as a disposable of the one shared presenter.
 */
package unnamed;

import android.app.Activity;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.event.LoginSuccessEvent;
import com.solranex.tingshu.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信 / 手机号登录选择弹窗；播放页还用它完成 code → token → 用户信息 → 登录，结果回到 AudioPlayView
 */
public class WxLoginHelper extends WeChatLoginPopup {

    private final Activity activity;
    private BasePresenter<BaseView> requester;

    public WxLoginHelper(Activity activity, int requestType) {
        super(activity, requestType);
        this.activity = activity;
    }

    public WxLoginHelper(Activity activity) {
        // Uses the request code that WXEntryActivity's static field holds at construction time.
        this(activity, WXEntryActivity.defaultRequestCode);
    }

    public void setRequestType(int requestType) {
        setLoginFlag(requestType);
    }

    public void show() {
        showPopup();
    }

    private BasePresenter<BaseView> requester() {
        // Created on first use; its base view is the activity when the activity implements
        // BaseView, otherwise null.
        if (requester == null) {
            requester = new BasePresenter<>(activity instanceof BaseView ? (BaseView) activity : null);
        }
        return requester;
    }

    private AudioPlayView view() {
        // Checked at each callback, because an answer may arrive after the activity has finished;
        // a null result makes the callback drop the answer.
        return activity instanceof AudioPlayView && !activity.isFinishing() ? (AudioPlayView) activity : null;
    }

    public void requestToken(String code) {
        requester().addDisposable(requester().apiServer.fetchWxToken(WxLoginPresenter.tokenUrl(code)),
                new BaseObserver<WxTokenEntity>(requester().baseView) {
                    @Override
                    public void onSuccess(WxTokenEntity o) {
                        if (view() != null) {
                            view().onWxToken(o);
                        }
                    }
                });
    }

    public void requestUserInfo(WxTokenEntity token) {
        requester().addDisposable(requester().apiServer.getWxInfo(WxLoginPresenter.userInfoUrl(token)),
                new BaseObserver<WxInfoEntity>(requester().baseView) {
                    @Override
                    public void onSuccess(WxInfoEntity o) {
                        if (view() != null) {
                            view().onWxInfo(o, token);
                        }
                    }
                });
    }

    public void loginWithWx(WxInfoEntity info, WxTokenEntity token) {
        // Sends an empty first argument, the access token, its expiry as text, the WeChat
        // nickname, avatar URL, openid and unionid, and this device's id.
        requester().addDisposable(requester().apiServer.loginWx("", token.getAccess_token(), "" + token.getExpires_in(),
                info.getNickname(), info.getHeadimgurl(), info.getOpenid(), info.getUnionid(),
                UserSession.getInstance().getDeviceId()),
                new BaseObserver<BaseModel<UserTable>>(requester().baseView) {
                    @Override
                    public void onSuccess(BaseModel<UserTable> o) {
                        UserTable user = o.getData();
                        if (user == null) {
                            return;
                        }
                        // For any bindMobile value other than "1", null included, the user is
                        // saved and LoginSuccessEvent is posted; in both cases a present view then
                        // receives the user and the unionid.
                        if (!"1".equals(user.getBindMobile())) {
                            // 已绑定手机号，直接登录
                            UserSession.getInstance().saveUser(user);
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        }
                        if (view() != null) {
                            view().onUserInfo(user, info.getUnionid());
                        }
                    }
                });
    }
}
