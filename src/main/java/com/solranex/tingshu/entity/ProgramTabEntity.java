/*
 * Holds one named entry with an id, name, desc, an int type and an int isClick flag, and is
 * Serializable, so it can be serialized inside ProgramDetailsEntity's lists.
 */
package com.solranex.tingshu.entity;

import java.io.Serializable;

public class ProgramTabEntity implements Serializable {
    public int id;
    public String name;
    public String desc;
    /**
     * Defaults to 0, which matches neither listed value.
     */
    public int type; // 1 个人 2 机构
    /**
     * Defaults to 0, which is not the listed value 1.
     */
    public int isClick; // 1 可点击

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }
}
