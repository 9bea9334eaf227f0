/*
 * An empty object whose class alone identifies the event it signals.
 */
package com.solranex.tingshu.event;

public class EditAudioEvent {
    /**
     * 编辑声音完成
     */
    public EditAudioEvent() {
    }
}
