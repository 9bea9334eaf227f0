/*
 * Plain data holder summing up one album: its id, name, cover image, play count and number of
 * videos.
 */
package com.solranex.tingshu.entity;

public class AlbumEntity {
    public int albumId;
    public String albumName;
    public String albumCover;
    /**
     * A String rather than a number, so the value is kept exactly as supplied and must be parsed
     * before any arithmetic, whereas videoNum is an int.
     */
    public String playCount;
    public int videoNum;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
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

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }
}
