/*
 * Holds a page of listening records as a list of DataListBean rows plus a totalRecord count. Each
 * row names a program and an audio item by id and text, and adds an orderType code, a
 * lastListenFlag, an update time, a tag and a title boolean. All fields are public, and each
 * accessor just reads or writes its field. Unset rows hold 0 in the ints, false in title and null
 * in the strings.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class ListenListEntity {
    public List<DataListBean> dataList;
    /**
     * Not computed from dataList, so it can differ from dataList.size(); the two are set
     * separately.
     */
    public int totalRecord;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public static class DataListBean {
        /**
         * Reads 0 until set, which matches none of the three listed values.
         */
        public int orderType; // 1 今天 2 昨天 3 更早
        public int programId;
        public String programName;
        public String coverUrl;
        public int audioId;
        public String audioName;
        /**
         * An int flag, so callers compare it against a number; it defaults to 0.
         */
        public int lastListenFlag;
        public String updateTime;
        public String tag;
        /**
         * A boolean named title, so its accessors are isTitle and setTitle rather than getTitle;
         * it defaults to false.
         */
        public boolean title;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getProgramId() {
            return programId;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getAudioId() {
            return audioId;
        }

        public void setAudioId(int audioId) {
            this.audioId = audioId;
        }

        public String getAudioName() {
            return audioName;
        }

        public void setAudioName(String audioName) {
            this.audioName = audioName;
        }

        public int getLastListenFlag() {
            return lastListenFlag;
        }

        public void setLastListenFlag(int lastListenFlag) {
            this.lastListenFlag = lastListenFlag;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isTitle() {
            return title;
        }

        public void setTitle(boolean title) {
            this.title = title;
        }
    }
}
