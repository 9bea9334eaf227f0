/*
 * Runs the invite-friends red-packet screen. It takes a RedPackageDetailsEntity from the launching
 * Intent and picks one of five fragments for the content container based on the entity's state.
 * While the state is 1 or 2, it asks the presenter for fresh details every 30 seconds. Presenter
 * results come back through the InvitationFriendsView callbacks, which replace redPackageDetails
 * and re-run showFragmentByState when the state changes. Opening a packet runs as a dialog tap,
 * then a one-second delay, then openRedEnvelope, then onRedEnvelopeOpened or onJackpotCompleted.
 * The WeChat bind flow chains auth code, token, user info and bindWx through presenter callbacks.
 */
package com.solranex.tingshu.ui.invitation;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.event.WXEntryEvent;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.invitation.fragment.CreatePowerFragment;
import com.solranex.tingshu.ui.invitation.fragment.EndFragment;
import com.solranex.tingshu.ui.invitation.fragment.NotFinishFragment;
import com.solranex.tingshu.ui.invitation.fragment.OngoingFragment;
import com.solranex.tingshu.ui.invitation.fragment.RestartFragment;
import com.solranex.tingshu.ui.profit.ProfitDetailsActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import unnamed.InvitationFriendsPresenter;
import io.reactivex.functions.Consumer;
import unnamed.InvitationFriendsView;
import com.gyf.immersionbar.ImmersionBar;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.CustomDialog;
import unnamed.NetworkUtils;
import io.reactivex.Observable;

public class InvitationFriendsActivity extends BaseActivity<InvitationFriendsPresenter> implements InvitationFriendsView {

    @BindView(R.id.img_bg)
    public ImageView imgBg;
    @BindView(R.id.tv_many)
    public TextView tvMany;
    @BindView(R.id.framelayou_content)
    public FrameLayout framelayouContent;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    /**
     * Fragments are created lazily and reused, so returning to a state shows the same instance.
     * ongoingFragment and notFinishFragment receive the entity as arguments only when first
     * created, and through updateDetails after that.
     */
    public CreatePowerFragment createPowerFragment;
    public OngoingFragment ongoingFragment;
    public RestartFragment restartFragment;
    public NotFinishFragment notFinishFragment;
    public EndFragment endFragment;
    /**
     * Current activity data. Each presenter result replaces it whole, and every request reads its
     * activity id, so it must be non-null once initData has passed.
     */
    public RedPackageDetailsEntity redPackageDetails;
    public ImageView openRedPacketImage;
    /**
     * Kept so that later callbacks can dismiss the open dialog when a result arrives.
     * openRedPacketImage is that dialog's tap target and is reused by stopOpenAnimation.
     */
    public CustomDialog openRedPacketDialog;
    /**
     * Last state that was shown. onDetailsLoaded compares it with incoming data to choose between
     * an in-place update and a fragment swap.
     */
    public int state;
    /**
     * Handle for the 30-second refresh. It is disposed when the state changes and in onDestroy.
     */
    public Disposable intervalDisposable;
    /**
     * Handle for the one-second delayed open request. It is disposed only in onDestroy.
     */
    public Disposable timerDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_friends;
    }

    @Override
    public void setStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(R.color.color_DC4467);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarAlpha(1.0F);
        statusBar.init();
    }

    @Override
    public void initView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Null when the Intent lacks the extra; initData then finishes the activity.
        redPackageDetails = (RedPackageDetailsEntity) getIntent().getSerializableExtra("redPackageDetailsEntity");
        int screenWidth = NetworkUtils.getScreenWidth(this);
        // Guards the division below against a zero width.
        if (screenWidth > 0) {
            // Height-to-width ratio times ten, in integer math. For 2340x1080 this gives
            // 23400/1080 = 21, so screens taller than 2:1 get extra top and bottom padding. For
            // 1920x1080 it gives 17 and the padding stays unchanged.
            int i = NetworkUtils.getScreenHeight(this) * 10 / screenWidth;
            if (i > 20) {
                framelayouContent.setPadding(0, (int) getResources().getDimension(R.dimen.qb_px_25), 0, (int) getResources().getDimension(R.dimen.qb_px_25));
            }
        }
    }

    @Override
    public void initData() {
        if (createPowerFragment == null) {
            createPowerFragment = new CreatePowerFragment();
        }
        //默认创建红包
        getSupportFragmentManager().beginTransaction().add(R.id.framelayou_content, new CreatePowerFragment()).commit();
        // Without details there is nothing to show or request, so the activity closes. Every later
        // request dereferences redPackageDetails.
        if (redPackageDetails != null) {
            showFragmentByState();
            if (redPackageDetails.getMainActivityId() != 0) {
                // Shows the period label, for example id 3 gives 【 第3期 】. An id of 0 hides the
                // label instead.
                tvMany.setText("【 第" + redPackageDetails.getMainActivityId() + "期 】");
            } else {
                tvMany.setVisibility(View.GONE);
            }
            state = redPackageDetails.getState();
            // Polling runs only for states 1 and 2, the same states that show OngoingFragment.
            if (state == 1 || state == 2) {
                startIntervalRefresh();
            }
        } else {
            finish();
        }

    }

    /**
     * 请求活动详情
     */
    public void requestActivityDetail() {
        presenter.getRedPackageDetails(redPackageDetails.getActivityId() + "");
    }

    /**
     * 每30秒主动刷新一次数据
     */
    public void startIntervalRefresh() {
        // Each tick repeats the details request, and results are observed through
        // observeOn(AndroidSchedulers.mainThread()). The first request fires after the first 30-second wait, not at once.
        // The handle is kept so onDetailsLoaded and onDestroy can stop the ticks.
        intervalDisposable = Observable.interval(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                presenter.getRedPackageDetails(redPackageDetails.getActivityId() + "");
            }
        });
    }

    /**
     * 1秒后执行一次请求
     */
    public void startPollTimer() {
        // Called just after the open animation starts, so the animation plays for at least a
        // second before the presenter is asked to open the packet.
        timerDisposable = Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                presenter.openRedEnvelope();
            }
        });
    }

    /**
     * Starts creation through the presenter; onCreateSuccess then swaps in the new details.
     */
    public void requestData() {
        presenter.createRedPackage();
    }

    @OnClick({R.id.linear_back, R.id.tv_many_history, R.id.tv_rule,R.id.tv_many})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.tv_many_history:
                startActivity(new Intent(this, ProfitDetailsActivity.class));
                break;
            case R.id.tv_rule:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "https://rules.example/app/redpacket-rule/#/").putExtra("title",getResources().getString(R.string.about_open_ren)).putExtra("isShowMUsicLoad",false));
                break;
            case R.id.tv_many:
                break;
        }
    }

    /**
     * Called from onWxNotBound. The cancel branch takes no action, and the bind button starts
     * loginWeChat.
     */
    public void showBindWxDialog() {
        CustomDialog openNoMoneyDialog = new CustomDialog(this, R.layout.dialog_red_envelopes_bind_wx, new int[]{R.id.linear_cancle, R.id.tv_bind_wx});
        openNoMoneyDialog.show();
        openNoMoneyDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog d, View view) {
                switch (view.getId()) {
                    case R.id.linear_cancle:
                        break;
                    case R.id.tv_bind_wx:
                        //微信登陆
                        loginWeChat();
                        break;
                }
            }
        });
    }

    public void onWxNotBound() {
        showBindWxDialog();
    }

    /**
     * Shown for state 2. Cancelling this dialog finishes the whole activity. Tapping img_open
     * swaps in the opening animation and schedules the open request.
     */
    public void showOpenRedEnvelopeSuccess() {
        openRedPacketDialog = new CustomDialog(this, R.layout.dialog_open_red_envelopes_success, new int[]{R.id.img_open}, false, true);
        openRedPacketDialog.show();
        openRedPacketDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        openRedPacketImage = (ImageView) openRedPacketDialog.getView(R.id.img_open);
        openRedPacketDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog d, View view) {
                switch (view.getId()) {
                    case R.id.img_open:
                        // The resource must be set first so that getDrawable returns the
                        // AnimationDrawable this cast expects.
                        openRedPacketImage.setImageResource(R.drawable.open_red_packet);
                        AnimationDrawable drawable = (AnimationDrawable) openRedPacketImage.getDrawable();
                        drawable.start();
                        openRedPacketImage.setEnabled(false);
                        startPollTimer();
                        break;
                }
            }
        });
    }

    /**
     * Shown by onJackpotCompleted. Its img_cancle branch takes no action in the listener.
     */
    public void showNoMoneyDialog() {
        CustomDialog openNoMoneyDialog = new CustomDialog(this, R.layout.dialog_open_red_envelopes_no_money, new int[]{R.id.img_cancle});
        openNoMoneyDialog.show();
        ImageView imgCancle = (ImageView) openNoMoneyDialog.getView(R.id.img_cancle);
        openNoMoneyDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog d, View view) {
                switch (view.getId()) {
                    case R.id.img_cancle:
                        break;
                }
            }
        });
    }

    /**
     * Closes the open dialog if it is still up, then puts str into tv_money. Only the img_cancle
     * branch dismisses this dialog in the listener.
     */
    public void showRedEnvelopeComplete(String str) {
        if (openRedPacketDialog != null && openRedPacketDialog.isShowing()) {
            openRedPacketDialog.dismiss();
        }
        CustomDialog openNoMoneyDialog = new CustomDialog(this, R.layout.dialog_open_red_envelopes_complete, new int[]{R.id.img_cancle});
        openNoMoneyDialog.show();
        ImageView imgCancle = (ImageView) openNoMoneyDialog.getView(R.id.img_cancle);
        TextView tv_money = (TextView) openNoMoneyDialog.getView(R.id.tv_money);
        tv_money.setText(str);
        openNoMoneyDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog d, View view) {
                switch (view.getId()) {
                    case R.id.img_cancle:
                        d.dismiss();
                        break;
                }
            }
        });
    }

    public void showFragmentByState() {
        // Re-reading state here keeps the comparison in onDetailsLoaded tied to what is actually
        // on screen.
        state = redPackageDetails.getState();
        tvRule.setVisibility(View.VISIBLE);
        // A main activity state of 0 overrides the packet state: it always shows EndFragment and
        // hides the rule link.
        if (redPackageDetails.getMainActivityState() == 0) {
            if (endFragment == null) {
                endFragment = new EndFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayou_content, endFragment).commitAllowingStateLoss();
            tvRule.setVisibility(View.GONE);
        } else {
            switch (redPackageDetails.getState()) {
                case 0://待开启
                    if (createPowerFragment == null) {
                        createPowerFragment = new CreatePowerFragment();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayou_content, createPowerFragment).commitAllowingStateLoss();

                    break;
                case 1:
                case 2:
                    // On first creation the entity goes in as arguments. On later passes
                    // updateDetails pushes it, so the reused fragment shows fresh data.
                    if (ongoingFragment == null) {
                        ongoingFragment = new OngoingFragment();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("redPackageDetailsEntity", redPackageDetails);
                        ongoingFragment.setArguments(bundle);

                    } else {
                        ongoingFragment.bindRedPackage(redPackageDetails);
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayou_content, ongoingFragment).commitAllowingStateLoss();
                    // State 2 also opens the success dialog on top of OngoingFragment.
                    if (redPackageDetails.getState() == 2) {
                        showOpenRedEnvelopeSuccess();
                    }
                    break;
                case 3://已重开
                    if (restartFragment == null) {
                        restartFragment = new RestartFragment();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayou_content, restartFragment).commitAllowingStateLoss();
                    break;
                case 4://未完成
                    if (notFinishFragment == null) {
                        notFinishFragment = new NotFinishFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("redPackageDetailsEntity", redPackageDetails);
                        notFinishFragment.setArguments(bundle);
                    } else {
                        notFinishFragment.bindRedPackage(redPackageDetails);
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayou_content, notFinishFragment).commitAllowingStateLoss();
                    break;
                // States 5 and 6 both show EndFragment. onJackpotCompleted forces 6 locally to
                // reach this branch. A state outside 0 to 6 matches no case and leaves the
                // container and the visible rule link as they were.
                case 5:
                case 6:
                    if (endFragment == null) {
                        endFragment = new EndFragment();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayou_content, endFragment).commitAllowingStateLoss();
                    tvRule.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public InvitationFriendsPresenter createPresenter() {
        // Also stores the presenter in the field that the request methods and callbacks use.
        presenter = new InvitationFriendsPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateSuccess(RedPackageDetailsEntity redPackageDetailsEntity) {
        Logger.log("创建成功");
        // Dropping ongoingFragment makes showFragmentByState build a fresh one whose arguments
        // carry the new entity, instead of updating an old instance. Polling restarts here because
        // a state change disposes it.
        this.redPackageDetails = redPackageDetailsEntity;
        if (ongoingFragment != null) {
            ongoingFragment = null;
        }
        showError("助力已开启，快去邀请好友吧");
        startIntervalRefresh();
        showFragmentByState();
    }

    @Override
    public void onDetailsLoaded(RedPackageDetailsEntity redPackageDetailsEntity) {
        this.redPackageDetails = redPackageDetailsEntity;
        // Equal states keep the same fragment, and only states 1 and 2 are refreshed in place. For
        // example, stored 1 and incoming 1 calls updateDetails. Stored 1 and incoming 5 stops
        // polling and shows EndFragment.
        if (state == redPackageDetailsEntity.getState()) {
            int s_state = redPackageDetailsEntity.getState();
            if (s_state == 1 || s_state == 2) {
                if (ongoingFragment != null) {
                    ongoingFragment.bindRedPackage(redPackageDetails);
                }
            }
        } else {
            // Polling ends on any state change; onCreateSuccess is the only callback that starts
            // it again.
            if (intervalDisposable != null) {
                intervalDisposable.dispose();
            }
            showFragmentByState();
        }
    }

    @Override
    public void onJackpotCompleted() {
        Logger.log("onJackpotCompleted");
        if (openRedPacketDialog != null && openRedPacketDialog.isShowing()) {
            openRedPacketDialog.dismiss();
        }
        // Setting state 6 locally lets showFragmentByState pick EndFragment without another
        // details request.
        redPackageDetails.setState(6);
        showFragmentByState();
        showNoMoneyDialog();
    }

    @Override
    public void onRedEnvelopeOpened(String str) {

        if (openRedPacketDialog != null && openRedPacketDialog.isShowing()) {
            openRedPacketDialog.dismiss();
        }
        // Fetches details again so the page catches up with the opened packet while the result
        // dialog shows.
        presenter.getRedPackageDetails(redPackageDetails.getActivityId() + "");
        showRedEnvelopeComplete(str);
    }

    @Override
    public void stopOpenAnimation() {
        // Null until the success dialog has been shown once.
        if (openRedPacketImage == null) {
            return;
        }
        // Reloads the animation resource and stops it, so the image no longer animates and can be
        // tapped again.
        openRedPacketImage.setEnabled(true);
        openRedPacketImage.setImageResource(R.drawable.open_red_packet);
        AnimationDrawable drawable = (AnimationDrawable) openRedPacketImage.getDrawable();
        drawable.stop();
    }

    @Override
    public void onWxTokenLoaded(WxTokenEntity token) {
        // Second step of binding: the token obtained from the auth code is used to fetch user
        // info.
        presenter.getWxInfo(token);
    }

    @Override
    public void onWxInfoLoaded(WxInfoEntity wxInfo, WxTokenEntity token) {
        // Final step: the user info and token go to bindWx, and success ends in onBindWxSuccess.
        presenter.bindWx(wxInfo, token);
    }

    @Override
    public void onBindWxSuccess(UserTable userTable, String tip) {
        showError("微信绑定成功");
    }

    /**
     * Runs on the main thread, as ThreadMode.MAIN requests, when a WXEntryEvent arrives with the
     * code from loginWeChat. It starts the token, info and bind chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(WXEntryEvent event) {
        Logger.log("autoListenRxEvent");
        if (!"0".equals(event.getState())) {
            return;
        }
        presenter.getWxToken(event.getCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields, so code that reads imgBg, tvMany, framelayouContent or
        // tvRule depends on this having run.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the initView pairing. The isDisposed checks skip handles that are already
        // disposed, such as intervalDisposable after a state change.
        EventBus.getDefault().unregister(this);
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            this.intervalDisposable.dispose();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
        }
    }

    /**
     * 微信登陆
     */
    public void loginWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // When WeChat is not installed, a toast asks the user to install it and no request is
        // sent.
        if (api != null && api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for profile access. WeChat returns the state string with its
            // response so the reply can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_tingshu";
            api.sendReq(req);
        } else {
            showtoast("请先安装微信");
        }
    }
}
