/*
 * Category node with an id and a name, whose children list holds nested categories of the same
 * type, forming a tree of any depth.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class AlbumCategoryEntity {
    public int id;
    public String name;
    /**
     * Null until set, so a leaf may carry either null or an empty list.
     */
    public List<AlbumCategoryEntity> children;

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

    public List<AlbumCategoryEntity> getChildren() {
        return children;
    }

    public void setChildren(List<AlbumCategoryEntity> children) {
        this.children = children;
    }
}
