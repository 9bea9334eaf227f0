/*
 * Holds what is needed to share one item: a type code, a String id, a title, two banner strings
 * and shareMiniProgram, each with a plain getter and setter.
 */
package com.solranex.tingshu.entity;

public class ShareData {
    /**
     * Defaults to 0, so an unset value matches none of the listed codes.
     */
    public int shareType; // 1 节目 2 视频 3 视频专辑
    public String id;
    public String shareTitle;
    public String shareBanner;
    /**
     * A second banner field next to shareBanner; the two are stored independently, and either can
     * be null.
     */
    public String videoSessionBanner;
    public String shareMiniProgram;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareBanner() {
        return shareBanner;
    }

    public void setShareBanner(String shareBanner) {
        this.shareBanner = shareBanner;
    }

    public String getVideoSessionBanner() {
        return videoSessionBanner;
    }

    public void setVideoSessionBanner(String videoSessionBanner) {
        this.videoSessionBanner = videoSessionBanner;
    }

    public String getShareMiniProgram() {
        return shareMiniProgram;
    }

    public void setShareMiniProgram(String shareMiniProgram) {
        this.shareMiniProgram = shareMiniProgram;
    }
}
