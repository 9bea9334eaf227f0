/*
 * Carries one broadcast intent and action code onto the main looper: PlaybackListener posts an
 * instance, and run passes both back through PlaybackListener.dispatchFromTask.
 */
package com.solranex.tingshu.ui.lockscreen;

import android.content.Intent;

public class DispatchTask implements Runnable {
    public final PlaybackListener playbackListener;
    public final Intent intent;
    public final int action;

    public DispatchTask(PlaybackListener playbackListener, Intent intent, int action) {
        this.playbackListener = playbackListener;
        this.intent = intent;
        this.action = action;
    }

    public void run() {
        PlaybackListener.dispatchFromTask(this.playbackListener, intent, action);
    }
}
