/*
 * Event carrying one int progress; as an int of milliseconds it can hold up to about 24.8 days.
 */
package com.solranex.tingshu.event;

public class AuditionEvent {
    public int progress; // 试听进度（毫秒）

    public AuditionEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
