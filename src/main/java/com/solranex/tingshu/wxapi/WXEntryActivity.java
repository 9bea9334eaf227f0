/*
 * Receives callbacks from the WeChat Open SDK: each intent delivered to the activity is handed to
 * an IWXAPI, which calls onReq or onResp on this object. onResp logs the result code and posts a
 * WXEntryEvent on the default EventBus for a successful login (type "0" with the auth code) or
 * share (type "1"). It then finishes the activity whatever the outcome.
 */
package com.solranex.tingshu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solranex.tingshu.event.WXEntryEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public  static int defaultRequestCode = 0;
    public   static int requestCode1001 = 1001;
    public   static int requestCode1002 = 1002;
    public   static int requestCode1003 = 1003;
    public   static int requestCode1004 = 1004;

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onNewIntent reuses this instance, so it depends on onCreate having created it first.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK processes it
        // with the same handler.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are only logged as JSON.
        Logger.log("onReq:"+ new Gson().toJson(req));
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log(resp.errCode + "-");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //拒绝授权
                Logger.log("ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                Logger.log("ERR_USER_CANCEL");
                break;

            case BaseResp.ErrCode.ERR_OK: //正确返回
                Logger.log("ERR_OK");
                switch (resp.getType()) {
                    case 19: //小程序打开APP
                        Logger.log("小程序打开APP");
                        break;
                    case ConstantsAPI.COMMAND_SENDAUTH: //微信登陆
                        // Subscribers receive the auth code from this response as the event's
                        // second field.
                        SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                        if (sendAuthResp != null) {
                            String code = sendAuthResp.code;
                            EventBus.getDefault().post(new WXEntryEvent("0",code));

                            Logger.log("微信登陆code");
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: //微信分享
                        // A successful share carries an empty second field.
                        EventBus.getDefault().post(new WXEntryEvent("1",""));

                        break;
                }
                break;
            default:
                break;
        }
        // Reached for every error code and response type, so the activity closes after any
        // response.
        WXEntryActivity.this.finish();
        Logger.log("finish");

    }


}
