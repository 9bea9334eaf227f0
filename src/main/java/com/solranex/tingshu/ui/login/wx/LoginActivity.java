/*
 * Runs the entry login screen, which offers WeChat or phone login. WeChat login sends a SendAuth
 * request, then waits for a WXEntryEvent carrying the auth code. From there the presenter chains
 * token, profile and login through onWxTokenLoaded, onWxInfoLoaded and onWxLoginSuccess. A WeChat
 * account that still needs a phone number is sent to LoginPhoneActivity with its unionid. Any
 * other account is saved to UserSession and the screen closes. A FinishEvent with code 1, sent
 * when phone login succeeds, also closes this screen.
 */
package com.solranex.tingshu.ui.login.wx;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.event.FinishEvent;
import com.solranex.tingshu.event.WXEntryEvent;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;
import com.gyf.immersionbar.ImmersionBar;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {


    @BindView(R.id.img_login_del)
    public ImageView imgLoginDel;
    @BindView(R.id.img_lohin_logo)
    public ImageView imgLohinLogo;
    @BindView(R.id.linear_login_weixin)
    public LinearLayout linearLoginWeixin;
    @BindView(R.id.linear_login_phone)
    public LinearLayout linearLoginPhone;
    @BindView(R.id.view_top)
    public View viewTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        // The presenter field is set here as well as returned, so it is ready before the base
        // class stores the result.
        presenter = new LoginPresenter(this);
        return presenter;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar dz = ImmersionBar.with(this);
        dz.statusBarDarkFont(true);
        dz.titleBar(viewTop);
        dz.statusBarColor(R.color.appThemeColor);
        dz.init();

    }

    /**
     * Phone login is not done on this screen, so this callback is left empty.
     */
    @Override
    public void onLoginSuccess(BaseModel<UserTable> baseResponse) {

    }

    @Override
    public void onWxLoginSuccess(UserTable weixin,String unionId) {

        Logger.log("----------------------------------------------------------");
        // getIsNew() of 0 records an analytics registration before the bind-or-finish decision.
        if (weixin.getIsNew() ==0){
            //注册
            MANServiceProvider.getService().getMANAnalytics().userRegister(weixin.getPersonalTel());
        }

        Logger.log("********");
        // A bind flag of "1" hands off to the phone screen with the unionid; this screen stays
        // open until that flow emits FinishEvent(1).
        if ("1".equals(weixin.getBindMobile())) {
            startActivity(new Intent(this, LoginPhoneActivity.class).putExtra("unionid", unionId));
        } else {
            // Only accounts that need no phone binding are saved to UserSession and logged in
            // here.
            MANServiceProvider.getService().getMANAnalytics().updateUserAccount(weixin.getPersonalTel(), weixin.getUserId());
            UserSession.getInstance().saveUser(weixin);
            finish();
        }

    }

    @Override
    public void onWxInfoLoaded(WxInfoEntity wxInfoEntity, WxTokenEntity wxTokenEntity) {

        // Last link of the chain: once the profile and the token are both loaded, the backend
        // login is requested.
        presenter.wxLogin(wxInfoEntity, wxTokenEntity);
    }

    @Override
    public void onWxTokenLoaded(WxTokenEntity wxTokenEntity) {

        // Second link: the access token is used to fetch the WeChat profile.
        presenter.getWxInfo(wxTokenEntity);
    }

    /**
     * First link of the chain: the auth code carried by the event starts the token request, and
     * the callback runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(WXEntryEvent wxEntryEvent) {
        if (!"0".equals(wxEntryEvent.getState())) {
            return;
        }
        AliManager.getInstance().bindWxSuccess();
        presenter.getWxToken(wxEntryEvent.getCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(FinishEvent finishEvent) {
        // Only code 1 closes the screen; any other code is ignored.
        if (finishEvent.getCode() == 1) {
            Logger.log("Login  关闭");
            finish();
        }
    }

    @OnClick({R.id.linear_login_del, R.id.linear_login_weixin, R.id.linear_login_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_login_del:
                finish();
                break;
            // The auth request is sent before the click analytics event is recorded.
            case R.id.linear_login_weixin:
                loginWithWeChat();
                AliManager.getInstance().wxBtClick();
                break;
            case R.id.linear_login_phone:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                AliManager.getInstance().phoneBtClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // this is handed to EventBus.getDefault().b here and to EventBus.getDefault().c in onDestroy, framing the
        // period in which the @Subscribe methods are meant to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSendCodeSuccess() {

    }

    @Override
    public void onSendCodeFailed() {

    }

    @Override
    public void onWxLoginFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("Login  onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信登录
     */
    public final void loginWithWeChat() {
        //修改requestCode
        WXEntryActivity.defaultRequestCode = WXEntryActivity.requestCode1001;
        // The same app id is used to create the API object and to register it.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        // Without the WeChat app installed no request is sent and the user only sees a prompt.
        if (wxapi != null && wxapi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for profile access, which the later getWxInfo step
            // depends on.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_tingshu";
            wxapi.sendReq(req);
        } else {
            showtoast("请先安装微信");
        }
    }

}
