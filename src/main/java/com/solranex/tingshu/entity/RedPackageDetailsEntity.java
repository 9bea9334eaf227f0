/*
 * Holds an activity's state: a String activityId next to an int mainActivityId, two state ints, a
 * remaining time and a list of strings, all Serializable with plain accessors.
 */
package com.solranex.tingshu.entity;

import java.io.Serializable;
import java.util.List;

public class RedPackageDetailsEntity implements Serializable {
    /**
     * A String while mainActivityId is an int, so the two ids are compared in different ways.
     */
    public String activityId;
    public int mainActivityId;
    /**
     * Defaults to 0, which is the listed value itself, so an entity with this field unset reads as
     * that case.
     */
    public int mainActivityState; // 0 已结束
    public int state;
    public int remainingTime;
    public List<String> voteUserList;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getMainActivityId() {
        return mainActivityId;
    }

    public void setMainActivityId(int mainActivityId) {
        this.mainActivityId = mainActivityId;
    }

    public int getMainActivityState() {
        return mainActivityState;
    }

    public void setMainActivityState(int mainActivityState) {
        this.mainActivityState = mainActivityState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public List<String> getVoteUserList() {
        return voteUserList;
    }

    public void setVoteUserList(List<String> voteUserList) {
        this.voteUserList = voteUserList;
    }
}
