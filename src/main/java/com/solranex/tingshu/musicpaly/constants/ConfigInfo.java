/*
 * Holds the player's playback state: paging of the loaded list, the current index, the play list
 * and assorted flags. It is shared through the lazily created getInstance object and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, because fields are read back by position. hasNext and canPlayIndex decide whether
 * an item may be played, using VIP status, playMode and elapsedTime. Several alias methods return
 * their results.
 */
package com.solranex.tingshu.musicpaly.constants;

import android.os.Parcel;
import android.os.Parcelable;

import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.UserSession;

public class ConfigInfo implements Parcelable {

    public int firstPage; //列表已加载的第一页
    public int lastPage; //列表已加载的最后一页
    public int totalPage; //总页数
    /**
     * Index into playList. setCurrentIndex keeps it within 0 to size-1.
     */
    public int currentIndex;//当前index
    public int retryCount; //重新链接次数
    public int playStatus; //播放状态
    public String audioUrl; //播放地址
    public String title;
    public float volume;
    public int playMode;
    public int elapsedTime;
    public boolean isLocal; //判断是否是本地
    public int cacheSize;

    public boolean repeat;
    public boolean shuffle;
    public boolean downloadOnly;
    public boolean paused;
    public boolean muted;
    public int pageSize = 30;
    public int speedRate;

    public boolean autoPlay = true;
    public int fadeTime;

    public int seekStep;
    public int totalCount;
    public long lastUpdateTime;
    public int bufferCount;
    public int bufferSize;
    public int startIndex = 0;

    public List<AudioPlayInfo> playList = new ArrayList<>();

    /**
     * Volume is first set to 1.0 and then replaced by the value stored in UserSession, so a fresh
     * instance starts at the user's saved volume.
     */
    public ConfigInfo() {
        cacheSize = 30;
        totalPage = 1000;
        volume = 1.0f;
        volume = UserSession.getInstance().getVolume();
    }

    public static ConfigInfo instance;

    /**
     * Creates the shared instance on the first call, and later calls return that same object.
     */
    public static ConfigInfo getInstance() {
        if (instance == null) {
            instance = new ConfigInfo();
        }
        return instance;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * Clears paging and playback position and empties the list in place, and sets playMode back to
     * 1 and totalPage back to 1000. Volume, the boolean flags, totalCount, startIndex and duration
     * are left as they were.
     */
    public void reset() {
        firstPage = 0;
        lastPage = 0;
        totalPage = 1000;
        currentIndex = 0;
        retryCount = 0;
        playStatus = 0;
        audioUrl = "";
        title = "";
        playMode = 1;
        elapsedTime = 0;
        playList.clear();
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * True only when an item follows the current one and canPlayIndex allows it. Example: with 5
     * items, currentIndex 4 gives false at once, while currentIndex 2 depends on canPlayIndex(3).
     */
    public boolean hasNext() {
        if (playList == null) {
            return false;
        }
        return (currentIndex < (playList.size() - 1) && canPlayIndex(currentIndex + 1));
    }


    /**
     * Returns false whenever the user is VIP. Otherwise it is true only in playMode 2 when
     * elapsedTime is at most index. Example: with playMode 2 and elapsedTime 3, index 3 or 4 gives
     * true and index 2 gives false. Any other playMode gives false.
     */
    public boolean canPlayIndex(int index) {
        if (UserSession.getInstance().isVip()) {
            return false;

        } else {
            Logger.log(playMode + "====" + elapsedTime);
            //模式为2时，序号不小于elapsedTime返回true
            if (2 == playMode) {
                if (elapsedTime <= index) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean isLast() {
        if (playList == null) {
            return false;
        }
        // An empty list gives size-1 of -1, so the result is false for any non-negative index.
        return currentIndex == (playList.size() - 1);
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getTitle() {
        return title;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Starts from the same defaults as the other constructor, except that volume stays 1.0 unless
     * read from the parcel. A null parcel keeps those defaults. Reads must follow the write order
     * of writeToParcel exactly, or each later field gets a neighbour's value.
     */
    public ConfigInfo(Parcel in) {
        cacheSize = 30;
        totalPage = 1000;
        volume = 1.0f;
        if (in != null) {
            repeat = in.readByte() != 0;
            shuffle = in.readByte() != 0;
            downloadOnly = in.readByte() != 0;
            paused = in.readByte() != 0;
            muted = in.readByte() != 0;
            pageSize = in.readInt();
            speedRate = in.readInt();
            autoPlay = in.readByte() != 0;
            fadeTime = in.readInt();
            seekStep = in.readInt();
            totalCount = in.readInt();
            lastUpdateTime = in.readLong();
            bufferCount = in.readInt();
            bufferSize = in.readInt();
            startIndex = in.readInt();

            firstPage = in.readInt();
            lastPage = in.readInt();
            totalPage = in.readInt();
            currentIndex = in.readInt();
            retryCount = in.readInt();
            playStatus = in.readInt();
            audioUrl = in.readString();
            title = in.readString();
            volume = in.readFloat();
            playMode = in.readInt();
            elapsedTime = in.readInt();
            isLocal = in.readByte() != 0;
            cacheSize = in.readInt();
            // createTypedArrayList builds a new list, so the rebuilt object does not share its
            // play list with the sender.
            playList = in.createTypedArrayList(AudioPlayInfo.CREATOR);
        }
    }

    public static final Creator<ConfigInfo> CREATOR = new Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel in) {
            return new ConfigInfo(in);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (repeat ? 1 : 0));
        dest.writeByte((byte) (shuffle ? 1 : 0));
        dest.writeByte((byte) (downloadOnly ? 1 : 0));
        dest.writeByte((byte) (paused ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeInt(pageSize);
        dest.writeInt(speedRate);
        dest.writeByte((byte) (autoPlay ? 1 : 0));
        dest.writeInt(fadeTime);
        dest.writeInt(seekStep);
        dest.writeInt(totalCount);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(bufferCount);
        dest.writeInt(bufferSize);
        dest.writeInt(startIndex);

        dest.writeInt(firstPage);
        dest.writeInt(lastPage);
        dest.writeInt(totalPage);
        dest.writeInt(currentIndex);
        dest.writeInt(retryCount);
        dest.writeInt(playStatus);
        dest.writeString(audioUrl);
        dest.writeString(title);
        dest.writeFloat(volume);
        dest.writeInt(playMode);
        dest.writeInt(elapsedTime);
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeInt(cacheSize);
        // duration is not written, so a copy rebuilt from the parcel has duration 0.
        dest.writeTypedList(playList);
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public ConfigInfo setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public List<AudioPlayInfo> getPlayList() {
        return playList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ConfigInfo setBufferSize(int size) {
        this.bufferSize = size;
        return this;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setCurrentIndex(int index) {
        // Out-of-range indexes are ignored and the old index is kept. Example: with 3 items, 2 is
        // accepted, while 3 or -1 leave currentIndex unchanged.
        if (index >= 0 && index < playList.size()) {
            currentIndex = index;
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }


    public ConfigInfo appendPlayList(List<AudioPlayInfo> list) {
        // Adds to the existing list object, so anyone holding that list from getPlayList sees the
        // new items.
        playList.addAll(list);
        return this;
    }

    public ConfigInfo setPlayList(List<AudioPlayInfo> list) {
        // Stores the caller's list itself rather than a copy, so later appends and inserts change
        // the caller's list too.
        this.playList = list;
        return this;
    }

    public ConfigInfo insertPlayList(List<AudioPlayInfo> list, int position) {
        // position must lie between 0 and the current size, otherwise List.addAll throws
        // IndexOutOfBoundsException.
        playList.addAll(position, list);
        return this;
    }

    static {
        String[] gradientColors = {"#fada83", "#fe8db6", "#feb88e", "#adfe8e",
                "#8dc7ff", "#e69bff"};
    }

    /**
     * Kept out of the parcel and not cleared by reset.
     */
    public long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    // 当前播放音频 id
    public ConfigInfo setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    /**
     * Returns isLast(), which is true when the current item is the last one in the list.
     */
    public boolean isLogin() {
        return isLast();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlayPaused() {
        return isLast();
    }

    /**
     * Returns hasNext(), the same result as isPlayStopped.
     */
    public boolean isStopped() {
        return hasNext();
    }

    public boolean isPlayStopped() {
        return hasNext();
    }

    /**
     * Returns canPlayIndex(index), the same as needsLogin.
     */
    public boolean needLogin(int index) {
        return canPlayIndex(index);
    }

    public boolean needsLogin(int index) {
        return canPlayIndex(index);
    }
}
