/*
 * Carries nothing beyond its class, which is how receivers tell it apart.
 */
package com.solranex.tingshu.event;

public class ProgramAlbumUpdateEvent {
    /**
     * 声音专辑增加编辑
     */
    public ProgramAlbumUpdateEvent() {
    }
}
