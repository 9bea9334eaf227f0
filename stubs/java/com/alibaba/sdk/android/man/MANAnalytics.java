// Stand-in for Aliyun mobile analytics MAN (com.aliyun.ams:alicloud-android-man), which no registry here serves: keeps
// its settings and the current account in memory; sends nothing.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

import com.ut.mini.UTTracker;

public class MANAnalytics {
    private final UTTracker defaultTracker = new UTTracker();
    private String channel;
    private String appVersion;
    private String userNick;
    private String userId;
    private boolean initialized;

    public void init(Application application, Context context, String appKey, String appSecret) {
        // Only sets the flag; the application, context, appKey and appSecret are ignored, where
        // the real SDK uses them to start reporting.
        initialized = true;
    }

    public void turnOffCrashReporter() {
    }

    public void turnOffAutoPageTrack() {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void userRegister(String userNick) {
        this.userNick = userNick;
    }

    public void updateUserAccount(String userNick, String userId) {
        this.userNick = userNick;
        this.userId = userId;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }
}
