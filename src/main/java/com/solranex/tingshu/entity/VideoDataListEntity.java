/*
 * Data holder for a video listing that pairs a category list with a list of short video records,
 * each record type kept in its own nested static class. Both lists start as null and change only
 * through the setters or direct field writes. No method here copies, filters or checks the lists,
 * so callers get back exactly the lists that were stored.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class VideoDataListEntity {
    /**
     * Null until assigned, so callers must check for null before iterating.
     */
    public List<NewCategoryBean> newCategoryList;
    public List<VideoSimpleBean> videoSimpleList;

    public List<NewCategoryBean> getNewCategoryList() {
        return newCategoryList;
    }

    public void setNewCategoryList(List<NewCategoryBean> newCategoryList) {
        this.newCategoryList = newCategoryList;
    }

    public List<VideoSimpleBean> getVideoSimpleList() {
        return videoSimpleList;
    }

    public void setVideoSimpleList(List<VideoSimpleBean> videoSimpleList) {
        this.videoSimpleList = videoSimpleList;
    }

    /**
     * One category entry; its id is a String, while VideoSimpleBean uses an int id, so the two ids
     * cannot be compared directly.
     */
    public static class NewCategoryBean {
        public String id;
        public String name;
        public int type; // 0 一级 1 二级

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One video record. The URL, cover, sharePic and miniPic values are kept as separate strings,
     * and playCount is text, so any numeric use of it needs parsing by the caller.
     */
    public static class VideoSimpleBean {
        public int id;
        public String videoUrl;
        public String videoName;
        public String videoCover;
        public String sharePic;
        public String miniPic;
        public String playCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getMiniPic() {
            return miniPic;
        }

        public void setMiniPic(String miniPic) {
            this.miniPic = miniPic;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }
    }
}
