/*
 * Describes one creator album with its id, status code, reason text, name, cover and an int num,
 * each exposed through a plain getter and setter.
 */
package com.solranex.tingshu.entity;

public class CreatorAlbumEntity {
    public int id;
    public int status; // 2 已发布 3 审核中 4 未通过
    public String reason;
    public String name;
    public String cover;
    public int num;

    /**
     * Returns only the name, so anything that turns the album into text shows just its name, and
     * this returns null while name is unset.
     */
    @Override
    public String toString() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
