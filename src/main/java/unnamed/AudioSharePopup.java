/*
 * Shows a bottom popup for the current audio item with like, download, timer, speed and two WeChat
 * share actions. bind must run before the popup is used, since it stores the item whose download
 * state, like flag and share texts every click reads. Like, timer, speed and download taps are
 * passed to an OnTypeClickListener. Share taps set the WeChat scene, report the share, and send a
 * music message, first loading a thumbnail in the background when an image URL is set. initView,
 * called from the constructor, builds the popup and wires its views.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.Future;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

public class AudioSharePopup {

    public Context context;

    public CustomPopWindow popup;

    public View popupView;


    public LinearLayout wxLayout;

    public LinearLayout friendsLayout;

    public LinearLayout likingLayout;

    public LinearLayout timingLayout;

    public LinearLayout speedLayout;

    public LinearLayout downloadLayout;

    public OnTypeClickListener listener;

    public AudioPlayInfo audioInfo;

    public ProgressDialog progressDialog;

    /**
     * Target chat for shareToWeChat; each share button sets it before sharing, so it always
     * reflects the last share tap.
     */
    public int scene = SendMessageToWX.Req.WXSceneSession;

    /**
     * True only when bind finds a stored download record in state 2.
     */
    public boolean downloaded;

    public ImageView downloadIcon;

    public ImageView likingIcon;

    public TextView downloadText;

    /**
     * Sent as the share type in fetchShareInfo. Type 3 sends an empty id.
     */
    public int sourceType = 1;

    public int audioId;

    private int likeStatus;

    /**
     * Used as the music link of every shared message unless replaced through setMusicUrl.
     */
    public String musicUrl = "https://open.weixin.qq.com/cgi-bin/showdocument?action=dir_list&t=resource/res_list&verify=1&id=open1419317340&token=&lang=zh_CN";

    /**
     * Defaults for the share texts and thumbnail URL; bind replaces title, description and
     * imageUrl from the bound item.
     */
    public String title = "乐龄听书";
    public String description = "网页描述";
    public String imageUrl = "";
    public String dataUrl = "";

    public IWXAPI wxApi;

    public AudioSharePopup(Context context) {
        this.context = context;
        initView();
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * initView attaches it to the buttons.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_audio_liking://喜爱
                    // A value of 1 is treated as liked, so the tap toggles: liked items go to
                    // onUnlike, all others to onLike.
                    if (likeStatus == 1) {
                        if (listener != null) {
                            listener.onUnlike(audioInfo);
                        }
                    } else {
                        if (listener != null) {
                            listener.onLike(audioInfo);
                        }
                    }
                    dismiss2();
                    break;
                case R.id.linear_download://下载
                    // Looks the item up by file size and program id. Any existing record stops
                    // here without closing the popup or calling onDownload, and a toast appears
                    // only when its state is not 2, the state bind treats as downloaded.
                    AudioDataModel audioDataModel = AudioSplManager.getInstance().getUserDownloadAudio(audioInfo.getProgramId(), audioInfo.getAudioId());
                    if (audioDataModel != null) {
                        if (audioDataModel.getDownloadState() != 2) {
                            ToastUtils.showMessage(context, "音频正在下载");
                        }
                        return;
                    }
                    dismiss2();
                    if (listener != null) {
                        listener.onDownload(audioInfo);
                    }
                    break;
                case R.id.linear_timing://定时
                    dismiss2();
                    if (listener != null) {
                        listener.onTiming(audioInfo);
                    }
                    break;
                case R.id.linear_speech_rate://倍速
                    dismiss2();
                    if (listener != null) {
                        listener.onSpeedRateChange(audioInfo);
                    }
                    break;
                case R.id.linear_wx://微信
                    scene = SendMessageToWX.Req.WXSceneSession;
                    AliManager.getInstance().audioShare();
                    // Reports the share count before sending; the request runs asynchronously and
                    // only for logged-in users.
                    fetchShareInfo();
                    // Without an image URL the message is sent at once with the default logo
                    // thumbnail. Otherwise sending waits for the asynchronous image load, while
                    // the popup closes right away.
                    if (TextUtils.isEmpty(imageUrl)) {
                        shareToWeChat(null);
                    } else {
                        loadShareImage(imageUrl);
                    }
                    dismiss2();
                    break;
                case R.id.linear_friends://朋友圈
                    // Same flow as the chat share but targets the timeline scene.
                    scene = SendMessageToWX.Req.WXSceneTimeline;
                    AliManager.getInstance().audioShare();
                    fetchShareInfo();
                    if (TextUtils.isEmpty(imageUrl)) {
                        shareToWeChat(null);
                    } else {
                        loadShareImage(imageUrl);
                    }
                    dismiss2();
                    break;
            }
        }
    };

    public final void loadShareImage(String url) {
        // The dialog is shown on the calling thread and dismissed in onError or onComplete.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(true);
        progressDialog.show();
        Observable.just(url).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) {
                //加载网络图片
                Bitmap bitmap = null;
                new RequestOptions().dontAnimate();
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                request.load(s);
                // Requests a 200 by 200 bitmap and blocks on get inside the mapping step, which
                // runs on the scheduler passed to subscribeOn.
                Future<Bitmap> futureBitmap = request.submit(200, 200);
                try {
                    // Any failure while loading or compressing is logged and yields a null bitmap,
                    // which onNext reports with a toast.
                    bitmap = BitmapUtils.compressBitmapTo16K(futureBitmap.get());
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                    e.printStackTrace();
                }
                return bitmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subject<Bitmap>() {
            @Override
            public boolean hasObservers() {
                return false;
            }

            @Override
            public boolean hasThrowable() {
                return false;
            }

            @Override
            public boolean hasComplete() {
                return false;
            }

            @Override
            public Throwable getThrowable() {
                return null;
            }

            @Override
            public void subscribeActual(Observer<? super Bitmap> observer) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (bitmap == null) {
                    ToastUtils.showHint(context, "获取图片失败");
                } else {
                    // The loaded thumbnail is shared for every source type.
                    {
                        shareToWeChat(bitmap);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Logger.log("====++++++++++++++++++++++++++=");
                ToastUtils.showMessage(context, "分享图生成失败");
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    public AudioPlayInfo getAudioInfo() {
        return audioInfo;
    }

    public void initView() {
        // Created on every initView call, unlike the popup, which is built only once.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // Builds the popup from the inflated layout only on first use; the view lookups below
        // still run each time.
        if (popup == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.popup_audio_play, null, false);
            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(context);
            builder.setView(popupView);
            builder.setFocusable(true);
            builder.setAnimationStyle(R.style.bottom_animation);
            builder.enableBackgroundDark(true).setBgDarkAlpha(0.5f);
            builder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setOutsideTouchable(true);
            popup = builder.create();
        }
        wxLayout = popupView.findViewById(R.id.linear_wx);
        friendsLayout = popupView.findViewById(R.id.linear_friends);
        likingLayout = popupView.findViewById(R.id.linear_audio_liking);
        timingLayout = popupView.findViewById(R.id.linear_timing);
        speedLayout = popupView.findViewById(R.id.linear_speech_rate);
        downloadLayout = popupView.findViewById(R.id.linear_download);
        likingIcon = popupView.findViewById(R.id.img_audio_liking);
        downloadIcon = popupView.findViewById(R.id.img_download);
        downloadText = popupView.findViewById(R.id.tv_download);
        // All six buttons share one listener that branches on the view id.
        wxLayout.setOnClickListener(clickListener);
        friendsLayout.setOnClickListener(clickListener);
        likingLayout.setOnClickListener(clickListener);
        timingLayout.setOnClickListener(clickListener);
        speedLayout.setOnClickListener(clickListener);
        downloadLayout.setOnClickListener(clickListener);
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setSourceType(int type) {
        this.sourceType = type;
    }

    public void fetchShareInfo() {
        // Share counts are reported only for logged-in users. Results are only logged, and errors
        // from the request are ignored.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ApiService apiService = ApiClient.getInstance().getApiService();
        CompositeDisposable subscriptions = new CompositeDisposable();
        // Example: sourceType 1 with audioId 42 sends "1" and "42", while sourceType 3 sends "3"
        // and an empty id.
        subscriptions.add(apiService.saveShareNumber("" + sourceType, sourceType == 3 ? "" : "" + audioId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Object>() {

            @Override
            public void onNext(Object t) {
                Logger.log(t.toString());
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {

            }
        }));
    }

    public void showPopup() {
        popup.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss2() {
        popup.dissmiss();
    }

    public void setLikeStatus(int likeStatus) {
        // The value is kept for the like tap before the icon is updated. A
        // value of 1 shows the liked icon and any other value shows the unliked one.
        this.likeStatus = likeStatus;
        if (likingIcon != null) {
            if (1 == likeStatus) {
                likingIcon.setImageResource(R.mipmap.audio_liking);
            } else {
                likingIcon.setImageResource(R.mipmap.audio_liking_false);
            }
        }
    }

    public void bind(AudioPlayInfo audioInfo, String tag) {
        this.audioInfo = audioInfo;
        // Same lookup as the download tap: a record in state 2 counts as downloaded, and anything
        // else, including no record, counts as not downloaded.
        AudioDataModel audioDataModel = AudioSplManager.getInstance().getUserDownloadAudio(audioInfo.getProgramId(), audioInfo.getAudioId());
        if (audioDataModel != null && audioDataModel.getDownloadState() == 2) {
            downloaded = true;
            downloadText.setText("已下载");
        } else {
            downloaded = false;
            downloadText.setText("下载");
        }
        if (downloadIcon != null) {
            if (downloaded) {
                downloadIcon.setImageResource(R.mipmap.audio_downloaded);
            } else {
                downloadIcon.setImageResource(R.mipmap.audio_download);
            }
        }
        // The share texts, thumbnail URL and id used by later share taps are taken from the bound
        // item here.
        title = audioInfo.getAudioName();
        description = audioInfo.getProgramName();
        imageUrl = audioInfo.getCoverUrl();
        this.audioId = audioInfo.getAudioId();
    }

    public void setDataUrl(String url) {
        this.dataUrl = url;
    }

    public void shareToWeChat(Bitmap bitmap) {
        boolean isInstall = wxApi.isWXAppInstalled();
        // Stops with a toast when the install check fails, so nothing is sent.
        if (!NetworkUtils.isWeChatInstalled(isInstall, context)) {
            ToastUtils.showMessage(context, context.getResources().getString(R.string.install_wechat));
            return;
        }
        //初始化一个WXMusicObject对象，填写音乐链接
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        music.musicDataUrl = dataUrl;
        //初始化一个WXMediaMessage对象，填写标题、描述
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = description;

        if (bitmap == null) {
            // Falls back to the bundled logo as thumbnail when no image was loaded.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.login_logo);
        }
        msg.thumbData = BitmapUtils.bitmapToBytes(bitmap, false);
        //初始化一个SendMessageToWX.Req对象，填写transaction、message和scene
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a fresh transaction name with a music prefix.
        req.transaction = BitmapUtils.generateUniqueName("music");
        req.message = msg;
        // Uses the scene chosen by the last share tap.
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    /**
     * 音频操作的类型的回调
     */
    public static interface OnTypeClickListener {
        /**
         * Called for a like tap when the item's like value is 1.
         */
        void onUnlike(AudioPlayInfo audioInfo);

        /**
         * Called for a like tap with any other like value.
         */
        void onLike(AudioPlayInfo audioInfo);

        void onTiming(AudioPlayInfo audioInfo);

        void onSpeedRateChange(AudioPlayInfo audioInfo);

        /**
         * Called only when no download record exists for the item.
         */
        void onDownload(AudioPlayInfo audioInfo);
    }
}
