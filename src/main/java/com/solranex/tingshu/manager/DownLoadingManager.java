/*
 * Sends download commands as DownloadEvent objects on the default EventBus and starts or stops
 * DownloadingService. startAudioDownload is the main entry point: it saves the requested rows
 * through AudioSplManager, or checks that incomplete ones exist, then waits for a network
 * callback. When the network is available it makes sure the service runs and posts event 6
 * followed by a download list. A service that had to be started gets, after a one-second delay,
 * the incomplete rows re-read from the database; one already running gets the passed list at once.
 */
package com.solranex.tingshu.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.event.DownloadEvent;
import com.solranex.tingshu.service.DownloadingService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;
import unnamed.NetworkCallback;
import unnamed.NetworkUtils;
import unnamed.UserSession;

/**
 * 下载管理
 */
public class DownLoadingManager {
    public static volatile DownLoadingManager downLoadingManager;

    public static DownLoadingManager getInstance() {
        if (downLoadingManager == null) {
            synchronized (DownLoadingManager.class) {
                if (downLoadingManager == null) {
                    downLoadingManager = new DownLoadingManager();
                }
            }
        }
        return downLoadingManager;
    }


    /**
     * 判断是否开启了SERVICE
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        // Compares full class names; since Android 8.0 the system reports only this app's own
        // services here.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开启下载
     */
    public void setDownloadList(List<AudioDataModel> audioDataModels) {
        // The integer given to DownloadEvent selects the command: 0 with a list, 93 or 1 with a
        // path, and 1, 2 or 3 alone, as the javadocs of these methods name them.
        DownloadEvent download = new DownloadEvent(0,
                audioDataModels);
        EventBus.getDefault().post(download);
    }

    /**
     * 删除下载
     */
    public void setDownloadRemove(String audioPath) {
        DownloadEvent download = new DownloadEvent(93,
                audioPath);
        EventBus.getDefault().post(download);
    }

    /**
     * 全部删除
     */
    public void setDownloadRemoveAll() {
        DownloadEvent download = new DownloadEvent(3);
        EventBus.getDefault().post(download);
    }

    /**
     * 继续下载
     */
    public void setDownloadResumeAll() {
        DownloadEvent download = new DownloadEvent(2);
        EventBus.getDefault().post(download);
    }

    /**
     * 暂停下载
     */
    public void setDownloadStop(String audioPath) {
        DownloadEvent download = new DownloadEvent(1, audioPath);
        EventBus.getDefault().post(download);
    }

    /**
     * 全部暂停
     */
    public void setDownloadStopAll() {
        // Same code 1 as setDownloadStop, but built with the constructor that takes no path.
        DownloadEvent download = new DownloadEvent(1);
        EventBus.getDefault().post(download);
    }

    public void startAudioDownload(final List<AudioDataModel> audioDataModels) {
        // The downloading flag is cleared before anything else, even when the method then returns
        // early.
        UserSession.getInstance().setDownloading(false);
        // A non-empty list is saved for the current user, and setUserAudioAll fills in a missing
        // userId. With no list, the method returns unless the database holds incomplete downloads
        // for this user.
        if (audioDataModels != null && audioDataModels.size() > 0) {
            AudioSplManager.getInstance().setUserAudioAll(audioDataModels);
        } else {
            List<AudioDataModel> audioItemList = AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll();
            if (audioItemList == null || audioItemList.size() == 0) return;
        }
        NetworkUtils.init();
        // A new callback is registered on every call, and onAvailable runs the rest once the
        // network is up.
        NetworkUtils.register(new NetworkCallback() {
            @Override
            public void onAvailable() {
                final boolean isdownloadData;
                // When the service is not running it is started here, and isdownloadData stays
                // false.
                if (!isServiceExisted(TSApplication.getInstance().getApplicationContext(),
                        DownloadingService.class.getCanonicalName())) {
                    try {
                        TSApplication.getInstance().getApplicationContext()
                                .startService(new Intent(TSApplication.getInstance().getApplicationContext(), DownloadingService.class));
                    } catch (Exception e) {
                        // If startService throws, for example when Android refuses a background
                        // start, the failure is logged and nothing is posted.
                        Logger.log("启动服务失败: " + e);
                        return;
                    }
                    Logger.log("启动服务");
                    isdownloadData = false;
                } else {
                    Logger.log("服务已经启动");
                    isdownloadData = true;
                }
                // The delay is 0 s when the service was already running and 1 s after starting it,
                // so events arrive after the new service has had a second to come up.
                Observable.timer(isdownloadData ? 0 : 1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Event 6 goes out before any list in both branches.
                                EventBus.getDefault().post(new DownloadEvent(6));
                                if (isdownloadData) {
                                    // Running service: only the caller's list is posted, and only
                                    // when it has items.
                                    if (audioDataModels != null && audioDataModels.size() > 0)
                                        DownLoadingManager.getInstance().setDownloadList(audioDataModels);
                                } else {
                                    // Freshly started service: every incomplete download for the
                                    // user is reloaded from the database; the rows saved above are
                                    // included only if their DownloadState is 0, 1 or 3.
                                    List<AudioDataModel> audioItemList = AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll();
                                    if (audioItemList != null && audioItemList.size() > 0)
                                        DownLoadingManager.getInstance().setDownloadList(audioItemList);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 停止服务
     */
    public void stopService() {
        // Stops DownloadingService through the application context; stopService simply returns
        // false when the service is not running.
        TSApplication.getInstance().getApplicationContext()
                .stopService(new Intent(TSApplication.getInstance().getApplicationContext(), DownloadingService.class));
    }

}
