/*
 * Plain data holder for one video's details, with no logic beyond getters and setters over public
 * fields. The outer object carries the video's own values, an Album and a recommendList of
 * VideoListBean items. Album in turn holds its creators as CreatorBean items and its own videoList
 * of the same VideoListBean type. Every nested class implements Serializable while the outer class
 * does not, and no constructor is declared, so all values start at Java defaults until set.
 */
package com.solranex.tingshu.entity;

import java.io.Serializable;
import java.util.List;

public class VideoDetailsEntity {

    /**
     * Null until set; getAlbum returns this stored reference, so every holder of it shares the
     * same Album instance.
     */
    public Album album;
    /**
     * Declared long here while VideoListBean.duration is an int, so copying this value into that
     * field needs an explicit narrowing cast.
     */
    public long duration;
    public int id;
    /**
     * isBuy, isColl and isLove are ints rather than booleans; no allowed values are enforced, and
     * each defaults to 0.
     */
    public int isBuy;
    public int isColl;
    public int isLove;
    public int loveNum;
    public String miniPic;
    /**
     * Kept as a String, so any numeric sorting or arithmetic needs parsing by the caller.
     */
    public String playCount;
    /**
     * Same element type as Album.videoList, so code that handles VideoListBean items works on
     * either list.
     */
    public List<VideoListBean> recommendList;
    public String sharePic;
    public String videoCover;
    public String videoName;
    public String videoUrl;

    public Album getAlbum() {
        return album;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getIsColl() {
        return isColl;
    }

    public int getIsLove() {
        return isLove;
    }

    public int getLoveNum() {
        return loveNum;
    }

    public String getMiniPic() {
        return miniPic;
    }

    public String getPlayCount() {
        return playCount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits to the result change this entity; it is
     * null if never set.
     */
    public List<VideoListBean> getRecommendList() {
        return recommendList;
    }

    public String getSharePic() {
        return sharePic;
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

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setIsColl(int isColl) {
        this.isColl = isColl;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    public void setLoveNum(int loveNum) {
        this.loveNum = loveNum;
    }

    public void setMiniPic(String miniPic) {
        this.miniPic = miniPic;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here.
     */
    public void setRecommendList(List<VideoListBean> videoList) {
        this.recommendList = videoList;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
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

    /**
     * Album is Serializable and declares no serialVersionUID, so Java computes one from the class
     * structure; adding or removing members changes that id for any stored serialized copies.
     */
    public static class Album implements Serializable {
        public String albumCover;
        public String albumDes;
        public String albumName;
        /**
         * A plain int whose allowed values are not fixed in this class; it defaults to 0.
         */
        public int albumType;
        public String creatorDes;
        /**
         * Java serialization of an Album succeeds only if the list object placed here is itself
         * serializable at runtime, as ArrayList is.
         */
        public List<CreatorBean> creatorList;
        public int id;
        /**
         * Album.isPay is an int, while VideoListBean.isPay is a boolean with the same name.
         */
        public int isPay;
        public String miniPic;
        public String playCount;
        public String sharePic;
        public List<VideoListBean> videoList;
        /**
         * A double, so price arithmetic is subject to binary floating-point rounding.
         */
        public double videoPrice;

        public String getAlbumCover() {
            return albumCover;
        }

        public String getAlbumDes() {
            return albumDes;
        }

        public String getAlbumName() {
            return albumName;
        }

        public int getAlbumType() {
            return albumType;
        }

        public String getCreatorDes() {
            return creatorDes;
        }

        public List<CreatorBean> getCreatorList() {
            return creatorList;
        }

        public int getId() {
            return id;
        }

        public int getIsPay() {
            return isPay;
        }

        public String getMiniPic() {
            return miniPic;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getSharePic() {
            return sharePic;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public double getVideoPrice() {
            return videoPrice;
        }

        public void setAlbumCover(String albumCover) {
            this.albumCover = albumCover;
        }

        public void setAlbumDes(String albumDes) {
            this.albumDes = albumDes;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public void setAlbumType(int albumType) {
            this.albumType = albumType;
        }

        public void setCreatorDes(String creatorDes) {
            this.creatorDes = creatorDes;
        }

        public void setCreatorList(List<CreatorBean> creatorList) {
            this.creatorList = creatorList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public void setMiniPic(String miniPic) {
            this.miniPic = miniPic;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public void setVideoPrice(double videoPrice) {
            this.videoPrice = videoPrice;
        }

        /**
         * Minimal creator record with an id, name and avatar string; like its parent it has only
         * the default constructor.
         */
        public static class CreatorBean implements Serializable {
            public String avatar;
            public int id;
            public String name;

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One entry of a video list, mixing descriptive values with purchase flags and the check flag;
     * no constructor is declared, so every value starts at its default.
     */
    public static class VideoListBean implements Serializable {
        public int duration;
        public int height;
        public int id;
        /**
         * isBuy is an int while isNeedBuy and isPay are booleans; nothing here keeps the three
         * consistent with each other.
         */
        public int isBuy;
        /**
         * The boolean accessors drop the is prefix in JavaBeans style, isNeedBuy()/setNeedBuy and
         * isPay()/setPay, so accessor-based mapping sees needBuy and pay while field-based mapping
         * sees isNeedBuy and isPay.
         */
        public boolean isNeedBuy;
        /**
         * This class applies no ordering; any sort of a list by orderIndex is up to the caller.
         */
        public int orderIndex;
        public String playCount;
        public String reason;
        public int status;
        public String videoCover;
        public String videoFormat;
        public String videoName;
        /**
         * videoSize, width and height are ints with no unit stated in this class.
         */
        public int videoSize;
        public String videoUrl;
        public int width;
        public boolean isPay;
        public boolean check;//是否选中

        public int getDuration() {
            return duration;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getReason() {
            return reason;
        }

        public int getStatus() {
            return status;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public String getVideoName() {
            return videoName;
        }

        public int getVideoSize() {
            return videoSize;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getWidth() {
            return width;
        }

        public boolean isPay() {
            return isPay;
        }

        /**
         * equals is not overridden, so two entries with equal values but different check flags, or
         * identical flags, still compare by identity only.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isNeedBuy() {
            return isNeedBuy;
        }

        public void setNeedBuy(boolean needBuy) {
            isNeedBuy = needBuy;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setPay(boolean pay) {
            isPay = pay;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public void setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoSize(int videoSize) {
            this.videoSize = videoSize;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
