/*
 * Shares a web page link to a WeChat chat from an activity. It checks that WeChat is installed,
 * then records its request code in WXEntryActivity's static field so the reply can be matched. It
 * then builds a message with the app name, a fixed description and a compressed logo thumbnail.
 * The link is the API client's base URL followed by share/app.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solranex.tingshu.R;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 播放页 "分享解锁": 把应用分享给微信好友, 结果由 WXEntryActivity 按 requestCode 回传
 */
public class WxShareHelper {
    public final Activity activity;
    public int requestCode;

    public WxShareHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void share() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxOAuth.APP_ID, false);
        api.registerApp(WxOAuth.APP_ID);
        // Without WeChat the user only gets a toast, and the shared request code is left
        // untouched.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, activity.getString(R.string.install_wechat));
            return;
        }
        // Set only after the install check and just before sending, so it replaces any code left
        // there by WxAuthHelper.
        WXEntryActivity.defaultRequestCode = requestCode;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ApiClient.getInstance().getBaseUrl() + "share/app";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = activity.getString(R.string.app_name);
        msg.description = "分享给好友, 解锁更多节目";
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
        // decodeResource may return null, in which case the message is sent without a thumbnail.
        if (thumb != null) {
            msg.thumbData = BitmapUtils.bitmapToBytes(BitmapUtils.compressBitmap(thumb, 32), true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BitmapUtils.buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the link to a single chat rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
