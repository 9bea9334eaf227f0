/*
 * One page of AudioPlayInfo items plus paging counters, using the same pageNumber naming as
 * AudioDataListEntity.
 */
package com.solranex.tingshu.entity;

import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import java.util.List;

public class AudioPalyListEntity {
    /**
     * Null on a new instance. The counters beside it are plain ints and are never recomputed from
     * the list size, so a short last page of 7 items with pageSize 20 still reports 20.
     */
    public List<AudioPlayInfo> dataList;
    public int pageSize;
    public int pageNumber;
    public int totalPage;
    public int totalRecord;

    public List<AudioPlayInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<AudioPlayInfo> dataList) {
        this.dataList = dataList;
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

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
