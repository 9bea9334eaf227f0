/*
 * List item with a String id, a name and a boolean select flag, which is false on each new
 * instance.
 */
package com.solranex.tingshu.entity;

public class AlbumLeftEntity {
    public String id;
    public String name;
    public boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
