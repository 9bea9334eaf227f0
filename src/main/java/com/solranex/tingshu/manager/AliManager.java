/*
 * Sends custom analytics events through the Alibaba mobile analytics SDK's default tracker and
 * sets or clears the user account attached to them. The class is a lazily created singleton. Each
 * event method builds a MANCustomHitBuilder with a fixed event name and sends the built hit. The
 * download, play and listening methods first attach four string properties (audio name, device id,
 * program name, user phone). No state is kept between calls.
 */
package com.solranex.tingshu.manager;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.ut.mini.UTHitBuilders;

public class AliManager {

    /**
     * volatile is needed for the double-checked getInstance so another thread never sees a partly
     * constructed instance.
     */
    public static volatile AliManager aliManager;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both passed the first check from creating two instances.
     */
    public static AliManager getInstance(){
        if(aliManager == null){
            synchronized (AliManager.class){
                if(aliManager == null){
                    aliManager = new AliManager();
                }
            }
        }
        return aliManager;
    }

    /**
     * 点击登录按钮
     */
    public void wxLoginBt(){
        // Typed as the UT supertype because only build is needed; the event carries just its name,
        // with no properties.
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("wx_login_bt");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 微信登录获取验证码
     */
    public void wxLoginCode(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("wx_login_code");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 点击微信登录按钮
     */
    public void wxBtClick(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("wx_bt_click");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 点击手机登录按钮
     */
    public void phoneLoginBt(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("phone_login_bt");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 获取手机验证码
     */
    public void phoneLoginCode(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("phone_login_code");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 点击手机按钮
     */
    public void phoneBtClick(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("phone_bt_click");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 绑定微信成功
     */
    public void bindWxSuccess(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("bind_wx_success");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 音频下载
     */
    public void audioDownload(String audioName,String deviceId,String programName,String userPhone){
        // Typed as the MAN builder so setProperty is available; the four arguments are attached as
        // given under fixed keys before sending.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("audio_download");
        builder.setProperty("audio_name",audioName);
        builder.setProperty("device_id",deviceId);
        builder.setProperty("program_name",programName);
        builder.setProperty("user_phone",userPhone);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 音频播放
     */
    public void audioPlay(String audioName,String deviceId,String programName,String userPhone){
        // Same four properties as audioDownload, sent under the audio_play event name.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("audio_play");
        builder.setProperty("audio_name",audioName);
        builder.setProperty("device_id",deviceId);
        builder.setProperty("program_name",programName);
        builder.setProperty("user_phone",userPhone);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 音频分享
     */
    public void audioShare(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("audio_share");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 节目下载
     */
    public void programDownload(String audioName,String deviceId,String programName,String userPhone){
        // Same property layout as the audio events, sent under program_download.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("program_download");
        builder.setProperty("audio_name",audioName);
        builder.setProperty("device_id",deviceId);
        builder.setProperty("program_name",programName);
        builder.setProperty("user_phone",userPhone);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 节目单收听
     */
    public void programListeningDevices(String audioName,String deviceId,String programName,String userPhone){
        // Same property layout again, under program_listening_devices.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("program_listening_devices");
        builder.setProperty("audio_name",audioName);
        builder.setProperty("device_id",deviceId);
        builder.setProperty("program_name",programName);
        builder.setProperty("user_phone",userPhone);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 节目单分享
     */
    public void programShare(){
        // This event name is camelCase, unlike the snake_case names of the other events, so
        // reports have to look it up by this exact spelling.
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("programShare");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 端午节微信登录
     */
    public void theDragonBoatFestivalWxLogin(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("the_dragon_boat_festival_wx_login");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 端午节手机登录
     */
    public void theDragonBoatFestivalPhoneLogin(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("the_dragon_boat_festival_phone_login");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 端午节分享
     */
    public void theDragonBoatFestivalShare(){
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("the_dragon_boat_festival_share");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 端午节微信登录
     */
    public void trackDragonBoatWxLogin(){
        // Sends the same event name as theDragonBoatFestivalWxLogin, so hits from both methods are
        // counted as one event.
        UTHitBuilders.UTCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("the_dragon_boat_festival_wx_login");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 更新统计用户账号
     */
    public void updateUserAccount(String userNick, String userId){
        // Later hits are attributed to this nick and id until it is replaced.
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount(userNick, userId);
    }

    /**
     * Replaces the account set by updateUserAccount with empty nick and id strings.
     */
    public void updateCancleUserAccount(){
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("","");
    }
}
