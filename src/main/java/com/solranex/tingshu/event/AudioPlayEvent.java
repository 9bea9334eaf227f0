/*
 * Event carrying one int play state whose values are listed on the field.
 */
package com.solranex.tingshu.event;

public class AudioPlayEvent {
    public int state; // 0 正在播放 1 暂停/停止 2 退出登录

    public AudioPlayEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
