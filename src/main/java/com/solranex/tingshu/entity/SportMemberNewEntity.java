/*
 * Plain holder for one member item with an int id, an int click flag, a name, a picture string and
 * a description, writable both directly and through setters.
 */
package com.solranex.tingshu.entity;

public class SportMemberNewEntity {
    public int id;
    public int isClick; // 1 可点击
    public String name;
    public String pic;
    public String descri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw int; nothing here turns it into a boolean, so callers compare it with 1
     * themselves.
     */
    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }
}
