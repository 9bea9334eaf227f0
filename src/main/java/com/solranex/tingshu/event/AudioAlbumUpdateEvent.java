/*
 * Carries no data; receivers can distinguish it only by its class.
 */
package com.solranex.tingshu.event;

public class AudioAlbumUpdateEvent {
    /**
     * 声音专辑增加编辑
     */
    public AudioAlbumUpdateEvent() {
    }
}
