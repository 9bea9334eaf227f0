/*
 * Wraps a download command code together with either a list of AudioDataModel items or a URL. The
 * code is one of the int constants declared here, which are all distinct, so receivers can branch
 * on getDownloadState.
 */
package com.solranex.tingshu.event;

import com.solranex.tingshu.db.AudioDataModel;

import java.util.List;

public class DownloadEvent {

    /**
     * 暂停全部任务
     */
    public final static int DOWNLOAD_STOP_ALL_TASK = 1;
    /**
     * 继续下载所有
     */
    public final static int DOWNLOAD_RESUME_ALL_TASK = 2;
    /**
     * 删除所有任务
     */
    public final static int DOWNLOAD_REMOVE_ALL_TASK = 3;
    /**
     * 暂停下载服务
     */
    public final static int DOWNLOAD_SERVICE_STOP = 4;
    /**
     * 开始下载服务
     */
    public final static int DOWNLOAD_SERVICE_START = 5;
    /**
     * 开始下载服务成功
     */
    public final static int DOWNLOAD_START_SUCCESS = 6;
    /**
     * 销毁服务
     */
    public final static int DOWNLOAD_SERVICE_DESTOTRY = 7;
    /**
     * 添加任务下载列表
     */
    public final static int DOWNLOAD_ADD_LIST_TAST = 0;
    /**
     * 移除某个
     */
    public final static int DOWNLOAD_REMOVEL_TASK = 93;
    /**
     * The field name starts with a capital letter, yet its accessors are
     * getDownloadState/setDownloadState, so bean-style mapping sees downloadState.
     */
    public int DownloadState;
    public List<AudioDataModel> list;
    public String url;

    /**
     * Sets only the state; list and url stay null.
     */
    public DownloadEvent(int downloadState) {
        DownloadState = downloadState;
    }

    public int getDownloadState() {
        return DownloadState;
    }

    public List<AudioDataModel> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    public void setDownloadState(int downloadState) {
        DownloadState = downloadState;
    }

    public void setList(List<AudioDataModel> list) {
        this.list = list;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Keeps the caller's list reference rather than a copy; url stays null.
     */
    public DownloadEvent(int downloadState, List<AudioDataModel> list) {
        DownloadState = downloadState;
        this.list = list;
    }

    /**
     * Sets state and url only, leaving list null.
     */
    public DownloadEvent(int downloadState, String url) {
        DownloadState = downloadState;
        this.url = url;
    }
}
