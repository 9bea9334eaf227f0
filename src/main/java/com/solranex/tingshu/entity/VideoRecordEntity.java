/*
 * Plain data holder for two lists of video records plus a count, using public fields with plain
 * getters and setters. Both lists use the same VideoRecordListBean type, which adds an isSelected
 * flag alongside the video's id, name, cover, URL and play count.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class VideoRecordEntity {

    /**
     * recordCount is stored independently; nothing here derives it from, or keeps it equal to,
     * either list's size.
     */
    public int recordCount;
    /**
     * Getters return these list references directly, and both stay null until a setter or direct
     * assignment fills them.
     */
    public List<VideoRecordListBean> videoColList;
    public List<VideoRecordListBean> videoRecordList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<VideoRecordListBean> getVideoColList() {
        return videoColList;
    }

    public List<VideoRecordListBean> getVideoRecordList() {
        return videoRecordList;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setVideoColList(List<VideoRecordListBean> videoColList) {
        this.videoColList = videoColList;
    }

    public void setVideoRecordList(List<VideoRecordListBean> videoRecordList) {
        this.videoRecordList = videoRecordList;
    }

    public static class VideoRecordListBean {
        public int id;
        public String playCount;
        public String videoCover;
        public String videoName;
        public String videoUrl;
        /**
         * Accessors are isSelected()/setSelected, so bean-style mapping calls the property
         * selected while the field stays isSelected; it defaults to false.
         */
        public boolean isSelected;

        public int getId() {
            return id;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
