/*
 * Pair of public string fields, state and code, set by the constructor and read through getters;
 * there are no setters.
 */
package com.solranex.tingshu.event;

/** 微信回调结果：state "0" 授权成功（code 有值），"1" 分享或其他回调 */
public class WXEntryEvent {
    public String state;
    public String code;

    public WXEntryEvent(String state, String code) {
        this.state = state;
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }
}
