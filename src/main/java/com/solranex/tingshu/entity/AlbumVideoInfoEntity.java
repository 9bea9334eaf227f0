/*
 * Data holder for a video album's full details: its text fields, a category pair, a review status,
 * its creators and its videos. The creator and video items reuse nested types from
 * VideoDetailsEntity, so changes there reshape this class as well. All fields are public and
 * mirrored by getters and setters with no validation.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class AlbumVideoInfoEntity {
    public int id;
    public String albumName;
    public String albumCover;
    public String des;
    /**
     * Stored apart from status; nothing here clears it or requires it for any status value.
     */
    public String reason;
    public String miniCode;
    public String creatorDes;
    /**
     * categoryId and subCategoryId are two independent ints, both 0 on a new instance; nothing
     * checks that the sub-category belongs to the category.
     */
    public int categoryId;
    public int subCategoryId;
    /**
     * Any other value passes through unchanged, and a new instance holds 0, which is neither of
     * the listed values.
     */
    public int status; // 3 审核中 4 未通过
    /**
     * Both lists are null on a new instance rather than empty, so check them before iterating.
     */
    public List<VideoDetailsEntity.Album.CreatorBean> creatorList;
    public List<VideoDetailsEntity.VideoListBean> videoList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMiniCode() {
        return miniCode;
    }

    public void setMiniCode(String miniCode) {
        this.miniCode = miniCode;
    }

    public String getCreatorDes() {
        return creatorDes;
    }

    public void setCreatorDes(String creatorDes) {
        this.creatorDes = creatorDes;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<VideoDetailsEntity.Album.CreatorBean> getCreatorList() {
        return creatorList;
    }

    public void setCreatorList(List<VideoDetailsEntity.Album.CreatorBean> creatorList) {
        this.creatorList = creatorList;
    }

    public List<VideoDetailsEntity.VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoDetailsEntity.VideoListBean> videoList) {
        this.videoList = videoList;
    }
}
