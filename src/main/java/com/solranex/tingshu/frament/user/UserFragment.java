/*
 * Renders the signed-in user's profile page (avatar, name, days of use, points balance, daily
 * sign-in button, recent audio and video lists) and routes taps on its menu entries to other
 * screens, sending most of them to login when no session exists. Data goes from presenter requests
 * to the UserView callbacks, which save into the UserSession singleton, and setData then repaints
 * from that stored user rather than from the callback argument. Signing in for points runs getSign
 * to onUserBalance, and inviting friends runs redPackageUserActivityDetail to
 * onRedPackageUserActivityDetail. Views are bound in onCreateView and released in onDestroyView,
 * and the adapters built in initData must exist before onResume or onUserInfo touch them.
 */
package com.solranex.tingshu.frament.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.entity.UserBalanceEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.oss.TFUploadFile;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.author.follow.FollowListActivity;
import com.solranex.tingshu.ui.creationcenter.CreationCenterActivity;
import com.solranex.tingshu.ui.download.downloading.DownloadingActivity;
import com.solranex.tingshu.ui.invitation.InvitationFriendsActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.privacypolicy.PrivacyPolicySecondaryActivity;
import com.solranex.tingshu.ui.proposal.ProposalActivity;
import com.solranex.tingshu.ui.user.UserActivity;
import com.solranex.tingshu.ui.user.audio.AudioRecordActivity;
import com.solranex.tingshu.ui.user.collection.UserCollectionActivity;
import com.solranex.tingshu.ui.user.video.VideoRecordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Locale;

import unnamed.AudioRecordAdapter;
import unnamed.BitmapUtils;
import unnamed.ClickUtils;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.ListDividerDecoration;
import unnamed.LoginNavigator;
import unnamed.Logger;
import unnamed.OssClient;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.UploadResult;
import unnamed.UserSession;
import unnamed.VideoRecordAdapter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.Observable;

/**
 * Profile screen that acts as the UserView for UserPresenter, so the presenter's results come back
 * through the on-callbacks below.
 */
public class UserFragment extends BaseFragment<UserPresenter> implements UserView {

    @BindView(R.id.img_head)
    public ImageView imgHead;

    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_use_app_time)
    public TextView tvUseAppTime;
    @BindView(R.id.tv_integral_num)
    public TextView tvIntegralNum;
    @BindView(R.id.tv_sign_integral)
    public TextView tvSignIntegral;
    public UserTable userTable;
    /**
     * WeChat API handle created in initView; share sends its request through it.
     */
    public IWXAPI api;

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.ll_user_creator)
    public LinearLayout llUserCreator;
    @BindView(R.id.view_user_creator_line)
    public View viewUserCreatorLine;
    @BindView(R.id.tv_go_login)
    public TextView tvGoLogin;
    @BindView(R.id.linear_video_data)
    public LinearLayout linearVideoData;
    @BindView(R.id.user_recently_audio_recycler)
    public RecyclerView userRecentlyAudioRecycler;
    @BindView(R.id.user_recently_video_recycler)
    public RecyclerView userRecentlyVideoRecycler;
    /**
     * Created in initData, filled in onUserInfo and cleared with null in onResume when logged out.
     */
    public AudioRecordAdapter audioAdapter;
    public VideoRecordAdapter videoAdapter;
    @BindView(R.id.audio_line)
    public View audioLine;
    @BindView(R.id.video_line)
    public View videoLine;
    /**
     * Pull-to-refresh container; only the refresh gesture is enabled.
     */
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    /**
     * Shown and hidden together with linearVideoData, both driven by UserSession.isVideoPlayable.
     */
    @BindView(R.id.view_integral_top)
    public View viewIntegralTop;


    @Override
    public void initView() {
        // Creates the handle with the given app id string and false as the third flag; nothing
        // else in this class uses it except share.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // Loads user info right after setup when a session exists.
        getData();
    }

    /**
     * Requests fresh user info only when logged in; the answer arrives in onUserInfo, which saves
     * it and repaints. When logged out nothing happens and the current views stay as they are.
     */
    public void getData() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (tvGoLogin.getVisibility() == View.VISIBLE) {
                tvGoLogin.setVisibility(View.GONE);
            }
            presenter.getUserInfo(false);
        }
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void initData() {
        // Logged in: paint at once from the stored user; logged out: blank name and days, show 0
        // points and the default avatar, and expose the login prompt.
        if (UserSession.getInstance().isLoggedIn()) {
            setData();
            tvGoLogin.setVisibility(View.GONE);
        } else {
            tvGoLogin.setVisibility(View.VISIBLE);
            tvUserName.setText("");
            tvUseAppTime.setText("");
            tvIntegralNum.setText("0");
            imgHead.setImageResource(R.mipmap.user_head_default);
        }
        // The recent-video block and the view above the points row appear only when video playback
        // is allowed for the session.
        if (UserSession.getInstance().isVideoPlayable()) {
            linearVideoData.setVisibility(View.VISIBLE);
            viewIntegralTop.setVisibility(View.VISIBLE);
        } else {
            linearVideoData.setVisibility(View.GONE);
            viewIntegralTop.setVisibility(View.GONE);
        }
        // Adapters start empty here; onResume and onUserInfo call setData on them, so those paths
        // depend on this method having run first.
        audioAdapter = new AudioRecordAdapter();
        videoAdapter = new VideoRecordAdapter();
        userRecentlyAudioRecycler.setAdapter(audioAdapter);
        // Only the audio list gets a divider, coloured color_e6e6e6 with a height of the qb_px_05
        // dimension rounded to whole pixels.
        userRecentlyAudioRecycler.addItemDecoration(new ListDividerDecoration(getActivity(), 1,
                getActivity().getResources().getColor(R.color.color_e6e6e6),
                Math.round(getActivity().getResources().getDimension(R.dimen.qb_px_05)), false));

        userRecentlyVideoRecycler.setAdapter(videoAdapter);
        // Load-more is off because the page fetches everything in one request.
        srlFresh.setEnableLoadMore(false);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (UserSession.getInstance().isLoggedIn()) {
                    presenter.getUserInfo(false);
                }
                // The refresh spinner is stopped straight away rather than when the request
                // returns; new data still lands later through onUserInfo.
                srlFresh.finishRefresh();
            }
        });
    }



    @OnClick({R.id.ll_user_follow, R.id.ll_user_download, R.id.ll_user_collect,
            R.id.linear_proposal, R.id.linear_about,
            R.id.tv_go_login, R.id.ll_setting, R.id.ll_recently_audio,
            R.id.ll_recently_video, R.id.ll_user_creator, R.id.linear_privacy_policy, R.id
            .tv_sign_integral,
            R.id.tv_invite_friends, 2131231060, 2131231170
    })
    public void onViewClicked(View view) {
        // Follow, download, collect, recent audio, recent video, sign-in and invite need a session
        // and otherwise open LoginActivity with isGoHome false; feedback uses LoginNavigator
        // instead; privacy policy, creator center, about, settings and the login prompt open
        // directly.
        switch (view.getId()) {
            case R.id.linear_privacy_policy:
                startActivity(new Intent(getActivity(), PrivacyPolicySecondaryActivity.class));//隐私政策
                break;
            case R.id.ll_user_follow: //我的关注
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), FollowListActivity.class));//跳转关注页面
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                }
                break;
            case R.id.ll_user_download: //我的离线
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), DownloadingActivity.class));//跳转下载页面
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                }
                break;
            case R.id.ll_user_collect: //我的收藏
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserCollectionActivity.class));//跳转收藏页面
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                }
                break;
            case R.id.ll_user_creator: //创作者中心
                startActivity(new Intent(getActivity(), CreationCenterActivity.class));//跳转创作者中心页面
                break;
            case R.id.linear_proposal: //意见反馈
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), ProposalActivity.class));//跳转意见反馈页面
                } else {
                    LoginNavigator.navigateToLogin(getActivity());
                }

                break;

            case R.id.linear_about: //关于我们

                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",
                        "https://www.audiobook-app.example/app/about/index.html?v=1.7.6").putExtra("title", getActivity().getResources().getString(R.string.about_my)));//跳转关于我的页面
                break;
            case R.id.tv_go_login: //前往登陆
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                break;
            case R.id.ll_setting://设置
                startActivity(new Intent(getActivity(), UserActivity.class));
                break;
            case R.id.ll_recently_audio://最近播放音频
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), AudioRecordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                }
                break;
            case R.id.ll_recently_video://最近播放视频
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), VideoRecordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                }

                break;
            case R.id.tv_sign_integral://积分签到
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                    return;
                }
                // Same already-signed test as in setData: the stored firstTime and the current
                // time fall on the same day string and isBalance is 2. In that case no request is
                // sent; otherwise getSign runs and its result comes back in onUserBalance.
                if (DateUtils.toDayString(UserSession.getInstance().getCurrentUser().getFirstTime()).
                        equals(DateUtils.toDayString(System.currentTimeMillis() + "")) &&
                        UserSession.getInstance().getCurrentUser().getIsBalance() == 2) {

                } else {
                    presenter.getSign();
                }

                break;
            case R.id.tv_invite_friends://邀请好友
                // The tap goes on only when ClickUtils.isClickAllowed returns true, checked before
                // the login test.
                if (ClickUtils.isClickAllowed()) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));//跳转登录页面
                        return;
                    }
                    // The details come back in onRedPackageUserActivityDetail, which opens the
                    // invitation screen.
                    presenter.redPackageUserActivityDetail();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged in: starts a fresh request and meanwhile paints the cached stored user, so the
        // page shows old values until onUserInfo repaints.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.getUserInfo(false);
            setData();
            tvGoLogin.setVisibility(View.GONE);
        } else {
            // Logged out: resets every user-bound view, empties both lists and puts the sign
            // button back in its enabled style, so a logout made on another screen shows up when
            // the user returns here.
            if (!UserSession.getInstance().isLoggedIn()) {
                tvGoLogin.setVisibility(View.VISIBLE);
                tvUserName.setText("");
                tvUseAppTime.setText("");
                tvIntegralNum.setText("0");
                imgHead.setImageResource(R.mipmap.user_head_default);
                getToolbarTitle().setText("");
                // Passing null clears the lists; this relies on audioAdapter and videoAdapter
                // having been built in initData.
                audioAdapter.setData(null);
                videoAdapter.setData(null);
                audioLine.setVisibility(View.GONE);
                videoLine.setVisibility(View.GONE);
                tvSignIntegral.setText("签到");
                // Same padding (16 dp on both sides), background and colour as the enabled state
                // in setData.
                tvSignIntegral.setPadding(DensityUtils.dp2px(getActivity(), 16.0F), 0, DensityUtils.dp2px(getActivity(), 16.0F), 0);
                tvSignIntegral.setBackground(getResources().getDrawable(R.mipmap.user_sign_enabled));
                tvSignIntegral.setTextColor(getResources().getColor(R.color.color_red_E35C41));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden: the status bar style is
        // applied again and user info is fetched again.
        if (!hidden) {
            setStatusBar();
            getData();
        }
    }

    /**
     * Reads everything from UserSession.getCurrentUser, so it is called only on paths that first
     * check for a session or have just saved a user.
     */
    public void setData() {
        ImageLoaderManager.loadCircleImage(getActivity(), UserSession.getInstance().getCurrentUser().getAvatar(),
                imgHead, R.mipmap.user_head_default);
        UserSession.getInstance().getCurrentUser().getFirstDuration();//听过时长
        /** 是否有创作者权限 1：有*/

        if (UserSession.getInstance().getCurrentUser().getIsCreator() == 1) {
            llUserCreator.setVisibility(View.VISIBLE);
            viewUserCreatorLine.setVisibility(View.VISIBLE);

        } else {
            llUserCreator.setVisibility(View.GONE);
            viewUserCreatorLine.setVisibility(View.GONE);
        }

        tvUserName.setText(UserSession.getInstance().getCurrentUser().getUserName());
        tvUseAppTime.setText("已使用乐龄听书" + UserSession.getInstance().getCurrentUser().getDayNum() + "天");
        tvIntegralNum.setText(UserSession.getInstance().getCurrentUser().getTotalBalance() + "");
        // Three states for the sign button. An empty firstTime means never signed, so the button
        // is enabled. The same day with isBalance 2 means signed today, so it shows the disabled
        // style with 12 dp and 15 dp padding. Anything else, such as a firstTime from yesterday,
        // is enabled again with 16 dp on both sides.
        if (TextUtils.isEmpty(UserSession.getInstance().getCurrentUser().getFirstTime())) {
            tvSignIntegral.setText("签到");
            tvSignIntegral.setPadding(DensityUtils.dp2px(getActivity(), 16.0F), 0, DensityUtils.dp2px(getActivity(), 16.0F), 0);
            tvSignIntegral.setBackground(getResources().getDrawable(R.mipmap.user_sign_enabled));
            tvSignIntegral.setTextColor(getResources().getColor(R.color.color_red_E35C41));
        } else if (DateUtils.toDayString(UserSession.getInstance().getCurrentUser().getFirstTime()).
                equals(DateUtils.toDayString(System.currentTimeMillis() + "")) &&
                UserSession.getInstance().getCurrentUser().getIsBalance() == 2) {
            tvSignIntegral.setText("已签到");
            tvSignIntegral.setPadding(DensityUtils.dp2px(getActivity(), 12.0F), 0, DensityUtils.dp2px(getActivity(), 15.0F), 0);
            tvSignIntegral.setTextColor(getResources().getColor(R.color.color_59493F));
            tvSignIntegral.setBackground(getResources().getDrawable(R.mipmap.user_sign_unenable));
        } else {
            tvSignIntegral.setText("签到");
            tvSignIntegral.setPadding(DensityUtils.dp2px(getActivity(), 16.0F), 0, DensityUtils.dp2px(getActivity(), 16.0F), 0);
            tvSignIntegral.setBackground(getResources().getDrawable(R.mipmap.user_sign_enabled));
            tvSignIntegral.setTextColor(getResources().getColor(R.color.color_red_E35C41));
        }
    }

    @Override
    public void setStatusBar() {
        // titleBar(viewTop) makes the top view leave room for the system status bar, and the bar
        // is tinted color_59493F; nothing takes effect until init is called.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(viewTop);
        statusBar.statusBarColor(R.color.color_59493F);
        statusBar.init();
    }

    @Override
    public boolean isShowBacking() {
        return false;
    }

    @Override//创建当前页面的presenter
    public UserPresenter createPresenter() {
        // Assigns the base class field as well as returning it, so presenter is usable as soon as
        // this returns.
        return presenter = new UserPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; the BindView fields stay null until ButterKnife
        // binds them to this root view on the next line.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(UserFragment.this, rootView);
        return rootView;
    }

    public Unbinder unbinder1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown, which clears the bound view fields; view access after
        // this point would find null.
        unbinder1.unbind();
    }

    @OnClick(2131231667)
    public void onViewClicked() {

    }

    /**
     * Builds a File only to log whether the path exists; the upload itself works from the path
     * string.
     */
    public void uopload(String path) {
        File file = new File(path);
        Logger.log(path);
        Logger.log(file.exists() + "");

        // subscribeOn puts the map (the network work) on the io scheduler, and observeOn delivers
        // the result to the subscriber on the main thread, wherever each call sits in the chain.
        Observable.just(path)
                .map(new Function<String, UploadResult>() {
                    @Override
                    public UploadResult apply(String path) throws Exception {
                        // Inside map: uploads only when the remote key is not yet present, then
                        // builds the public image URL from that key. Any exception here is caught
                        // and turned into an empty UploadResult, so failures reach the subscriber
                        // as a result with no URL instead of reaching doOnError.
                        OssClient client = OssClient.getInstance(getActivity());
                        TFUploadFile uploadFile = new TFUploadFile(path, "android/image");
                        // Logs true when this code runs on the main thread; with the io scheduler
                        // it should log false.
                        Logger.log((Thread.currentThread() == Looper.getMainLooper().getThread()) + "");
                        try {
                            if (!client.doesExist(uploadFile.getRemoteKey())) {
                                client.upload(uploadFile.getRemoteKey(), uploadFile.getLocalPath());
                            } else {
                                Logger.log("已经存着");
                            }
                            String url = String.format(Locale.CHINESE, "https://image.audiobook-app.example/%s",
                                    uploadFile.getRemoteKey());
                            Logger.log(url);
                            return new UploadResult(path, url, uploadFile.getRemoteKey());
                        } catch (Exception e) {
                            Logger.log(e.getMessage());
                            return new UploadResult();
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.log("异常抛出");
                    }
                })
                .subscribe(new Consumer<UploadResult>() {
                    @Override
                    public void accept(UploadResult uploadResult) throws Exception {
                        // A null result or an empty URL marks the caught-failure case from map.
                        if (uploadResult != null && !TextUtils
                                .isEmpty(uploadResult.getUrl())) {
                            Logger.log(uploadResult.toString());
                        } else {
                            Logger.log("0000");
                        }
                    }
                });
    }

    public void share() {
        Logger.log("--++-");
        try {
            // Builds a WeChat mini-program share card: the web page URL is the fallback for
            // clients that cannot open mini programs, and the logo bitmap is compressed into the
            // thumbnail bytes.
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            // 兼容低版本的网页链接
            miniProgramObj.webpageUrl = "https://www.audiobook-app.example/app/about/index.html?v=1.7.6";
            miniProgramObj.miniprogramType = 0;//0正式版  1开发版 2体验版
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序用户原始ID
            miniProgramObj.path = "pages/index/main";            //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "小程序消息Title";                    // 小程序消息title
            msg.description = "小程序消息Desc";               // 小程序消息desc
            Bitmap bmp = BitmapFactory.decodeResource(this.getActivity().getResources(), R.mipmap.login_logo);
            msg.thumbData = BitmapUtils.bitmapToByteArray(bmp, false);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // buildTransaction tags the request with "miniProgram" so the reply can be matched to
            // it.
            req.transaction = BitmapUtils.buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
            // sendReq returns whether the request was handed to WeChat, and that boolean is only
            // logged; any exception while building the message is logged and ignored.
            Logger.log(api.sendReq(req) + "---");
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Shows a short, centred toast using the custom toast_sign layout, with the text placed in its
     * tv_num view.
     */
    private void ToastMessage(String s) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_sign, null);
        TextView tvMessage = inflate.findViewById(R.id.tv_num);
        tvMessage.setText(s);
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    @Override
    public void onUserInfo(UserTable entity) {
        // Saved first so that setData at the end reads this entity through UserSession.
        UserSession.getInstance().saveUser(entity);
        if (UserSession.getInstance().isVideoPlayable()) {
            linearVideoData.setVisibility(View.VISIBLE);
            viewIntegralTop.setVisibility(View.VISIBLE);

            // Each list's divider line shows only when its list has at least one item; a null or
            // empty list hides it, while the adapter still receives that list.
            if (entity.getAudioProgramList() == null || entity.getAudioProgramList().size() == 0) {
                audioLine.setVisibility(View.GONE);
            } else {
                audioLine.setVisibility(View.VISIBLE);
            }
            audioAdapter.setData(entity.getAudioProgramList());
            if (entity.getVideoList() == null || entity.getVideoList().size() == 0) {
                videoLine.setVisibility(View.GONE);
            } else {
                videoLine.setVisibility(View.VISIBLE);
            }
            videoAdapter.setData(entity.getVideoList());
        } else {
            linearVideoData.setVisibility(View.GONE);
            viewIntegralTop.setVisibility(View.GONE);
        }
        setData();
    }

    @Override
    public void onUserBalance(UserBalanceEntity entity) {
        // The local userTable is the session's current user, not the field of the same name, and
        // it is updated and saved back.
        UserTable userTable = UserSession.getInstance().getCurrentUser();
        userTable.setTotalBalance(entity.getTotalPoint());
        // Sets firstTime to now and isBalance to 2, exactly what the already-signed test in
        // setData and onViewClicked checks, so the button stays disabled for the rest of the day
        // and is enabled again once the day string changes.
        userTable.setFirstTime(System.currentTimeMillis() + "");
        userTable.setIsBalance(2);
        UserSession.getInstance().saveUser(userTable);
        tvIntegralNum.setText(UserSession.getInstance().getCurrentUser().getTotalBalance() + "");

        tvSignIntegral.setText("已签到");
        // Same disabled style as the signed-today branch of setData, applied directly without a
        // full repaint.
        tvSignIntegral.setPadding(DensityUtils.dp2px(getActivity(), 12.0F), 0, DensityUtils.dp2px(getActivity(), 15.0F), 0);
        tvSignIntegral.setTextColor(getResources().getColor(R.color.color_59493F));
        tvSignIntegral.setBackground(getResources().getDrawable(R.mipmap.user_sign_unenable));
        //积分增加
        ToastMessage("+" + entity.getPoint() + "积分");

    }

    /**
     * Passes the received details to InvitationFriendsActivity as the redPackageDetailsEntity
     * extra.
     */
    @Override
    public void onRedPackageUserActivityDetail(RedPackageDetailsEntity entity) {
        //跳转分享页面
        getActivity().startActivity(new Intent(getActivity(),
                InvitationFriendsActivity.class).putExtra("redPackageDetailsEntity",
                entity));
    }
}
