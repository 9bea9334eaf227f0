/*
 * Plain data record for the signed-in user, which UserTableDao maps to and from a USER_TABLE row
 * through public fields and matching getters and setters. The sixteen-argument constructor takes
 * exactly the columns the DAO stores, in the DAO's column order, and the DAO's readEntity uses it
 * to rebuild a row. isNew and the two history lists have no column, so values put in them live
 * only in memory and come back from a database read as 0 and null.
 */
package com.solranex.tingshu.db;

import com.solranex.tingshu.entity.AudioRecordEntity;
import com.solranex.tingshu.entity.VideoRecordEntity;
import java.util.List;

public class UserTable {
    /**
     * Null until the row is inserted; UserTableDao.hasKey tests it for null, and
     * updateKeyAfterInsert writes the generated row id back here.
     */
    public Long primaryId; // 主键ID（本地）
    public String userId; // 用户id
    public String token; // 登录凭证
    public String userName;
    public String userPassword;
    public String avatar; // 头像
    public String personalTel; // 手机号
    public String bindMobile; // "1" 未绑定手机
    public String bindWechat; // "1" 未绑定微信
    /**
     * The fields from here to firstDuration are primitive ints, so they are never null and a fresh
     * object holds 0 in each; the DAO declares their columns INTEGER NOT NULL and binds them
     * without a check.
     */
    public int isCreator; // 1 创作者
    public int totalBalance; // 积分
    public int isBalance; // 2 今日已签到
    public int dayNum; // 使用天数
    public int duration; // 听过时长
    public int firstDuration;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing first; the DAO
     * stores it as TEXT and leaves the column NULL when this is null.
     */
    public String firstTime; // 本地记录时间（毫秒）
    /**
     * Neither constructor sets this, so every new instance starts at 0, including one read from
     * the database.
     */
    public int isNew; // 0 新注册（不入库）
    /**
     * Neither list is passed to the constructor or bound by the DAO, so a reloaded row has null
     * here until a caller sets it again.
     */
    public List<AudioRecordEntity.DataListBean> audioProgramList; // 不入库
    public List<VideoRecordEntity.VideoRecordListBean> videoList; // 不入库

    /**
     * Leaves primaryId, every String and both lists null and every int 0.
     */
    public UserTable() {
    }

    /**
     * The argument order must match column indexes 0 to 15 in UserTableDao.readEntity, which calls
     * this positionally; reordering parameters without changing the DAO would silently shift
     * values, for example putting the token into userId.
     */
    public UserTable(Long primaryId, String userId, String token, String userName, String userPassword,
            String avatar, String personalTel, String bindMobile, String bindWechat, int isCreator,
            int totalBalance, int isBalance, int dayNum, int duration, int firstDuration, String firstTime) {
        this.primaryId = primaryId;
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userPassword = userPassword;
        this.avatar = avatar;
        this.personalTel = personalTel;
        this.bindMobile = bindMobile;
        this.bindWechat = bindWechat;
        this.isCreator = isCreator;
        this.totalBalance = totalBalance;
        this.isBalance = isBalance;
        this.dayNum = dayNum;
        this.duration = duration;
        this.firstDuration = firstDuration;
        this.firstTime = firstTime;
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    /**
     * UserTableDao.updateKeyAfterInsert also calls this with the new row id after an insert.
     */
    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPersonalTel() {
        return personalTel;
    }

    public void setPersonalTel(String personalTel) {
        this.personalTel = personalTel;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(String bindWechat) {
        this.bindWechat = bindWechat;
    }

    public int getIsCreator() {
        return isCreator;
    }

    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(int totalBalance) {
        this.totalBalance = totalBalance;
    }

    public int getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(int isBalance) {
        this.isBalance = isBalance;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFirstDuration() {
        return firstDuration;
    }

    public void setFirstDuration(int firstDuration) {
        this.firstDuration = firstDuration;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public List<AudioRecordEntity.DataListBean> getAudioProgramList() {
        return audioProgramList;
    }

    public void setAudioProgramList(List<AudioRecordEntity.DataListBean> audioProgramList) {
        this.audioProgramList = audioProgramList;
    }

    public List<VideoRecordEntity.VideoRecordListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoRecordEntity.VideoRecordListBean> videoList) {
        this.videoList = videoList;
    }
}
