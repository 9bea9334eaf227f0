/*
 * Runs the in-progress screen of a red package invitation. It shows the remaining time as hours,
 * minutes and seconds, how many of three votes are still needed, and a padded grid of voter heads.
 * bindRedPackage fills these views from the arguments' entity and starts a one-second ticker; the
 * ticker changes the entity's remaining time and, once that passes -1, asks the host activity to
 * reload the details. The share button loads a thumbnail and sends a WeChat mini program message
 * built from the activity id and user id.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.ui.invitation.InvitationFriendsActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.AppState;
import unnamed.BitmapUtils;
import unnamed.FriendsHeadAdapter;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import com.bumptech.glide.RequestBuilder;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class OngoingFragment extends BaseFragment<BasePresenter> implements BaseView {

    public Unbinder unbinder;
    @BindView(R.id.tv_hour)
    public TextView tvHour;
    @BindView(R.id.tv_minute)
    public TextView tvMinute;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.tv_need_num)
    public TextView tvNeedNum;
    @BindView(R.id.tv_ongoing)
    public TextView tvOngoing;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    /**
     * countdownDisposable holds the ticker started by bindRedPackage, and loadDisposable holds the
     * latest thumbnail load from prepareShare. onDestroy checks and disposes both.
     */
    public Disposable countdownDisposable, loadDisposable;
    public RedPackageDetailsEntity redPackageDetails;
    /**
     * Created in prepareShare and read later by sendMiniProgramShare, so a message can only be
     * sent after prepareShare has run.
     */
    public IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.item_red_envelopes_ongoing;
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter = new BasePresenter<>(this);
    }

    @Override
    public void initData() {
        // Arguments must be present. A missing entity leaves the countdown unstarted and the views
        // unfilled.
        redPackageDetails = (RedPackageDetailsEntity) getArguments().getSerializable("redPackageDetailsEntity");
        if (redPackageDetails != null) {
            bindRedPackage(redPackageDetails);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void updateViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is disposed only if it exists and is still live; the countdown may
        // already have disposed itself when the time ran out.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void bindRedPackage(RedPackageDetailsEntity entity) {
        this.redPackageDetails = entity;
        if (redPackageDetails.getVoteUserList() == null) {
            redPackageDetails.setVoteUserList(new ArrayList<>());
        }

        int voteUserNum = redPackageDetails.getVoteUserList().size();
        // Both numbers use the count taken before padding: with 1 vote the screen shows 2 needed
        // and 1 voted. With more than 3 votes the needed value goes negative.
        tvNeedNum.setText("" + (3 - voteUserNum));
        tvNum.setText("" + voteUserNum);

        // pad the list with empty entries so three head slots are shown
        int needNum = 3 - voteUserNum;
        for (int i = 0; i < needNum; i++) {
            redPackageDetails.getVoteUserList().add(new String());
        }

        Logger.log(redPackageDetails.getVoteUserList().size() + "====7890-=-======");

        FriendsHeadAdapter entityBaseQuickAdapter = new FriendsHeadAdapter(R.layout.item_invitation_friends_head);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recylerList.setLayoutManager(gridLayoutManager);
        recylerList.setAdapter(entityBaseQuickAdapter);
        entityBaseQuickAdapter.setNewData(redPackageDetails.getVoteUserList());

        // Draws the current time once right away, so the digits appear without waiting a full
        // second for the first tick.
        updateCountdown();
        // tick the remaining time down once per second on the main thread
        if (countdownDisposable == null) {
            countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The count runs past zero before reloading. From 0, the next tick
                            // stores -1, and the display stays unchanged because updateCountdown
                            // skips negatives. The tick after that disposes the ticker and calls
                            // requestActivityDetail on the host.
                            if (redPackageDetails.getRemainingTime() <= -1) {
                                countdownDisposable.dispose();
                                ((InvitationFriendsActivity) getActivity()).requestActivityDetail();
                            } else {
                                redPackageDetails.setRemainingTime(redPackageDetails.getRemainingTime() - 1);
                            }
                            updateCountdown();
                        }
                    });
        }

    }

    public void startShare(String s) {
        prepareShare();
    }

    @OnClick(R.id.tv_ongoing)
    public void onViewClicked() {
        if (redPackageDetails != null) {
            // The null check stops a share before any entity is bound, since the message path
            // needs its activity id.
            startShare(redPackageDetails.getActivityId() + "");
        }
    }

    public final void prepareShare() {
        showLoading();
        // A fresh API object is created on every tap and replaces the previous one in wxApi.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // When WeChat is reported missing, only a toast is shown; no image is loaded and no
        // message is sent.
        if (!NetworkUtils.isWeChatInstalled(wxApi.isWXAppInstalled(), getActivity())) {
            ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.install_wechat));
            hideLoading();
        } else {
            // load the share thumbnail in the background, then send the mini program message
            loadDisposable = Observable.just(AppState.shareImageUrl)
                    .map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(String url) throws Exception {
                            RequestBuilder<Bitmap> request = Glide.with(getActivity()).asBitmap();
                            request.load(url);
                            Future<Bitmap> future = request.submit(500, 500);
                            Bitmap bitmap;
                            try {
                                // future.get blocks until the image request finishes. Any failure
                                // there or in compression is logged and becomes a null bitmap.
                                bitmap = future.get();
                                bitmap = BitmapUtils.compressBitmap(bitmap);
                            } catch (Exception e) {
                                Logger.log(e.getMessage());
                                bitmap = null;
                                e.printStackTrace();
                            }
                            return bitmap;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoading())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // After a failed load nothing is sent and the user gets no message.
                            if (bitmap != null) {
                                sendMiniProgramShare(bitmap);
                            }
                        }
                    }, throwable -> Logger.log(throwable.getMessage()));
        }
    }


    public void updateCountdown() {
        // Negative times leave the last drawn digits in place, which is why the -1 step of the
        // countdown shows nothing new.
        if (redPackageDetails.getRemainingTime() < 0) {
            return;
        }
        // Splits the seconds: 3725 gives h = 1, remainder 125, m = 2 and s = 5, shown as 01, 02,
        // 05. Hours are not capped, so 360000 seconds shows 100.
        int remainder = (redPackageDetails.getRemainingTime() % 3600);
        int h = (redPackageDetails.getRemainingTime() / 3600);
        int m = (remainder / 60);
        int s = (remainder % 60);
        tvHour.setText((h < 10 ? "0" + h : h + ""));
        tvMinute.setText((m < 10 ? "0" + m : m + ""));
        tvSecond.setText((s < 10 ? "0" + s : s + ""));
    }

    /**
     * Needs wxApi from prepareShare and a bound redPackageDetails. Every failure here, including
     * one from sendReq, is only logged.
     */
    public final void sendMiniProgramShare(Bitmap bitmap) {
        try {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            String url = "https://www.audiobook.example/app/about/index.html?v=1.7.6";
            miniProgramObj.webpageUrl = url; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = AppState.miniProgramType;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
            // The mini program path carries the activity id and the current user's id as query
            // parameters.
            String path = "pages/redpacket-take/main?userActivityId=" + redPackageDetails.getActivityId() + "&memberId=" + UserSession.getInstance().getUserId();
            miniProgramObj.path = path;            //小程序页面路径
            Logger.log(path);
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "亲，可以帮我点下助力吗";                    // 小程序消息title
            msg.thumbData = BitmapUtils.bitmapToBytes(bitmap, false);                      // 小程序消息thumbData
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = BitmapUtils.generateUniqueName("miniProgram");
            req.message = msg;
            req.scene = 0;
            // The boolean from sendReq is only logged; a false result is not reported to the user.
            boolean result = wxApi.sendReq(req);
            Logger.log(result + "---");
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }
}
