/*
 * Runs the phone-number login screen: the user types a number, asks for an SMS code, types the
 * code and ticks the agreement, and only then is the presenter asked to log in. When the intent
 * carries a non-empty "unionid" extra, the same screen is the phone-binding step after a WeChat
 * login. In that case the title changes, different AliManager events are recorded, and the id is
 * passed on to presenter.login. Results come back through onSendCodeSuccess and onLoginSuccess.
 * The second records analytics, emits FinishEvent(1) so LoginActivity also closes, may set
 * RESULT_OK, and finishes this screen.
 */
package com.solranex.tingshu.ui.login.phone;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.event.FinishEvent;
import com.solranex.tingshu.event.LoginSuccessEvent;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.ui.WebViewActivity;
import com.alibaba.sdk.android.man.MANServiceProvider;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CodeCountDownTimer;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.LoginPhonePresenter;
import unnamed.LoginPhoneView;
import unnamed.NetworkUtils;
import unnamed.UserSession;
import io.reactivex.Observable;

public class LoginPhoneActivity extends BaseActivity<LoginPhonePresenter> implements LoginPhoneView {

    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_msm_code)
    public EditText etMsmCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.linear_login)
    public LinearLayout linearLogin;
    @BindView(R.id.tv_register_agreement)
    public TextView tvRegisterAgreement;
    @BindView(R.id.linear_register_agreement)
    public LinearLayout linearRegisterAgreement;
    @BindView(R.id.img_agree)
    public ImageView imgAgree;
    @BindView(R.id.relat_toast)
    public RelativeLayout relatToast;

    //记录用户是否勾选了注册协议
    public boolean agreed = false;
    /**
     * Read from the "unionid" extra and null when absent; empty or null selects the plain
     * phone-login path, anything else selects the bind-after-WeChat path.
     */
    public String unionId;
    /**
     * Read from the "state" extra; only the value "1" makes onLoginSuccess report RESULT_OK to the
     * caller.
     */
    public String state;
    /**
     * Replaced with a new timer each time a code is sent successfully.
     */
    public CodeCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public LoginPhonePresenter createPresenter() {
        return new LoginPhonePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        getToolbarTitle().setText(R.string.login_title);



    }

    @Override
    public void initData() {

        // Both extras may be null, and every later use goes through TextUtils.isEmpty or
        // "1".equals, so a missing extra never throws.
        unionId = getIntent().getStringExtra("unionid");
        state = getIntent().getStringExtra("state");



        if (!TextUtils.isEmpty(unionId)){
            getToolbarTitle().setText(R.string.login_phone_bian_title);
        }
        etPhone.requestFocus();

    }

    @Override
    public void onSendCodeSuccess() {

        // The timer is handed tvSendCode together with 60000 and 1000 (60 s total, 1 s steps) and
        // started at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CodeCountDownTimer(tvSendCode, 60000, 1000);
        countDownTimer.start();

        // A hidden keyboard is opened after a 200 ms timer, on the main thread, focused on the
        // code field; a keyboard already up only needs the focus moved.
        if (!isKeyboardVisible()) {
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            KeyboardUtils.showSoftInput(LoginPhoneActivity.this, etMsmCode);
                        }
                    });
        } else {
            etMsmCode.requestFocus();//获取焦点  光标出现
        }
    }

    @Override
    public void onSendCodeFailed() {

    }

    @Override
    public void onLoginSuccess(BaseModel<UserTable> baseResponse) {

        // getData() is dereferenced without a check, so a success response must carry user data.
        Logger.log("----------------------------------------------------------"+baseResponse.getData().getPersonalTel());
        // getIsNew() of 0 is the branch the code treats as a fresh registration, so the analytics
        // registration is recorded before the account update.
        if (baseResponse.getData().getIsNew() ==0){
            //注册
            MANServiceProvider.getService().getMANAnalytics().userRegister(baseResponse.getData().getPersonalTel());
            Logger.log("--------------------------+++++++++++++++++++++++++--------------------------------" +baseResponse.getData().getPersonalTel());
        }

        MANServiceProvider.getService().getMANAnalytics().updateUserAccount(baseResponse.getData().getPersonalTel(), baseResponse.getData().getUserId());

        // Code 1 matches the check in LoginActivity.FinishActivity, so the entry screen closes
        // along with this one; the login-success event follows.
        EventBus.getDefault().post(new FinishEvent(1));
        EventBus.getDefault().post(new LoginSuccessEvent());//登录成功回调
        // Only a caller that passed state "1" gets RESULT_OK; otherwise the result stays at its
        // default when finish() runs.
        if (!TextUtils.isEmpty(state) && "1".equals(state)) {
            Logger.log(UserSession.getInstance().isLoggedIn()+"-------");
            setResult(RESULT_OK);
        }
        finish();//登录完成关闭界面
    }

    @OnClick({R.id.linear_login, R.id.tv_register_agreement, R.id.tv_send_code, R.id.linear_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_login:

                // Checks run in order, phone format, then a non-empty code, then the agreement,
                // and the first failure returns without calling the presenter.
                if (!NetworkUtils.isValidPhoneNumber(etPhone.getText().toString())) {
                    showtoast(R.string.login_phone_num);
                    return;
                }

                if (TextUtils.isEmpty(etMsmCode.getText().toString())) {
                    showtoast(R.string.login_phone_code);
                    return;
                }

                //是否选择用户协议
                if (!agreed) {
                    // An unticked agreement only reveals the prompt; toggleAgree hides it again
                    // once ticked.
                    relatToast.setVisibility(View.VISIBLE);
                    return;
                }
                KeyboardUtils.hideSoftInput(this);

                // The 200 ms delay lets the keyboard hide first; both fields are read inside the
                // callback, so edits made during the delay are what gets sent.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (TextUtils.isEmpty(unionId)){
                                    AliManager.getInstance().phoneLoginBt();
                                }else {
                                    AliManager.getInstance().wxLoginBt();
                                }
                                // unionId is passed even when null, which is how the presenter is
                                // told whether this is a plain login or a WeChat bind.
                                presenter.login(etPhone.getText().toString(), etMsmCode.getText().toString(), unionId);
                            }
                        });

                break;
            case R.id.tv_register_agreement:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://www.audiobook.example/app/agreement_register/index.html")
                        .putExtra("title", "注册协议")
                );
                break;
            case R.id.tv_send_code:
                // Sending a code needs only a valid phone number; the agreement is not checked
                // here.
                if (!NetworkUtils.isValidPhoneNumber(etPhone.getText().toString())) {
                    showtoast(R.string.login_phone_num);
                    return;
                }
                tvSendCode.setTextColor(getResources().getColor(R.color.color_333333));
                if (TextUtils.isEmpty(unionId)){
                    AliManager.getInstance().phoneLoginCode();
                }else {
                    AliManager.getInstance().wxLoginCode();
                }
                // The countdown starts only in onSendCodeSuccess, so a failed request leaves the
                // button as it was apart from its colour.
                presenter.sendCode(etPhone.getText().toString());

                break;
            case R.id.linear_agree:
                toggleAgree();
                break;
            default:
                break;
        }
    }

    public final boolean isKeyboardVisible() {
        // Decor-view height is taken as the full screen height, and the visible display frame's
        // bottom edge is compared with two thirds of it.
        int screenHeight = getWindow().getDecorView().getHeight();//屏幕高度

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // With a 1920 px decor view the threshold is 1920 * 2 / 3 = 1280. A keyboard that pulls
        // rect.bottom up to 1100 gives 180 > 0, so true. With no keyboard rect.bottom is 1920,
        // giving -640, so false.
        int heightDifference = screenHeight * 2 / 3 - rect.bottom;
        //屏幕高度的2/3大于底部高度（导航栏高度+键盘顶部到屏幕底的距离），说明已弹出键盘
        return heightDifference > 0;
    }

    /**
     * Each call flips agreed and swaps the checkbox image; unticking does not show the prompt
     * again, only a later login click does.
     */
    public void toggleAgree() {
        agreed = !agreed;
        imgAgree.setBackgroundResource(agreed ? R.mipmap.login_agree_select_true : R.mipmap.login_agree_select_false);
        if (agreed) {
            relatToast.setVisibility(View.GONE);
        }
    }


}
