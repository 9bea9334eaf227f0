/*
 * Titled group of AudioDataModel items with an int count, a double memory figure and a check flag.
 */
package com.solranex.tingshu.entity;

import com.solranex.tingshu.db.AudioDataModel;
import java.util.List;

public class AudioMultipleDownloadEntity {
    public String title;
    public List<AudioDataModel> list;
    /**
     * Kept apart from list, so it does not follow changes to the list; callers must set both.
     */
    public int dataSize;
    public double memoryNum;
    public boolean check;

    /**
     * Sets only title: list stays null, dataSize and memoryNum stay 0 and check stays false until
     * their setters run.
     */
    public AudioMultipleDownloadEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AudioDataModel> getList() {
        return list;
    }

    public void setList(List<AudioDataModel> list) {
        this.list = list;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public double getMemoryNum() {
        return memoryNum;
    }

    public void setMemoryNum(double memoryNum) {
        this.memoryNum = memoryNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
