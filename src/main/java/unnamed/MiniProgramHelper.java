/*
 * Opens a WeChat mini program by user name and page path through the WeChat open SDK, using the
 * app id from WxOAuth and the mini program type from AppState. If WeChat is not installed, it
 * shows a toast and sends nothing.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序
 */
public class MiniProgramHelper {

    public static void launch(Activity activity, String miniAppId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxOAuth.APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, activity.getString(com.solranex.tingshu.R.string.install_wechat));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniAppId;
        req.path = path;
        req.miniprogramType = AppState.miniProgramType;
        api.sendReq(req);
    }
}
