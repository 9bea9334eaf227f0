/*
 * Holds two int point counts, a total and a current one, with getters and setters; no relation
 * between them is enforced.
 */
package com.solranex.tingshu.entity;

public class UserBalanceEntity {
    public int totalPoint;
    public int point;

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
