/*
 * Holds a page of comments as a commentCount plus a list of CommentListBean entries, where each
 * entry carries one comment's id, time, praise state and count, text, user name, avatar and an
 * isMine flag. The outer count is stored apart from the list, so it is not derived from
 * commentList.size() and the two are set separately.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class CommentListEntity {
    public int commentCount;
    /**
     * Null until set; the getter returns this same list object, so changes made through it change
     * this entity's list.
     */
    public List<CommentListBean> commentList;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Static nested, so an instance can be created without an outer CommentListEntity.
     */
    public static class CommentListBean {
        public int id;
        public String datetime;
        public int isPraise; // 1 已点赞
        /**
         * Stored independently of isPraise, so setting one leaves the other unchanged.
         */
        public int praiseNum;
        public String content;
        public String userName;
        public String avatar;
        /**
         * An int rather than a boolean, so callers compare it against a number; it defaults to 0.
         */
        public int isMine;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsMine() {
            return isMine;
        }

        public void setIsMine(int isMine) {
            this.isMine = isMine;
        }
    }
}
