/*
 * Receives player broadcasts for DownloadedDetailsActivity and turns them into adapter updates.
 * onPlayerAction only posts a DispatchRunnable to the activity's handler. handleAction then runs
 * from there, skips a finishing activity and switches on the event code. It reads the activity's
 * currentProgramPlaying flag, so playback of other programs leaves this list alone.
 */
package com.solranex.tingshu.ui.download.downloadeddetails;

import android.content.Context;
import android.content.Intent;

import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import unnamed.Logger;
import unnamed.PlayerBroadcast;

/**
 * 播放广播回调
 */
public class PlaybackListener implements PlayerBroadcast.PlaybackCallback {

    public final DownloadedDetailsActivity activity;

    public PlaybackListener(DownloadedDetailsActivity downloadedDetailsActivity) {
        this.activity = downloadedDetailsActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent, int eventCode) {
        activity.handler.post(new DispatchRunnable(this, intent, eventCode));
    }

    public final void handleAction(Intent intent, int eventCode) {
        // Events can still arrive after the activity has begun finishing; they are dropped.
        if (activity.isFinishing()) {
            return;
        }

        switch (eventCode) {
            case 2:
            case 22222: //开始播放
                Logger.log("开始播放");
                if (activity.currentProgramPlaying) {
                    activity.adapter.setPlaying(true);
                }
                break;
            case 6:
            case 666:
                //判断是否是当前播放的专辑
                if (activity.currentProgramPlaying) {
                    activity.adapter.setPlaying(false);
                }
                break;
            case 66666:
                // The finished item is marked completed whatever its program, and the playing flag
                // is cleared only when ConfigInfo reports the last item.
                AudioPlayInfo audioPlayInfo = intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key").getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo != null) {
                    activity.adapter.setCompletedAudio(audioPlayInfo.getProgramId());
                }
                if (ConfigInfo.getInstance().isLast()) {
                    activity.adapter.setPlaying(false);
                }
                break;
            case 1:
                Logger.log("播放开始初始化");
                // currentProgramPlaying is recomputed before it is tested, since this event may
                // belong to a different play list. When it matches, the playing flag and the
                // item's program id and bitrate go to the adapter.
                activity.checkCurrentProgramPlaying();
                AudioPlayInfo audioPlayInfo1 = intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key").getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (activity.currentProgramPlaying) {
                    activity.adapter.setPlaying(true);
                    activity.adapter.setPlayingAudio(audioPlayInfo1.getProgramId(), audioPlayInfo1.getBitrate());
                }
                break;
        }
    }
}
