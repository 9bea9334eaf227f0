/*
 * Holds one page of MainDataEntity.ProgramListBean items with totalPage and totalRecord counts;
 * both counts are stored as set rather than computed from dataList, and the list is null until
 * set.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class ProgramListEntity {
    public List<MainDataEntity.ProgramListBean> dataList;
    public int totalPage;
    public int totalRecord;

    public List<MainDataEntity.ProgramListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MainDataEntity.ProgramListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
