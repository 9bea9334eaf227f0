/*
 * Bottom popup that offers two WeChat share targets and turns the current ShareData into a share
 * request. Picking an item closes the popup, shows a loading dialog and takes one of two paths. A
 * chat share fetches and compresses a cover bitmap and sends a mini-program card. A timeline share
 * loads two images into an offscreen layout, renders it to a bitmap, saves it to the cache and
 * sends it as an image. setShareData must be called before a click, and the popup must be shown
 * before dismiss, because showing stores the window whose alpha dismiss restores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ShareData;
import com.solranex.tingshu.entity.ShareItemEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:分享菜单对话框
 */
public class ShareDialog extends PopupWindow{

    /**
     * Inflated only once, in initView; the null check there keeps a second call from replacing it.
     */
    private View contentView;
    private RecyclerView recyclerView;
    private ShareAdapter adapter ;
    /**
     * Filled by initShareItems before initView picks the grid column count from its size.
     */
    private List<ShareItemEntity> shareItems = new ArrayList<>();
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Static, so every ShareDialog instance shares it. loadShareImages resets it to 0, and each
     * finished image load adds one; the load that brings it to 2 triggers rendering.
     */
    private static int loadCount = 0;
    /**
     * Stays null until setShareData is called; item clicks check for null and then do nothing.
     */
    private ShareData shareData;
    /**
     * Assigned only by dimBackground when the popup is shown, and read again by dismiss to undo
     * the dimming.
     */
    private Window window;
    private IWXAPI wxApi;
    private TextView cancelView;

    public ShareDialog(Context context){
        this.context = context;
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);

    }

    /**
     * 生成分享图片
     */
    private void loadShareImages() {
        // Reset before both requests start, so counts left over from an earlier share cannot reach
        // 2 early.
        loadCount=0;
        View shareView;
        // Type 1 uses the program layout and any other value uses the video layout; both must
        // define tv_name, img_banner and img_mini_programs for the lookups below.
        if (getShareData().getShareType()==1){
            shareView = LayoutInflater.from(context).inflate(R.layout.layout_share_program, null);
        }else{
            shareView = LayoutInflater.from(context).inflate(R.layout.layout_share_video, null);
        }
        TextView nameView = shareView.findViewById(R.id.tv_name);
        nameView.setText(getShareData().getShareTitle());
        ImageView bannerView = shareView.findViewById(R.id.img_banner);
        ImageView miniProgramView = shareView.findViewById(R.id.img_mini_programs);

        // Built once and applied to both image requests.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_placeholder_min)
                .dontAnimate();

        RequestBuilder<Drawable> glideRequest = Glide.with(context).load(getShareData().getShareMiniProgram());
        glideRequest.apply(options);
        glideRequest.into(new SimpleTarget<Drawable>() {
               @Override
               public void onResourceReady(Drawable resource,
                                           Transition<? super Drawable> transition) {
                   miniProgramView.setImageDrawable(resource);
                   // Either callback can finish first; whichever brings the shared count to 2
                   // renders the view, so rendering always waits for both images.
                   incrementLoadCount();
                   if (getLoadCount()==2){
                       measureShareView(shareView, nameView);
                   }
               }

               @Override
               public void onLoadFailed(Drawable errorDrawable) {
                   super.onLoadFailed(errorDrawable);
                   dismissLoading();
                   ToastUtils.showToast(context,"生成分享图片失败，请重试!");
               }
           });

        // Same flow as the request above, for the banner image.
        RequestBuilder<Drawable> glideRequest2 = Glide.with(context).load(getShareData().getShareBanner());
        glideRequest2.apply(options);
        glideRequest2.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource,
                                       Transition<? super Drawable> transition) {
                bannerView.setImageDrawable(resource);
                incrementLoadCount();
                if (getLoadCount()==2){
                    measureShareView(shareView, nameView);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                dismissLoading();
                ToastUtils.showToast(context,"生成分享图片失败，请重试!");
            }
        });
    }

    private void measureShareView(View shareView, TextView nameView) {
        Logger.log("图片下载成功");
        int width = NetworkUtils.getScreenWidth(context);
        int imageHeight=0;
        if (getShareData().getShareType()==1){
            imageHeight=width;
        }else{
            // For example, a width of 1080 gives an image height of 1080 for type 1 and 1080*9/16
            // = 607 (integer division) for other types.
            imageHeight=width*9/16;
        }
        // AT_MOST width with an UNSPECIFIED height lets the wrapped title report its full height,
        // which is added to the total below.
        nameView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = nameView.getMeasuredHeight();
        // Exact total height = image height + title height + (int)(0.267*width). With width 1080,
        // type 1 and a 60 px title this is 1080 + 60 + 288 = 1428.
        shareView.measure(View.MeasureSpec.makeMeasureSpec(NetworkUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(imageHeight+height+(int)(0.267*width), View.MeasureSpec.EXACTLY));
        // The view is never attached to a window, so it must be laid out by hand; otherwise
        // getWidth and getHeight stay 0 and Bitmap.createBitmap rejects the size.
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first, so areas the layout leaves transparent come out white in the saved
        // image.
        canvas.drawColor(Color.WHITE);
        shareView.draw(canvas);
        shareImage(bitmap);
    }

    /**
     * Anchors on a new, unattached View with BOTTOM gravity, so the popup slides up from the
     * bottom edge rather than sitting centered.
     */
    public void showAtCenter(){
        View root = new View(context);
        showAtLocation(root, Gravity.BOTTOM,0,0);
    }

    private void displayLoading() {
        // Created lazily and reused on later shares.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        loadingDialog.setLoadingText("正在生成分享图");
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims only after the popup is shown, which also stores window for dismiss.
        dimBackground();
    }

    /**
     * Glide 下载分享图片缩略图
     */
    private void loadBannerBitmap() {
        // Type 1 takes the share banner URL and every other type takes the video session banner
        // URL.
        Observable.just(getShareData().getShareType()==1?getShareData().getShareBanner():getShareData().getVideoSessionBanner())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String url) throws Exception {
                        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                        request.load(url);
                        // Waits on get(), so the map step blocks until the image load ends; a
                        // failure there becomes onError.
                        Bitmap bitmap = (Bitmap) request.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        // Compressed before sending, because the thumbnail bytes attached in
                        // shareMiniProgram have a size limit.
                        return BitmapUtils.compressBitmapTo80K(bitmap);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // A null bitmap sends nothing; the loading dialog is still closed by
                        // onComplete.
                        if(bitmap != null){
                            shareMiniProgram(bitmap);
                        }else{
                            Logger.log("++++++++++++++++++++++++=");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Closes the loading dialog and tells the user that the cover image could
                        // not be produced.
                        dismissLoading();
                        Logger.log("====++++++++++++++++++++++++++=");
                        ToastUtils.showToast(context,"分享图生成失败");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has sent the request, so the loading dialog covers the
                        // whole fetch-and-send step.
                        dismissLoading();
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public void subscribeActual(Observer<? super Bitmap> observer) {
                    }
                });
    }

    public ShareData getShareData() {
        return shareData;
    }

    /**
     * 关闭loading弹框
     */
    private void dismissLoading() {
        // Guards both a dialog that was never created and one that is already hidden.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    private void initView() {
        if(contentView == null){
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        }
        // Each dialog creates its own IWXAPI, which the click handler and both send paths use.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // Must run before the column count is chosen from shareItems.size().
        initShareItems();
        recyclerView = contentView.findViewById(R.id.recyler_list);
        cancelView = contentView.findViewById(R.id.tv_popup_window_cancel);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);//宽带填充屏幕
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//高度包裹内容
        setAnimationStyle(R.style.bottom_animation);//出入动画效果

        // Focusable plus outside-touchable lets a tap outside or the back key close the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));//设置背景透明
        setOutsideTouchable(true);//设置外部可以触摸

        adapter = new ShareAdapter(R.layout.item_share);
        // Four columns when there are more than two items, otherwise two; with the two items added
        // by initShareItems this gives 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, shareItems.size()>2?4:2));
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(shareItems);

        // Routes every close back through the overridden dismiss, so the window alpha is always
        // restored.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        // 设置点击监听
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean wechatInstalled = wxApi.isWXAppInstalled();
                // Stops with a toast when WeChat is not installed, before the popup closes.
                if(!NetworkUtils.isAppInstalled(wechatInstalled,context)){
                    ToastUtils.showToast(context,context.getResources().getString(R.string.install_wechat));
                    return;
                }

                // Closes the popup and restores the window alpha before the loading dialog
                // appears.
                dismiss();
                ShareItemEntity shareItem = (ShareItemEntity)ShareDialog.this.adapter.getData().get(position);
                // The state strings come from initShareItems; any other state falls through and
                // does nothing.
                switch (shareItem.getState()){
                    // Chat share: sends a mini-program card with a fetched cover thumbnail.
                    case "wxshare":

                        if(getShareData() != null){
                            displayLoading();
                            loadBannerBitmap();
                        }

                        break;
                    // Timeline share: renders a poster from two images and sends it as a picture.
                    case "wxfriends":

                        if(getShareData() != null){
                            displayLoading();
                            loadShareImages();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 微信 朋友，微信朋友圈
     */
    public void initShareItems() {
        ShareItemEntity wx = new ShareItemEntity(R.mipmap.wx_wechat, R.mipmap.wx_wechat,false,"wxshare","微信");
        ShareItemEntity wxcircle = new ShareItemEntity(R.mipmap.wx_friends_circle, R.mipmap.wx_friends_circle,false,"wxfriends","朋友圈");
        shareItems.add(wx);
        shareItems.add(wxcircle);
    }

    /**
     * 使背景变暗
     */
    public void dimBackground() {
        // The context must be an Activity; any other type fails this cast, and the null check only
        // covers a null context.
        Activity mContext = (Activity) context;
        if(mContext != null){
            window = mContext.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            window.setAttributes(lp);
        }
    }

    /**
     * 调用微信分享小程序
     */
    private void shareMiniProgram(Bitmap bmp) {
        try{
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "https://www.share.example/app/about/index.html?v=1.7.6";
            miniProgramObj.miniprogramType=AppState.miniProgramType;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
            miniProgramObj.path = "pages/index/main";// 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果
            // Types 1, 2 and 3 each open their own page with the item id; any other type keeps the
            // default index path.
            if (getShareData().getShareType()==1){
                miniProgramObj.path = "pages/chapters/main?id="+getShareData().getId();// 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果
            }else if (getShareData().getShareType()==2){
                miniProgramObj.path = "pages/video-play/main?id="+getShareData().getId();// 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果
            }else if (getShareData().getShareType()==3){
                miniProgramObj.path = "pages/video-album/main?id="+getShareData().getId();// 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果
            }
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = getShareData().getShareTitle();                    // 小程序消息title
            // The source bitmap was already compressed in loadBannerBitmap to stay under the size
            // noted here.
            msg.thumbData = BitmapUtils.bitmapToBytes(bmp, true);  // 小程序消息封面图片，小于128k
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = BitmapUtils.generateUniqueName("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持WXSceneSession
            // The result of sendReq is only logged; nothing is retried on false.
            boolean b = wxApi.sendReq(req);
            Logger.log(b+"---");

        }catch (Exception ex){
            // Any failure is only logged; the loading dialog is still closed by the subscriber's
            // onComplete.
            Logger.log(ex.getMessage());
        }
    }

    /**
     * 分享图片
     * @param bitmap  要分享的图片
     */
    public void shareImage(Bitmap bitmap) {

        Observable.just(bitmap)
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        // The file name is fixed, so each share overwrites the previous image. The
                        // returned path assumes saveBitmap writes to the name followed by the
                        // given extension.
                        String imgPath = StorageManager.getInstance().getCachePath()+"ShareImg.jpg";
                        String fileName = "ShareImg";
                        BitmapUtils.saveBitmap(bitmap,StorageManager.getInstance().getCachePath()+fileName,".jpg");
                        return imgPath;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String imgPath) {
                        // An empty path only logs and sends nothing.
                        if(!TextUtils.isEmpty(imgPath)){

                            try {
                                Logger.log("调取分享");
                                // Both branches send the same timeline request. When the installed
                                // app is new enough and Android is 7.0 or later, the file goes
                                // through a FileProvider content URI; otherwise the plain file
                                // path is passed.
                                if (isWxTimelineSupported(context) && isAndroidNOrLater()) {
                                    WXImageObject wxImageObject = new WXImageObject();
                                    String imageUri = getFileUri(context, new File(imgPath));
                                    wxImageObject.imagePath = imageUri;

                                    WXMediaMessage wxMediaMessage = new WXMediaMessage();
                                    wxMediaMessage.mediaObject = wxImageObject;


                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = BitmapUtils.generateUniqueName("img");
                                    req.message = wxMediaMessage;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    wxApi.sendReq(req);

                                } else {
                                    WXImageObject imageObject = new WXImageObject();
                                    // The plain file path is used when the content-URI branch does
                                    // not apply.
                                    imageObject.imagePath = imgPath;

                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imageObject;

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = BitmapUtils.generateUniqueName("img");
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    wxApi.sendReq(req);
                                }

                            }catch (Exception e){
                                // Exceptions from building or sending the request, including
                                // FileProvider errors, are logged here and do not reach onError.
                                Logger.log("分享失败"+e.getMessage());
                                ToastUtils.showToast(context,"分享失败");
                            }

                        }else{
                            Logger.log("图片字节为空");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Closes the loading dialog and shows a toast when saving the bitmap
                        // fails.
                        dismissLoading();
                        Logger.log("====++++++++++++++++++++++++++=");
                        ToastUtils.showToast(context,"分享失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public void subscribeActual(Observer<? super String> observer) {
                    }
                });
    }

    public static int getLoadCount() {
        return loadCount;
    }

    public static int incrementLoadCount() {
        // Returns the value before the increment, so the callers read the new count again through
        // getLoadCount.
        return loadCount++;
    }
    /**
     * Must be called before the user picks a share item; until then clicks share nothing.
     */
    public void setShareData(ShareData shareData){
        this.shareData=shareData;
    }
    //检测微信支持的 API 版本是否足够
    public boolean isWxTimelineSupported(Context context){
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // Compares the API level reported by the installed WeChat app with a fixed minimum; only
        // at or above it is the content-URI branch used.
        return wxSdkVersion >= 654314752;
    }

    //判断Android版本是否是N或以上（7.0）
    public boolean isAndroidNOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public String getFileUri(Context context, File file) {
        // Returns null when the file is missing, in which case the image object gets a null path.
        if (file != null && file.exists()) {
            // The authority must match a FileProvider declared for the app; getUriForFile throws
            // for files outside that provider's configured paths.
            Uri contentUri = FileProvider.getUriForFile(context,"com.solranex.tingshu.fileProvider", file);
            // Grants the WeChat package read access to this one URI, so it can open the file
            // without needing storage access.
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        } else {
            return null;
        }
    }

    public void show() {
        showAtCenter();
    }

    public void showDialog() {
        showAtCenter();
    }
}
