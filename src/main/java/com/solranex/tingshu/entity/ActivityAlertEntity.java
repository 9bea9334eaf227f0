/*
 * Plain data holder for an activity pop-up: two image fields with an int image kind, a title, a
 * numeric target kind in type, and both a url and mini-program id and path fields.
 */
package com.solranex.tingshu.entity;

public class ActivityAlertEntity {
    public String pic;
    public String pic_two;
    /**
     * A plain int with no meaning defined in this class; the snake_case field names are kept
     * exactly as they stand in the accessors.
     */
    public int pic_type;
    /**
     * Only stored here; nothing ties the value to which of url, miniId and miniPath are filled,
     * and values outside the listed ones pass through unchanged.
     */
    public int type; // 1 小程序 2 H5 3 AI
    public String url;
    public String title;
    public String miniId;
    public String miniPath;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_two() {
        return pic_two;
    }

    public void setPic_two(String pic_two) {
        this.pic_two = pic_two;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiniId() {
        return miniId;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }
}
