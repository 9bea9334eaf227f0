/*
 * Wraps a single praise count held as a String, null until set.
 */
package com.solranex.tingshu.entity;

public class LoveDetailsEntity {
    public String praiseNum;

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }
}
