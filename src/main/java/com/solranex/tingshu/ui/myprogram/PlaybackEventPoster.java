/*
 * Runnable holding one broadcast's intent and action code, so the listener can handle them later
 * on whatever thread runs the handler it is posted to.
 */
package com.solranex.tingshu.ui.myprogram;

import android.content.Intent;

public class PlaybackEventPoster implements Runnable {
        final Intent intent;
            final int action;
    final PlaybackEventListener  listener;
    PlaybackEventPoster( PlaybackEventListener listener,Intent intent, int action) {
        this.listener=listener;
        this.intent = intent;
        this.action = action;
            }

           @Override
    public void run() {
         // Goes through the static helper because handlePlaybackAction is private to the listener.
         PlaybackEventListener.dispatchToHandler(listener, intent, action);
            }
        }
