/*
 * Receives player broadcasts for the lock screen and turns each action code into view changes on
 * LockScreenActivity. onReceive does no work itself. It wraps the intent and code in a
 * DispatchTask posted to the activity's uiHandler, which later calls dispatchFromTask and then
 * handlePlaybackAction on the main looper.
 */
package com.solranex.tingshu.ui.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import unnamed.PlayerBroadcast;

public class PlaybackListener implements PlayerBroadcast.PlaybackCallback {
    public final LockScreenActivity activity;

    public PlaybackListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Posting defers all view access to the handler's looper; uiHandler must already be assigned
     * when the first broadcast arrives.
     */
    @Override
    public void onReceive(Context context, Intent intent, int action) {
        activity.uiHandler.post(new DispatchTask(this, intent, action));
    }

    public final void handlePlaybackAction(Intent intent, int action) {
        // Posted tasks can run after finish(), so a finishing activity is left untouched.
        if (activity.isFinishing())
            return;

        switch (action) {
            case 1:
                // The intent must carry the bundle extra; without it getBundleExtra returns null
                // and the chained getParcelable throws.
                AudioPlayInfo audioPlayInfo = (AudioPlayInfo) intent
                        .getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key")
                        .getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo != null) {
                    activity.showAudioInfo(audioPlayInfo);
                }
                break;

            case 10000:
                // the value is read but not used
                intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key")
                        .getInt("com.solranex.tingshu.receiver.audio.action.data.key");
                break;
            // Both codes switch to the paused look: cover rotation stops, the play control is
            // shown and the pause control hidden.
            case 6:
            case 666:

                activity.imgProgramLogo.pauseRotation();
                if (activity.linearPlay.getVisibility() == View.GONE) {
                    activity.linearPlay.setVisibility(View.VISIBLE);
                }
                if (activity.linearPause.getVisibility() == View.VISIBLE) {
                    activity.linearPause.setVisibility(View.GONE);
                }
                break;
            // Shows the play control only if ConfigInfo reports paused or stopped; otherwise
            // nothing changes, and neither branch touches the rotation.
            case 66666:
                if (ConfigInfo.getInstance().isPlayPaused()) {
                    if (activity.linearPlay.getVisibility() == View.GONE) {
                        activity.linearPlay.setVisibility(View.VISIBLE);
                    }
                    if (activity.linearPause.getVisibility() == View.VISIBLE) {
                        activity.linearPause.setVisibility(View.GONE);
                    }
                } else if (ConfigInfo.getInstance().isPlayStopped()) {
                    if (activity.linearPlay.getVisibility() == View.GONE) {
                        activity.linearPlay.setVisibility(View.VISIBLE);
                    }
                    if (activity.linearPause.getVisibility() == View.VISIBLE) {
                        activity.linearPause.setVisibility(View.GONE);
                    }
                }
                break;
            // Both codes switch to the playing look, the reverse of the paused case, and restart
            // the cover rotation.
            case 2:
            case 22222:
                if (activity.linearPlay.getVisibility() == View.VISIBLE) {
                    activity.linearPlay.setVisibility(View.GONE);
                }
                if (activity.linearPause.getVisibility() == View.GONE) {
                    activity.linearPause.setVisibility(View.VISIBLE);
                }
                activity.imgProgramLogo.resumeRotation();
                break;
            // These listed codes are ignored just like any unlisted one.
            case 0:
            case 3:
            case 7:
            case 8:
            case 19:
            case 32:
            case 35:
            default:
                break;
        }
    }

    /**
     * Static entry used by DispatchTask.run; it forwards without checks.
     */
    public static void dispatchFromTask(PlaybackListener listener, Intent intent, int action) {
        listener.handlePlaybackAction(intent, action);
    }
}
