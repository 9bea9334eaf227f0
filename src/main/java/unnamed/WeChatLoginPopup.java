/*
 * Shows a bottom popup offering phone or WeChat login. The constructor stores the request code in
 * the static WXEntryActivity.defaultRequestCode and builds the popup once; showPopup then displays
 * it. Tapping phone starts LoginPhoneActivity for a result, tapping WeChat sends a WeChat
 * authorization request, and both report the tap through AliManager and dismiss the popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solranex.tingshu.R;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLoginPopup {

    public CustomPopWindow popupWindow;
    public View popupView;
    public Context context;

    public WeChatLoginPopup(Context context, int requestCode) {
        this.context = context;
        // The request code lives in a static field, so the latest constructor or setLoginFlag call
        // applies to every instance.
        WXEntryActivity.defaultRequestCode = requestCode;
        initPopup();
    }

    public void initPopup() {
        // The null check keeps repeated calls from inflating and building a second popup window.
        if (popupWindow == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_login, null, false);

            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(context);

            builder.setView(popupView);
            builder.setFocusable(true);
            builder.setAnimationStyle(R.style.bottom_animation);
            builder.enableBackgroundDark(true).setBgDarkAlpha((float) 0.5);
            builder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setOutsideTouchable(true);
            popupWindow = builder.create();

            LinearLayout weixinLinearLayout = (LinearLayout) popupView.findViewById(R.id.linear_login_weixin);
            LinearLayout phoneLinearLayout = (LinearLayout) popupView.findViewById(R.id.linear_login_phone);
            phoneLinearLayout.setOnClickListener(clickListener);
            weixinLinearLayout.setOnClickListener(clickListener);
        }
    }

    public void showPopup() {
        // Shows the popup at the bottom with zero offsets; popupWindow must already have been
        // built by initPopup, which the constructor does.
        popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
    }

    public void setLoginFlag(int requestCode) {
        WXEntryActivity.defaultRequestCode = requestCode;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // This branch casts context to Activity, so the popup must be created with an
                // Activity; the result comes back with request code 0 and the extra state "1".
                case R.id.linear_login_phone:
                    ((Activity) context).startActivityForResult(new Intent(context, LoginPhoneActivity.class).putExtra("state", "1"), 0);
                    AliManager.getInstance().phoneBtClick();
                    dismissPopup();
                    break;
                case R.id.linear_login_weixin:
                    requestWeChatLogin(WeChatLoginPopup.this);
                    AliManager.getInstance().wxBtClick();
                    dismissPopup();
                    break;
                default:
                    break;
            }
        }
    };

    public void dismissPopup() {
        popupWindow.dissmiss();
    }

    public static void requestWeChatLogin(WeChatLoginPopup popup) {
        popup.sendWeChatAuth();
    }

    public static Context getContext(WeChatLoginPopup popup) {
        return popup.context;
    }

    /**
     * Creates the WeChat API and registers the app id, then, when WeChat is installed, sends a
     * SendAuth request for the user info scope with a fixed state string; otherwise it only shows
     * a toast asking the user to install WeChat.
     */
    public final void sendWeChatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_tingshu";
            api.sendReq(req);
        } else {
            ToastUtils.showMessage(context, "请先安装微信");
        }
    }
}
