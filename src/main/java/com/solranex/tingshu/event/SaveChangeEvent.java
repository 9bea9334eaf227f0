/*
 * No fields or logic; the class type is its entire message.
 */
package com.solranex.tingshu.event;

public class SaveChangeEvent {
    /**
     * 保存修改
     */
    public SaveChangeEvent() {
    }
}
