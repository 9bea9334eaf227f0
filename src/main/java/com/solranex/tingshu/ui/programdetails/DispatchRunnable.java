/*
 * Carries a PlayStateListener, an intent and an action code to a handler and, when run, passes
 * them to PlayStateListener.dispatch, which reaches the private handleAction.
 */
package com.solranex.tingshu.ui.programdetails;

import android.content.Intent;

public class DispatchRunnable implements Runnable {

    private final PlayStateListener stateListener;

    private final Intent intent;

    private final int action;

    public DispatchRunnable(PlayStateListener stateListener, Intent intent, int action) {
        this.stateListener = stateListener;
        this.intent = intent;
        this.action = action;
    }

    @Override
    public void run() {
        PlayStateListener.dispatch(stateListener, intent, action);
    }
}
