/*
 * Carries one player event, with its intent and code, to PlaybackListener.handleAction when run,
 * so the listener can defer handling by posting this object to a handler.
 */
package com.solranex.tingshu.ui.download.downloadeddetails;

import android.content.Intent;

/**
 * 分发
 */
public class DispatchRunnable implements Runnable {
    public final Intent intent;
    public final int eventCode;
    public final PlaybackListener listener;

    public DispatchRunnable(PlaybackListener playbackListener, Intent intent, int eventCode) {
        this.listener = playbackListener;
        this.intent = intent;
        this.eventCode = eventCode;
    }

    @Override
    public void run() {
        this.listener.handleAction(intent, eventCode);
    }
}
