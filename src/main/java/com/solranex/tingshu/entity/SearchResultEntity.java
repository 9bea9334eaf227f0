/*
 * Holds search results in two lists, one of MainDataEntity.ProgramListBean items and one of
 * VideoDataListEntity.VideoSimpleBean items, each with a count kept as a String.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class SearchResultEntity {
    /**
     * The programNum and videoNum counts are Strings set separately from the lists, so they are
     * not derived from programList.size() or videoPlacardList.size() and need parsing before
     * arithmetic.
     */
    public String programNum;
    public String videoNum;
    public List<MainDataEntity.ProgramListBean> programList;
    public List<VideoDataListEntity.VideoSimpleBean> videoPlacardList;

    public String getProgramNum() {
        return programNum;
    }

    public void setProgramNum(String programNum) {
        this.programNum = programNum;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public List<MainDataEntity.ProgramListBean> getProgramList() {
        return programList;
    }

    public void setProgramList(List<MainDataEntity.ProgramListBean> programList) {
        this.programList = programList;
    }

    public List<VideoDataListEntity.VideoSimpleBean> getVideoPlacardList() {
        return videoPlacardList;
    }

    public void setVideoPlacardList(List<VideoDataListEntity.VideoSimpleBean> videoPlacardList) {
        this.videoPlacardList = videoPlacardList;
    }
}
