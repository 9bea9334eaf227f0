/*
 * A started service that drives the Aria download engine for batches of audio. It receives
 * DownloadEvent messages through EventBus: state 0 queues a list of AudioDataModel downloads, 1
 * stops all tasks, 2 resumes all, and 93 removes one URL's record. Aria's task callbacks come back
 * through the listener proxy into the handle methods. Those methods update the audio and program
 * tables, report completed downloads through AliManager, and stop the service when the last queued
 * task ends or any task fails.
 */
package com.solranex.tingshu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.event.DownloadEvent;
import com.solranex.tingshu.event.ProgramUpdateEvent;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.ProgramSqlManager;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.UserSession;

public class DownloadingService extends Service {
    public int downloadingCount;
    /**
     * Holds the "audioId_programId" key of the most recently queued task; stop, cancel and
     * complete callbacks compare against it to tell when the batch is over.
     */
    public String lastTaskKey;
    /**
     * Static, so it can be read without an instance. It is set in onCreate and cleared in
     * onDestroy and on the first task failure.
     */
    public static boolean running;
    /**
     * Audios whose Aria task is not made yet. Aria starts tasks on several threads and, when two start at once, stops
     * one of them to keep to one download, so the next task is made once the one before it has started.
     */
    public final List<AudioDataModel> pending = new ArrayList<>();
    /** True while the most recently made task has not started yet. */
    private boolean awaitingStart;

    public DownloadingService() {
        new ArrayList<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // Registering connects this service to Aria's callbacks through the proxy. The leftover
        // task list is then cleared and every old task removed so each service start begins empty.
        // setMaxTaskNum(1) lets only one download run at a time.
        Aria.download(this).register();
        if (Aria.download(this).getTaskList() != null)
            Aria.download(this).getTaskList().clear();
        Aria.download(this).removeAllTask(false);
        Aria.get(this).getDownloadConfig().setMaxTaskNum(1);
        downloadingCount = 0;
        EventBus.getDefault().register(this);
        Logger.log("DownloadingService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // Posts state 7 before unregistering. This service's switch has no case 7, so only other
        // subscribers act on it.
        EventBus.getDefault().post(new DownloadEvent(7));
        Aria.download(this).removeAllTask(false);
        Logger.log("服务销毁");
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 自动订阅消息
     *
     * @param rxEvent RxEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(DownloadEvent rxEvent) {
        // Any state not listed below is ignored.
        switch (rxEvent.getDownloadState()) {
            case 0:
                // A null or empty list stops the service immediately, since no task would ever
                // arrive to stop it later.
                if (rxEvent.getList() == null || rxEvent.getList().size() == 0) {
                    stopSelf();
                    return;
                }
                downloadingCount += rxEvent.getList().size();
                Logger.log("接收开始下载" + downloadingCount + "个");
                boolean chainIdle = pending.isEmpty() && !awaitingStart;
                for (AudioDataModel audio : rxEvent.getList()) {
                    // This is overwritten for each item, so after the loop it holds the last
                    // queued audio's key. For example, id 12 in program 5 gives "12_5".
                    lastTaskKey = audio.getId() + "_" + audio.getProgramId();
                    pending.add(audio);
                }
                if (chainIdle) createNextTask();
                break;
            case 1:
                Logger.log("DOWNLOAD_STOP_ALL_TASK");
                Aria.download(this).stopAllTask();
                break;
            case 2:
                Logger.log("DOWNLOAD_RESUME_ALL_TASK");
                Aria.download(this).resumeAllTask();
                break;
            // State 3 only logs; no tasks are removed here.
            case 3:
                Logger.log("DOWNLOAD_REMOVE_ALL_TASK");
                break;
            case 93:
                Logger.log("DOWNLOAD_REMOVEL_TASK");
                DownloadEntity removeEntity = Aria.download(this).getFirstDownloadEntity(rxEvent.getUrl());
                if (removeEntity != null)
                    Aria.download(this).load(removeEntity.getId()).removeRecord();
                break;
        }
    }


    private void createNextTask() {
        if (pending.isEmpty()) return;
        AudioDataModel audio = pending.remove(0);
        Aria.download(this)
                .load(audio.getAudioUrl())
                .setFilePath(NetworkUtils.buildAudioFilePath(audio))
                .option(new HttpOption().setFileLenAdapter(new HeaderFileLenAdapter()))
                .setExtendField(audio.getId() + "_" + audio.getProgramId())
                .create();
        awaitingStart = true;
    }

    public void handleTaskStart(DownloadTask task) {
        Logger.log(task.getDownloadEntity().getFileName() + "，开始下载");
        // The next task waits in Aria's queue until this one ends.
        awaitingStart = false;
        createNextTask();
    }

    public void handleTaskStop(DownloadTask task) {
        Logger.log(task.getDownloadEntity().getFileName() + "，停止下载");
        // Only the last queued task's stop ends the service; earlier tasks leave it running.
        if (task.getExtendField().equals(lastTaskKey))
            stopSelf();
    }

    public void handleTaskFail(DownloadTask task) {
        Logger.log(task.getDownloadEntity().getFileName() + "，下载失败");
        // Only the first failure while running marks that audio with download state 3. Any later
        // failure only logs, because running is already false.
        if (running) {
            String extendField = task.getExtendField();
            // Splits the key at its first underscore: "12_5" gives audioId 12 and programId 5.
            int audioId = Integer.parseInt(extendField.substring(0, extendField.indexOf("_")));
            int programId = Integer.parseInt(extendField.substring(extendField.indexOf("_") + 1));
            AudioSplManager.getInstance().updateIdDownloadingStateAudio(audioId, programId, 3);
            Logger.log("下载失败");
        } else {
            Logger.log("dierci");
        }
        // One failure ends the whole batch: the flag is cleared, all remaining tasks are removed,
        // and the service stops.
        running = false;
        Aria.download(this).removeAllTask(false);
        stopSelf();
    }

    public void handleTaskCancel(DownloadTask task) {
        Logger.log(task.getDownloadEntity().getFileName() + "，取消下载");
        if (task.getExtendField().equals(lastTaskKey))
            stopSelf();
    }

    public void handleTaskComplete(DownloadTask task) {
        Logger.log("，下载成功");
        String extendField = task.getExtendField();
        int audioId = Integer.parseInt(extendField.substring(0, extendField.indexOf("_")));
        int programId = Integer.parseInt(extendField.substring(extendField.indexOf("_") + 1));
        // Marks the audio as complete and returns its model, then fetches the program's audio
        // list. That list feeds both the report check and the count update below.
        AudioDataModel model = AudioSplManager.getInstance().updateIdDownloadCompleteAudio(audioId, programId);
        List<AudioDataModel> list = AudioSplManager.getInstance().getUserAudioProgramAllCount(programId);
        if (model != null) {
            Properties properties = new Properties();
            if (UserSession.getInstance().isLoggedIn())
                properties.setProperty("user_phone", UserSession.getInstance().getCurrentUser().getPersonalTel());
            properties.setProperty("program_name", model.getProgramName());
            properties.setProperty("audio_name", model.getAudioName());
            properties.setProperty("device_id", UserSession.getInstance().getDeviceId());

            // programDownload is reported only when the list has exactly one entry, while
            // audioDownload is reported on every completion. When no user is logged in, the phone
            // argument is "".
            if (list != null && list.size() == 1)
                AliManager.getInstance().programDownload(model.getAudioName(), UserSession.getInstance().getDeviceId(),
                        model.getProgramName(), UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getCurrentUser().getPersonalTel() : "");
            AliManager.getInstance().audioDownload(model.getAudioName(), UserSession.getInstance().getDeviceId(),
                    model.getProgramName(), UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getCurrentUser().getPersonalTel() : "");

        }
        // Stores the program's audio count and total audio size, both taken from the same list.
        if (list != null) {
            ProgramSqlManager.getInstance().updateProgramAudioCount(programId, list.size(), BitmapUtils.getTotalAudioSize(list));
            // 已下载列表随之刷新（Aria 通知各观察者的先后不定，界面可能先于这里查询）
            EventBus.getDefault().post(new ProgramUpdateEvent(1, list.size(), BitmapUtils.getTotalAudioSize(list), programId));
        }
        Logger.log(task.getDownloadEntity().getFileName() + "+" + extendField + "，下载完成--");
        // The last queued task stops the service; any other completion checks the battery before
        // Aria starts the next task. Aria may run the queued tasks in another order than they were
        // queued, so the batch is over when no incomplete audio is left, not when lastTaskKey ends.
        if (AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll().isEmpty()) {
            stopSelf();
        } else {
            NetworkUtils.warnIfBatteryLow();
        }
    }

}
