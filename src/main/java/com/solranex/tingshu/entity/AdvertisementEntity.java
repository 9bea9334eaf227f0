/*
 * Plain data holder for one advertisement entry: an image, a title, a url, a content kind in type
 * and the id of a related item.
 */
package com.solranex.tingshu.entity;

public class AdvertisementEntity {
    public String pic;
    public String title;
    public String url;
    public int type; // 1 节目 2 视频 3 视频专辑 4 H5
    /**
     * An int id read together with type; nothing here links it to url, so both can be set at once
     * and a new instance holds 0.
     */
    public int relationId;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }
}
