/*
 * Plain holder for an int inReview value and an updateTime string, both public with getters and
 * setters; updateTime is kept as unparsed text.
 */
package com.solranex.tingshu.entity;

public class XiaoMIModel {
    public int inReview;
    public String updateTime;

    public int getInReview() {
        return inReview;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setInReview(int inReview) {
        this.inReview = inReview;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
