/*
 * Wraps a single int praise count, which defaults to 0, with a plain getter and setter.
 */
package com.solranex.tingshu.entity;

public class CommentPraiseEntity {
    public int praiseNum;

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
