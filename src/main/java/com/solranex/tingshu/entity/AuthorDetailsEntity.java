/*
 * Data holder for an author page: avatar, name, title and follow state, plus a list of related
 * authors of the nested HotAuthor type and a list of programs as AuthorListEntity items.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class AuthorDetailsEntity {
    public String avatar;
    public String name;
    public String title;
    /**
     * A new instance holds 0, so only an explicit 1 matches the marked value.
     */
    public int isFollow; // 1 已关注
    /**
     * Both lists are null until set, so check them before iterating.
     */
    public List<HotAuthor> hotAuthorList;
    public List<AuthorListEntity> hotProgramList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<HotAuthor> getHotAuthorList() {
        return hotAuthorList;
    }

    public void setHotAuthorList(List<HotAuthor> hotAuthorList) {
        this.hotAuthorList = hotAuthorList;
    }

    public List<AuthorListEntity> getHotProgramList() {
        return hotProgramList;
    }

    public void setHotProgramList(List<AuthorListEntity> hotProgramList) {
        this.hotProgramList = hotProgramList;
    }

    /**
     * Static nested item type for the related-author list. Its authorId is a String, unlike the
     * int ids in the album entities, so it cannot be compared with those without conversion.
     */
    public static class HotAuthor {
        public String authorId;
        /**
         * Values other than 1 and 2 are stored unchanged, and a new instance holds 0, which
         * matches neither.
         */
        public int type; // 1 个人 2 机构
        public String name;
        public String avatar;
        public String title;

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
