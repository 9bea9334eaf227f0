/*
 * Holds one audio track's data as public fields, each with a getter and setter, plus a constructor
 * that takes the 22 stored fields in the order AudioDataModelDao reads them from a row. The DAO
 * binds these values into SQL statements and rebuilds objects from cursor rows, through either the
 * long constructor or the setters, and fills primaryId after an insert. Four more fields, status,
 * reason, isCheck and isDataBase, have no column in the DAO, so they live only in memory.
 */
package com.solranex.tingshu.db;

public class AudioDataModel {

    /**
     * Boxed so it can be null. A null key means there is no row yet: the DAO then leaves column
     * _id unbound so SQLite assigns one, and updateKeyAfterInsert writes that value back here.
     */
    public Long primaryId; //主键id
    public int id;  //音频id
    public String userId; //当前用户
    public String audioUrl;
    public int duration;
    public int programId;
    public int orderIndex;
    public String audioName;
    /**
     * Stored in a REAL NOT NULL column, so it always round-trips as a number and is 0.0 when unset
     * rather than null.
     */
    public double audioSize;
    public String programName;
    public int downloadState;
    public int listenState;
    public int collectionType;
    public int lastListenFlag;
    public String coverUrl;
    public String author;
    public String downloadPath; //下载路径
    public int orderType;
    /**
     * Held as a String and stored as TEXT without parsing, unlike the long updateTime in
     * AudioListenModel.
     */
    public String updateTime;
    public String audioFormat; //音频格式
    public String programDes; //节目描述
    public String spreadTitle;
    /**
     * First of the in-memory-only fields. readEntity builds a fresh object, so a loaded record
     * starts with status 0, reason null and both flags false.
     */
    public int status; //下载状态
    public String reason;
    public boolean isCheck;//是否选中
    public boolean isDataBase;

    /**
     * Argument order must match column order 0 to 21 in AudioDataModelDao, because readEntity
     * passes cursor values by position. Swapping two int or two String parameters, such as
     * duration and programId, would still compile but load wrong data.
     */
    public AudioDataModel(Long primaryId, int id, String userId, String audioUrl,
            int duration, int programId, int orderIndex, String audioName,
            double audioSize, String programName, int downloadState, int listenState,
            int collectionType, int lastListenFlag, String coverUrl, String author,
            String downloadPath, int orderType, String updateTime, String audioFormat,
            String programDes, String spreadTitle) {
        this.primaryId = primaryId;
        this.id = id;
        this.userId = userId;
        this.audioUrl = audioUrl;
        this.duration = duration;
        this.programId = programId;
        this.orderIndex = orderIndex;
        this.audioName = audioName;
        this.audioSize = audioSize;
        this.programName = programName;
        this.downloadState = downloadState;
        this.listenState = listenState;
        this.collectionType = collectionType;
        this.lastListenFlag = lastListenFlag;
        this.coverUrl = coverUrl;
        this.author = author;
        this.downloadPath = downloadPath;
        this.orderType = orderType;
        this.updateTime = updateTime;
        this.audioFormat = audioFormat;
        this.programDes = programDes;
        this.spreadTitle = spreadTitle;
    }

    /**
     * Leaves every field at its Java default: references null, numbers 0 and flags false. As a
     * result primaryId is null and the DAO's hasKey treats the object as not yet stored.
     */
    public AudioDataModel() {
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public double getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(double audioSize) {
        this.audioSize = audioSize;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getListenState() {
        return listenState;
    }

    public void setListenState(int listenState) {
        this.listenState = listenState;
    }

    public int getLastListenFlag() {
        return lastListenFlag;
    }

    public void setLastListenFlag(int lastListenFlag) {
        this.lastListenFlag = lastListenFlag;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    /**
     * A second getter and setter pair over the same isCheck field that isCheck and setCheck use.
     * Both pairs read and write one value, so a change through either is seen by the other.
     */
    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Not persisted. The DAO never sets it, so it holds only what callers assign.
     */
    public boolean isDataBase() {
        return isDataBase;
    }

    public void setDataBase(boolean dataBase) {
        isDataBase = dataBase;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public String getProgramDes() {
        return programDes;
    }

    public void setProgramDes(String programDes) {
        this.programDes = programDes;
    }

    public String getSpreadTitle() {
        return spreadTitle;
    }

    public void setSpreadTitle(String spreadTitle) {
        this.spreadTitle = spreadTitle;
    }
}
