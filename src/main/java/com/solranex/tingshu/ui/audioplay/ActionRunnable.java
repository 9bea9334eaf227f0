/*
 * Carries one broadcast intent and its action code to a PlaybackActionReceiver so the work can run
 * later on whatever thread executes it; run only forwards both to the receiver's static dispatch.
 */
package com.solranex.tingshu.ui.audioplay;

import android.content.Intent;

public class ActionRunnable implements Runnable {
    public final PlaybackActionReceiver receiver;
    /**
     * 播放器意图
     */
    public final Intent intent;
    /**
     * 播放器动作
     */
    public final int action;

    public ActionRunnable(PlaybackActionReceiver receiver, Intent intent, int action) {
        this.receiver = receiver;
        this.intent = intent;
        this.action = action;
    }

    @Override
    public void run() {
        PlaybackActionReceiver.dispatchAction(receiver, intent, action);
    }
}
