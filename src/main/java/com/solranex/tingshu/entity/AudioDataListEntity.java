/*
 * One page of AudioDataModel items with its paging counters; it has the same shape as
 * DataListModel but calls the current page pageNumber instead of currPage.
 */
package com.solranex.tingshu.entity;

import com.solranex.tingshu.db.AudioDataModel;
import java.util.List;

public class AudioDataListEntity {
    public List<AudioDataModel> dataList;
    /**
     * The counters are stored as received and totalPage is not derived here: 45 records at 20 per
     * page make 3 pages only if the sender says so.
     */
    public int totalRecord;
    public int pageSize;
    public int pageNumber;
    public int totalPage;

    public List<AudioDataModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<AudioDataModel> dataList) {
        this.dataList = dataList;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
