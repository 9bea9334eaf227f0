/*
 * Holds a list of VideoDataListEntity.VideoSimpleBean items and a totalPage count; the two are set
 * independently, and the list is null until set.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class MoreVideoListEntity {
    public List<VideoDataListEntity.VideoSimpleBean> dataList;
    public int totalPage;

    public List<VideoDataListEntity.VideoSimpleBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<VideoDataListEntity.VideoSimpleBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
