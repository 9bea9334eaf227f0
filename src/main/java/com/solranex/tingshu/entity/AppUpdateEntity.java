/*
 * Data holder for an app update check: a numeric code, a forced-update flag, the download url and
 * the release text, plus the isMemory display flag and a once boolean.
 */
package com.solranex.tingshu.entity;

public class AppUpdateEntity {
    public int code;
    public int isMemory; // 1 灰色模式
    /**
     * once is a boolean while isForceUpdate is an int flag, so the two are tested differently; a
     * new instance holds false and 0.
     */
    public boolean once;
    public int isForceUpdate;
    public String url;
    public String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsMemory() {
        return isMemory;
    }

    public void setIsMemory(int isMemory) {
        this.isMemory = isMemory;
    }

    public boolean isOnce() {
        return once;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
