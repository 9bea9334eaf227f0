/*
 * Reacts to player broadcasts for the program details screen by updating the playing state of the
 * audio list adapter in activity.audioFragment. onReceive does no work itself: it posts a
 * DispatchRunnable to activity.uiHandler, which later calls the static dispatch and so
 * handleAction on that handler's thread. handleAction switches on the integer action code and, for
 * most codes, touches the adapter only when ProgramDetailsActivity.isPlayingSameProgram reports
 * that the current playback belongs to this program.
 */
package com.solranex.tingshu.ui.programdetails;

import android.content.Context;
import android.content.Intent;

import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import unnamed.Logger;
import unnamed.PlayerBroadcast;

public class PlayStateListener implements PlayerBroadcast.PlaybackCallback {

    private final ProgramDetailsActivity activity;

    public PlayStateListener(ProgramDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent, int action) {
        // Posting keeps every adapter change made here on the uiHandler thread; the intent and
        // action are captured as they arrived.
        activity.uiHandler.post(new DispatchRunnable(this, intent, action));
    }

    /**
     * description: 收到广播后的处理
     *
     * @param intent intent
     * @param action 事件类别
     */
    private void handleAction(Intent intent, int action) {
        switch (action) {
            case 2:
            case 22222:
                //开始播放
                Logger.log("开始播放");
                if (ProgramDetailsActivity.isPlayingSameProgram(activity)) {
                    activity.audioFragment.programDetailsAudioAdapter.setPlaying(true);
                }
                break;
            case 1:
                //播放开始初始化
                Logger.log("播放开始初始化");
                activity.checkPlayingSameProgram();
                // The intent must carry a bundle under the bundle key; its AudioPlayInfo supplies
                // the program id and audio id passed to updatePlaying.
                AudioPlayInfo audioPlayInfo = intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key").getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                //如果正在播放的节目是本节目
                if (ProgramDetailsActivity.isPlayingSameProgram(activity)) {
                    activity.audioFragment.programDetailsAudioAdapter.setPlaying(true);
                    activity.audioFragment.programDetailsAudioAdapter.updatePlaying(audioPlayInfo.getProgramId(), audioPlayInfo.getAudioId());
                }
                break;
            case 6:
            case 666:
                if (ProgramDetailsActivity.isPlayingSameProgram(activity)) {
                    activity.audioFragment.programDetailsAudioAdapter.setPlaying(false);
                }
                break;
            case 66666:
                // Unlike the other cases, the playing id is set without the same-program check,
                // and only when the payload is present.
                AudioPlayInfo audioPlayInfo1 = intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key").getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo1 != null) {
                    activity.audioFragment.programDetailsAudioAdapter.setPlayingId(audioPlayInfo1.getProgramId());
                }
                // The flag is cleared when ConfigInfo reports isLast or hasNext; when neither
                // holds it is left as it was.
                if (ConfigInfo.getInstance().isLast()) {
                    activity.audioFragment.programDetailsAudioAdapter.setPlaying(false);
                } else if (ConfigInfo.getInstance().hasNext()) {
                    activity.audioFragment.programDetailsAudioAdapter.setPlaying(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Package-level entry for DispatchRunnable, since handleAction is private.
     */
    static void dispatch(PlayStateListener stateListener, Intent intent, int action) {
        stateListener.handleAction(intent, action);
    }
}
