/*
 * Starts a WeChat authorization request with the userinfo scope from an activity. Before sending,
 * it records the request code in WXEntryActivity's static field so the reply can be routed; if
 * WeChat is not installed, it only shows a toast.
 */
package unnamed;

import android.app.Activity;

import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 直接发起微信授权，结果由 WXEntryActivity 以 WXEntryEvent 发出
 */
public class WxAuthHelper {

    public Activity activity;
    public int requestCode;

    public WxAuthHelper(Activity activity, int requestCode) {
        this.activity = activity;
        setRequestCode(requestCode);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        WXEntryActivity.defaultRequestCode = requestCode;
    }

    public void authorize() {
        // Written again here because the static field is shared, and another helper such as
        // WxShareHelper may have overwritten it since setRequestCode.
        WXEntryActivity.defaultRequestCode = requestCode;
        // The app id comes from WxLoginPresenter; it is registered before the install check and
        // before the send.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxLoginPresenter.WX_APP_ID, true);
        api.registerApp(WxLoginPresenter.WX_APP_ID);
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_tingshu";
            api.sendReq(req);
        } else {
            android.widget.Toast.makeText(activity, "请先安装微信", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
