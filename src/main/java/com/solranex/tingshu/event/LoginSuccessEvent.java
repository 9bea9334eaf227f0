/*
 * Empty marker object, told apart from other events solely by type.
 */
package com.solranex.tingshu.event;

public class LoginSuccessEvent {
    /**
     * 登录成功
     */
    public LoginSuccessEvent() {
    }
}
