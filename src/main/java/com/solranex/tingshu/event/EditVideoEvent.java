/*
 * Field-less event object; its type is the only information it conveys.
 */
package com.solranex.tingshu.event;

public class EditVideoEvent {
    /**
     * 编辑视频完成
     */
    public EditVideoEvent() {
    }
}
