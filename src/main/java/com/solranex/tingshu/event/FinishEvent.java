/*
 * Event carrying one int code, listed on the field, which a setter can change after construction.
 */
package com.solranex.tingshu.event;

public class FinishEvent {
    public int code; // 1 登录完成 2 视频已删除

    public FinishEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
