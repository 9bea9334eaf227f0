/*
 * Describes one audio file by name, path, author, cover, size, duration and format, and implements
 * Serializable so it can go through Java object streams. It can be built empty and filled through
 * setters, or filled at once through the seven-argument constructor.
 */
package com.solranex.tingshu.entity;

import java.io.Serializable;

public class LocalAudioEntity implements Serializable {
    public String name;
    public String path;
    public String author;
    public String cover;
    /**
     * An int, so values above 2147483647 cannot be held.
     */
    public int size;
    public int duration;
    public String audioFormat;

    /**
     * Leaves the strings null and size and duration at 0.
     */
    public LocalAudioEntity() {
    }

    /**
     * Copies each argument into the field of the same name with no checks, so a null argument is
     * stored as null.
     */
    public LocalAudioEntity(String name, String path, String author, String cover, int size, int duration, String audioFormat) {
        this.name = name;
        this.path = path;
        this.author = author;
        this.cover = cover;
        this.size = size;
        this.duration = duration;
        this.audioFormat = audioFormat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }
}
