/*
 * Runs a one-second countdown on the main looper that stops audio playback when it reaches zero.
 * init must run first because start and stop both use the Handler it creates. start cancels any
 * running countdown and posts the runnable. The runnable then reposts itself each second, reports
 * the remaining milliseconds to the listener, and at zero calls stop and stops AudioPlayerManager.
 */
package com.solranex.tingshu.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solranex.tingshu.application.TSApplication;

import unnamed.Logger;
import unnamed.TimeFormatter;

public class QuitTimerManager {

    public Context context;

    public Handler handler;

    public long totalTime;
    public long timerRemain;

    public OnTimerListener listener;

    public interface OnTimerListener {

        void onTimer(long remain);

        void onStop();

    }

    public Runnable mQuitRunnable = new Runnable() {

        @Override
        public void run() {
            // The runnable subtracts before it reports, which is why start adds one extra second.
            // Example: start(60000) sets 61000, the first run reports 60000, and one second later
            // it reports 59000.
            timerRemain -= 1000;
            if (timerRemain > 0) {
                if (listener != null) {
                    listener.onTimer(timerRemain);
                    Logger.log(TimeFormatter.format((int) timerRemain) + "-=======");
                }
                handler.postDelayed(this, 1000);
            } else {
                // The remaining time has run out. The timer is cancelled and onStop is sent before
                // playback is stopped.
                stop();
                AudioPlayerManager.getInstance(TSApplication.getContext()).stop();
            }
        }
    };

    public static class SingletonHolder {
        public static final QuitTimerManager sInstance = new QuitTimerManager();
    }

    public static QuitTimerManager get() {
        return SingletonHolder.sInstance;
    }

    private QuitTimerManager() {

    }


    public long getTimerRemain() {
        return timerRemain;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTimerRemain(long timerRemain) {
        this.timerRemain = timerRemain;
    }

    public void init(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void start(long timeInMillis) {
        stop();
        // A zero or negative time only cancels the timer. The listener then gets onTimer(0),
        // because stop has just cleared timerRemain.
        if (timeInMillis > 0) {
            this.totalTime = timeInMillis;
            this.timerRemain = timeInMillis + 1000;
            handler.post(mQuitRunnable);
        } else {
            if (listener != null) {
                listener.onTimer(timerRemain);
            }
        }
    }

    public void stop() {
        // Removing the queued runnable first keeps a pending tick from firing after the stop.
        handler.removeCallbacks(mQuitRunnable);
        timerRemain = 0;
        if (listener != null) {
            listener.onStop();
            totalTime = 0;
        }
    }

}
