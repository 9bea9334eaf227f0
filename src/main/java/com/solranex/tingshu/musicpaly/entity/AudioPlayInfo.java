/*
 * Holds one audio item's playback and download details (URLs, paths, names, ids, timing, speed,
 * size and state) as public fields with accessors. It packs them into an Android Parcel so the
 * object can travel in Intents or between processes. writeToParcel and the Parcel constructor are
 * one contract: they move the same 25 values in the same order, and CREATOR rebuilds instances
 * through that constructor. A field added on one side must be added at the same position on the
 * other, or every later value lands in the wrong field.
 */
package com.solranex.tingshu.musicpaly.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioPlayInfo implements Parcelable {
    //播放器对象
    public String audioTitle, audioUrl,filePath,description,localUrl,savePath;
    public String coverUrl;
    public String artist;
    public String audioName;
    public String programName;
    /**
     * index, durationSeconds and audioId are ints while duration below is a long; both duration
     * values travel through the parcel independently, and nothing in this class keeps them
     * consistent.
     */
    public int index,durationSeconds,audioId;
    public long duration;
    public int position;
    public double speed;
    public int fileSize;
    public int programId;
    public int bitrate;
    public int downloadState;


    /**
     * The value 1 applies to objects from the no-arg constructor and to ones built from a null
     * Parcel; an object read from a Parcel takes whatever value was written.
     */
    public int playMode = 1;
    // 0 本地文件 1 网络；缓冲百分比；审核状态；收听状态
    public int sourceType = 1;
    public int bufferPercent;
    public int status;
    public int listenState;
    public AudioPlayInfo() {

    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public double getSpeed() {
        return speed;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIndex() {
        return index;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getAudioId() {
        return audioId;
    }

    public long getDuration() {
        return duration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getProgramId() {
        return programId;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getPosition() {
        return position;
    }

    public String getArtist() {
        return artist;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getProgramName() {
        return programName;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * With a null Parcel every field keeps its default, so playMode stays 1 and the rest are null
     * or zero. Reads follow the write order exactly: playMode, audioTitle, audioUrl, duration,
     * then the ints from position to durationSeconds, two strings, speed, and the last six
     * strings.
     */
    public AudioPlayInfo(Parcel in) {
        if (in != null) {
            playMode = in.readInt();
            audioTitle = in.readString();
            audioUrl = in.readString();
            duration = in.readLong();
            position = in.readInt();
            index = in.readInt();
            programId = in.readInt();
            audioId = in.readInt();
            downloadState = in.readInt();
            fileSize = in.readInt();
            bitrate = in.readInt();
            durationSeconds = in.readInt();
            programName = in.readString();
            audioName = in.readString();
            speed = in.readDouble();
            coverUrl = in.readString();
            artist = in.readString();
            filePath = in.readString();
            description = in.readString();
            localUrl = in.readString();
            savePath = in.readString();
            sourceType = in.readInt();
            bufferPercent = in.readInt();
            status = in.readInt();
            listenState = in.readInt();
        }

    }

    /**
     * This order is the wire layout, and the Parcel constructor reads it back by position only.
     * Swapping audioId and programId on one side alone would exchange the two ids without any
     * error. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playMode);
        dest.writeString(audioTitle);
        dest.writeString(audioUrl);
        dest.writeLong(duration);
        dest.writeInt(position);
        dest.writeInt(index);
        dest.writeInt(programId);
        dest.writeInt(audioId);
        dest.writeInt(downloadState);
        dest.writeInt(fileSize);
        dest.writeInt(bitrate);
        dest.writeInt(durationSeconds);
        dest.writeString(programName);
        dest.writeString(audioName);
        dest.writeDouble(speed);
        dest.writeString(coverUrl);
        dest.writeString(artist);
        dest.writeString(filePath);
        dest.writeString(description);
        dest.writeString(localUrl);
        dest.writeString(savePath);
        dest.writeInt(sourceType);
        dest.writeInt(bufferPercent);
        dest.writeInt(status);
        dest.writeInt(listenState);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The Parcelable framework looks up this static field by name. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<AudioPlayInfo> CREATOR = new Creator<AudioPlayInfo>() {
        @Override
        public AudioPlayInfo createFromParcel(Parcel in) {
            return new AudioPlayInfo(in);
        }

        @Override
        public AudioPlayInfo[] newArray(int size) {
            return new AudioPlayInfo[size];
        }
    };

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return audioTitle != null && audioTitle.length() > 0 ? audioTitle : audioName;
    }

    public void setTitle(String title) {
        this.audioTitle = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProgramDes() {
        return description;
    }

    public String getImageUrl() {
        return coverUrl;
    }

    // 播放进度（毫秒），各处名称不同，都落在 position
    public int getPlayPosition() {
        return position;
    }

    public void setPlayPosition(int position) {
        this.position = position;
    }

    public int getPlayProgress() {
        return position;
    }

    public void setPlayProgress(int position) {
        this.position = position;
    }

    public int getProgress() {
        return position;
    }

    public void setProgress(int position) {
        this.position = position;
    }

    public String getNetUrl() {
        return audioUrl;
    }

    public String getLocalPath() {
        return localUrl;
    }

    public void setLocalPath(String localPath) {
        this.localUrl = localPath;
    }

    public int getId() {
        return audioId;
    }

    // 分类 id 即节目 id
    public int getClassifyId() {
        return programId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getListenState() {
        return listenState;
    }

    public void setListenState(int listenState) {
        this.listenState = listenState;
    }
}
