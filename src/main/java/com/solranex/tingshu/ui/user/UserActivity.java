/*
 * Runs the account settings screen. initView decides from the session which rows show: a logged-in
 * user sees a masked phone number, the WeChat binding state, logout, and a cancel-account row
 * shown only before a fixed cutoff; a guest sees none of the account rows and no logout. Binding
 * WeChat is a chain of callbacks: loginWithWechat sends an authorization request, a WXEntryEvent
 * delivers the result code, the presenter is asked for a token and then user info through
 * onWxToken and onWxInfo, and onUserLogin saves the user and marks WeChat as bound. Logout goes
 * through the presenter and ends in onLoginOut.
 */
package com.solranex.tingshu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.event.LoginOutEvent;
import com.solranex.tingshu.event.WXEntryEvent;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.DownLoadingManager;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import unnamed.CustomDialog;
import unnamed.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Logger;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils;
import unnamed.UserPresenter;
import unnamed.UserSession;
import unnamed.UserView;

public class UserActivity extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.linear_phone)
    public LinearLayout linearPhone;
    @BindView(R.id.linear_loading_ind)
    public LinearLayout linearLoadingInd;
    @BindView(R.id.view_user)
    public View viewUser;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_wx_state)
    public TextView tvWxState;
    @BindView(R.id.img_wx_next)
    public ImageView imgWxNext;
    @BindView(R.id.linear_bind_wx)
    public LinearLayout linearBindWx;
    @BindView(R.id.view_bind_wx)
    public View viewBindWx;
    @BindView(R.id.view_cancel_account)
    public View viewCancelAccount;
    @BindView(R.id.linear_cancel_account)
    public LinearLayout linearCancelAccount;
    @BindView(R.id.tv_delete_user)
    public TextView tvDeleteUser;
    @BindView(R.id.img_delete_user)
    public ImageView imgDeleteUser;
    @BindView(R.id.linear_delete_user)
    public LinearLayout linearDeleteUser;
    @BindView(R.id.linear_service)
    public LinearLayout linearService;
    @BindView(R.id.bt_exit)
    public Button btExit;
    @BindView(R.id.s_loading_ind)
    public ImageView sLoadingInd;

    /**
     * Pending two-second timer for a cancel-account request. It is disposed in onDestroy, so its
     * toast cannot run after the screen is gone.
     */
    private Disposable cancelDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initView() {
        getToolbarTitle().setText(R.string.personal_center_setting);
        if (UserSession.getInstance().isLogin()) {
            // The regex masks the middle four of eleven consecutive digits, so 12345678901 shows
            // as 123****8901. A number with no run of eleven digits is shown unmasked.
            tvPhone.setText(UserSession.getInstance().getUser().getPersonalTel().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            UserSession.getInstance().getUser();
            // Any value other than the string "1" shows WeChat as bound and hides the arrow.
            if (!"1".equals(UserSession.getInstance().getUser().getBindWechat())) {
                tvWxState.setText("已绑定");
                imgWxNext.setVisibility(View.GONE);
            }
            // The cancel-account row shows only while the current time is before a cutoff built
            // from a parsed fixed date plus a constant offset. If parsing throws, the exception is
            // swallowed and the row keeps its layout visibility.
            try {
                long daySeconds = 345600000L;
                long cancelTime = DateUtils.parseDate("20240710") + daySeconds;
                if (System.currentTimeMillis() > cancelTime) {
                    linearCancelAccount.setVisibility(View.GONE);
                } else {
                    if (UserSession.getInstance().isLogin()) {
                        linearCancelAccount.setVisibility(View.VISIBLE);
                    }
                }
                Logger.d(cancelTime + "");
            } catch (Exception e) {
            }
        } else {
            // Without a login, the account rows, their dividers and the logout button are hidden,
            // which leaves the service row.
            linearPhone.setVisibility(View.GONE);
            btExit.setVisibility(View.GONE);
            linearCancelAccount.setVisibility(View.GONE);
            linearBindWx.setVisibility(View.GONE);
            viewCancelAccount.setVisibility(View.GONE);
            linearCancelAccount.setVisibility(View.GONE);
            viewBindWx.setVisibility(View.GONE);
            viewUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void initData() {
    }

    @Override
    public UserPresenter createPresenter() {
        return presenter = new UserPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onUserLogin(UserTable user, String bindingPhoneStatus) {
        // Replacing the session's user lets later screens see the new binding state.
        UserSession.getInstance().saveUser(user);
        tvWxState.setText("已绑定");
        imgWxNext.setVisibility(View.GONE);
    }

    @Override
    public void onUserInfo(BaseModel<UserTable> user) {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onDestroy() {
        if (cancelDisposable != null) {
            cancelDisposable.dispose();
        }
        super.onDestroy();
    }


    @OnClick({R.id.linear_bind_wx, R.id.linear_cancel_account, 2131231205, R.id.linear_service, R.id.bt_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_bind_wx:
                // Binding starts only while the user's flag is "1". For any other value, which
                // initView shows as bound, a tap does nothing.
                if ("1".equals(UserSession.getInstance().getUser().getBindWechat())) {
                    loginWithWechat();
                }
                break;
            case R.id.linear_cancel_account:
                showCancelAccountDialog();
                break;
            case R.id.linear_service:
                // Opens the privacy page in the app's own WebViewActivity, unlike the splash link,
                // which goes to whatever app handles the URL.
                WebViewActivity.launch(this, "隐私政策", "https://www.example-app.example/app/agreement_secret/index.html");
                break;
            case R.id.bt_exit:
                // The local cleanup happens in onLoginOut once the presenter calls back.
                presenter.logout();
                break;
        }
    }

    /**
     * 注销账号
     */
    public void showCancelAccountDialog() {
        // The two listed ids are the buttons the dialog reports through OnCustomDialogItemClick.
        CustomDialog dialog = new CustomDialog(this,
                R.layout.dialog_common_layout, new int[]{R.id.negative_button, R.id.positive_button}, false);
        dialog.show();
        ((TextView) dialog.getView(R.id.message)).setText("是否确定注销账号？");
        dialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.negative_button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_button:
                        dialog.dismiss();
                        showLoading();
                        // Confirming only starts a local two-second delay. The loading view shows,
                        // then it is hidden and a toast says the request was received for review
                        // within three working days.
                        cancelDisposable = Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        hideLoading();
                                        ToastUtils.showToast(UserActivity.this, "申请注销账号成功，工作人员将在3个工作日审核");
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * 微信
     */
    public final void loginWithWechat() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's profile, which the later onWxInfo step
            // uses.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_tingshu";
            wxApi.sendReq(req);
        } else {
            // Without the WeChat app nothing is sent, and a toast asks the user to install it.
            showtoast("请先安装微信");
        }
    }

    @Override
    public void onWxToken(WxTokenEntity wxTokenEntity) {
        // The token obtained from the authorization code goes back to the presenter for the next
        // binding step.
        presenter.bindWxToken(wxTokenEntity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(WXEntryEvent event) {
        Logger.d("autoListenRxEvent");
        // Only events whose state is "0" go on to a token request; any other value ends the flow
        // without a message.
        if (!"0".equals(event.getState())) {
            return;
        }
        presenter.requestWxToken(event.getCode());

    }

    @Override
    public void onWxInfo(WxInfoEntity wxInfo, WxTokenEntity entity) {
        // The user info and its token are passed together to the presenter to complete the
        // binding.
        presenter.bindWxInfo(wxInfo, entity);
    }

    @Override
    public void onLoginOut() {
        // Other screens hear of the logout first. Then playback is cleared and announced,
        // downloads are stopped and the session is cleared, before LoginActivity replaces this
        // screen.
        EventBus.getDefault().post(new LoginOutEvent());
        AudioPlayerManager.getInstance(this).clearPlay();
        EventBus.getDefault().post(new AudioPlayEvent(1));
        DownLoadingManager.getInstance().stopService();
        UserSession.getInstance().clearUser();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
