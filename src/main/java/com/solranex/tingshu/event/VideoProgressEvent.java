/*
 * Pairs a progress value kept as text with an int state code.
 */
package com.solranex.tingshu.event;

public class VideoProgressEvent {
    public String progress;
    public int state;

    public VideoProgressEvent(String progress, int state) {
        this.progress = progress;
        this.state = state;
    }

    public String getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * State is not set here and stays 0, the same as passing 0 explicitly.
     */
    public VideoProgressEvent(String progress) {
        this.progress = progress;
    }
}
