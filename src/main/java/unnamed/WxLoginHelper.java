package unnamed;

import android.app.Activity;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.event.LoginSuccessEvent;
import com.solranex.tingshu.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信 / 手机号登录选择弹窗
 */
public class WxLoginHelper extends WeChatLoginPopup {

    public WxLoginHelper(Activity activity, int requestType) {
        super(activity, requestType);
    }

    public void setRequestType(int requestType) {
        setLoginFlag(requestType);
    }

    public void show() {
        showPopup();
    }

    // 播放页里的微信登录: 授权 code → token → 用户信息 → 登录, 每一步交回实现 AudioPlayView 的 Activity
    public AudioPlayView playView;

    public WxLoginHelper(Activity activity) {
        this(activity, WXEntryActivity.requestCode1001);
        if (activity instanceof AudioPlayView) {
            playView = (AudioPlayView) activity;
        }
    }

    public <T> void request(Observable<T> observable, BaseObserver<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void requestToken(String code) {
        request(WxOAuth.token(ApiClient.getInstance().getApiService(), code), new BaseObserver<WxTokenEntity>(playView) {
            @Override
            public void onSuccess(WxTokenEntity entity) {
                if (playView != null) {
                    playView.onWxToken(entity);
                }
            }
        });
    }

    public void requestUserInfo(final WxTokenEntity token) {
        request(WxOAuth.userInfo(ApiClient.getInstance().getApiService(), token), new BaseObserver<WxInfoEntity>(playView) {
            @Override
            public void onSuccess(WxInfoEntity entity) {
                if (playView != null) {
                    playView.onWxInfo(entity, token);
                }
            }
        });
    }

    /**
     * 已绑定手机号的账号直接保存并通知登录成功; 未绑定的交给页面去绑定手机号
     */
    public void loginWithWx(final WxInfoEntity info, WxTokenEntity token) {
        request(WxOAuth.login(ApiClient.getInstance().getApiService(), info, token), new BaseObserver<BaseModel<UserTable>>(playView) {
            @Override
            public void onSuccess(BaseModel<UserTable> model) {
                UserTable user = model.getData();
                if (user == null) {
                    return;
                }
                if (!"1".equals(user.getBindMobile())) {
                    UserSession.getInstance().saveUser(user);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                }
                if (playView != null) {
                    playView.onUserInfo(user, info.getUnionid());
                    playView.onUserModel(model);
                }
            }
        });
    }
}
