/*
 * Generic serializable holder for one page of a paged list: the current page's items plus the
 * counters that place it in the whole result.
 */
package com.solranex.tingshu.base;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表数据
 */
public class DataListModel<T> implements Serializable {

    /**
     * The counters are stored as given; nothing checks that currPage lies within totalPage or that
     * the dataList size matches pageSize.
     */
    public int currPage;
    public int pageSize;
    public int totalRecord;
    public int totalPage;
    /**
     * Null until set, and serialization only succeeds if both the list implementation and its
     * elements are serializable.
     */
    public List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
