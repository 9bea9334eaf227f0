/*
 * Contains no fields; receivers match on its class and nothing more.
 */
package com.solranex.tingshu.event;

public class MainFinishEvent {
    /**
     * 销毁主页
     */
    public MainFinishEvent() {
    }
}
