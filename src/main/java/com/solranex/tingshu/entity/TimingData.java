/*
 * Plain holder for one timed setting: a title, a time value, an on/off flag and a remaining-time
 * counter, reachable both as public fields and through accessors that do no checking.
 */
package com.solranex.tingshu.entity;

public class TimingData {
    public String timeTitle;//定时标题
    public int time;
    public int surplusTime;//剩余时间
    public boolean isOpen;

    /**
     * surplusTime is not set here, so it starts at 0 until setSurplusTime or a direct field write
     * changes it.
     */
    public TimingData(String timeTitle, int time, boolean isOpen) {
        this.timeTitle = timeTitle;
        this.time = time;
        this.isOpen = isOpen;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public int getTime() {
        return time;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }
}
