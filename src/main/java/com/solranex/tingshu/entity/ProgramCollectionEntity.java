/*
 * Carries one int, isColl, defaulting to 0, with its getter and setter.
 */
package com.solranex.tingshu.entity;

public class ProgramCollectionEntity {

    public int isColl;

    public int getIsColl() {
        return isColl;
    }

    public void setIsColl(int isColl) {
        this.isColl = isColl;
    }
}
