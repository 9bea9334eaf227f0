/*
 * Holds a video's size, format, duration, width and height as Serializable data with plain
 * accessors, plus a toString that prints every field.
 */
package com.solranex.tingshu.entity;

import java.io.Serializable;

public class LocalVideoDetialsEntity implements Serializable {
    public int videoSize;
    public String videoFormat;
    public int duration;
    public int width;
    public int height;

    /**
     * Joins all five fields and quotes only videoFormat, so videoSize 10, format mp4, duration 3,
     * width 640 and height 480 yield LocalVideoDetialsEntity{videoSize=10, videoFormat='mp4',
     * duration=3, width=640, height=480}; a null format prints as 'null'.
     */
    @Override
    public String toString() {
        return "LocalVideoDetialsEntity{videoSize=" + videoSize + ", videoFormat='" + videoFormat + "', duration=" + duration
                + ", width=" + width + ", height=" + height + '}';
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
