/*
 * Holds two lists of the nested DataListBean type, dataList and programColLIst, along with two
 * counts, totalRecord and recordCount. Each DataListBean pairs a program (id, name, cover) with
 * one audio (id, name), an update time, an author and a selection flag. UserTable keeps a list of
 * DataListBean in memory only, outside its database columns.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class AudioRecordEntity {
    public List<DataListBean> dataList;
    /**
     * The field keeps its mixed capitalization (LIst), as do its accessors, so any mapping by name
     * must use exactly this spelling.
     */
    public List<DataListBean> programColLIst;
    public int totalRecord;
    /**
     * totalRecord and recordCount are independent ints; neither is computed from the list sizes
     * here.
     */
    public int recordCount;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public List<DataListBean> getProgramColLIst() {
        return programColLIst;
    }

    public void setProgramColLIst(List<DataListBean> programColLIst) {
        this.programColLIst = programColLIst;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Static nested class, so items can be created without an enclosing AudioRecordEntity;
     * programId and audioId are ints and are 0 on a new item.
     */
    public static class DataListBean {
        public int programId;
        public String programName;
        public String coverUrl;
        public int audioId;
        public String audioName;
        public String updateTime;
        public String author;
        /**
         * False on each new item. Because the getter is named isIsSelected, tools that derive
         * property names from accessors see a property called isSelected rather than selected.
         */
        public boolean isSelected;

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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
