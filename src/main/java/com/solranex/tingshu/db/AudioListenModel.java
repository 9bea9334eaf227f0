/*
 * Holds one listen record for an audio item: a nullable Long primaryId, the audio id, the user,
 * the program id, a listen state code and two long timestamps, each with a getter and setter.
 */
package com.solranex.tingshu.db;

public class AudioListenModel {
    public Long primaryId; //主键ID
    public int id; //音频id
    public String userId; // 当前用户
    public int programId; //节目id
    public int listenState; //收听状态
    /**
     * A long here, while AudioDataModel keeps updateTime as a String, so the two values need
     * conversion before they can be compared.
     */
    public long updateTime; //修改时间
    public long createTime; //创建时间

    /**
     * Takes every field in declaration order; the no-argument constructor instead leaves primaryId
     * null and all numbers 0.
     */
    public AudioListenModel(Long primaryId, int id, String userId, int programId,
            int listenState, long updateTime, long createTime) {
        this.primaryId = primaryId;
        this.id = id;
        this.userId = userId;
        this.programId = programId;
        this.listenState = listenState;
        this.updateTime = updateTime;
        this.createTime = createTime;
    }

    public AudioListenModel() {
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getListenState() {
        return listenState;
    }

    public void setListenState(int listenState) {
        this.listenState = listenState;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
