/*
 * A data-free event whose only content is its own class identity.
 */
package com.solranex.tingshu.event;

public class VideoAlbumUpdateEvent {
    /**
     * 视频专辑编辑消息
     */
    public VideoAlbumUpdateEvent() {
    }
}
