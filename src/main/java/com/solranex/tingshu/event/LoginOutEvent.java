/*
 * Holds no state; only the class itself tells handlers what happened.
 */
package com.solranex.tingshu.event;

public class LoginOutEvent {
    /**
     * 登出
     */
    public LoginOutEvent() {
    }
}
