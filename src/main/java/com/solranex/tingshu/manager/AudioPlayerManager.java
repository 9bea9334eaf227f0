/*
 * Process-wide singleton that keeps the client side of audio playback: a play status, a flag that
 * says whether the service player is released, and a queue of command intents. Playback methods
 * build intents with PlayerBroadcast and pass them to sendToService, which broadcasts at once when
 * the service has reported ready and otherwise queues them and starts AudioPlayerService once.
 * onServiceReady flushes the queue in order, and onServiceGone drops it. The play list and current
 * position live in the shared ConfigInfo singleton, which play, next, pre and getCurSong read and
 * write.
 */
package com.solranex.tingshu.manager;

import android.content.Context;
import android.content.Intent;

import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.service.AudioPlayerService;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayerBroadcast;

/**
 * 播放控制：保存播放状态，通过 PlayerBroadcast 向 AudioPlayerService 发指令
 */
public class AudioPlayerManager {

    /**
     * Only these three status values are assigned in this class.
     */
    public static final int STATUS_PLAYING = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_FINISH = 5;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile AudioPlayerManager instance;

    /**
     * Uses the application context when there is one, so the singleton does not keep an activity
     * alive.
     */
    private final Context context;
    // 0 播放中 1 暂停/未播放 5 列表播放完毕
    private int mPlayStatus = STATUS_PAUSE;
    // 服务端播放器已释放（需重新加载当前音频）
    private boolean released = true;
    /**
     * serviceReady is set only by onServiceReady, and serviceStarting is true only while a start
     * request is outstanding; together they decide whether a command is sent, queued or skipped.
     */
    private boolean serviceReady;
    private boolean serviceStarting;
    /**
     * Intents waiting for the service, kept in call order and touched only inside synchronized
     * methods.
     */
    private final List<Intent> pending = new ArrayList<>();

    private AudioPlayerManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the context from the first call is stored; context arguments on later calls are
     * ignored.
     */
    public static AudioPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager(context);
                }
            }
        }
        return instance;
    }

    public int getPlayStatus() {
        return mPlayStatus;
    }

    /**
     * Same field as getPlayStatus.
     */
    public int getmPlayStatus() {
        return mPlayStatus;
    }

    /**
     * Changes only the local status; nothing is sent to the service.
     */
    public void setPlayStatus(int playStatus) {
        this.mPlayStatus = playStatus;
    }

    /** 服务已注册广播，补发等待中的指令 */
    public synchronized void onServiceReady() {
        // Flushing in list order keeps the sequence that play queued, for example INIT, then PLAY,
        // then POSITION.
        serviceReady = true;
        serviceStarting = false;
        for (Intent intent : pending) {
            context.sendBroadcast(intent);
        }
        pending.clear();
    }

    /**
     * Queued commands are dropped because the player they were meant for is gone. Setting released
     * makes the next rePlay or seekto go through a full play. A playing status falls back to
     * pause, while a finished status of 5 is kept.
     */
    public synchronized void onServiceGone() {
        serviceReady = false;
        serviceStarting = false;
        released = true;
        pending.clear();
        if (mPlayStatus == STATUS_PLAYING) {
            mPlayStatus = STATUS_PAUSE;
        }
    }

    // 需要服务处理的指令：服务未起时先启动再发
    private synchronized void sendToService(Intent intent) {
        if (serviceReady) {
            context.sendBroadcast(intent);
            return;
        }
        // The service is started only for the first queued command; later calls just append until
        // onServiceReady or onServiceGone runs.
        pending.add(intent);
        if (!serviceStarting) {
            serviceStarting = true;
            context.startService(new Intent(context, AudioPlayerService.class));
        }
    }

    /**
     * Starts the given audio from its stored play position. The current index changes only when
     * the audio id is found in the play list. Three commands follow in a fixed order: init, play,
     * then the list position.
     */
    public void play(AudioPlayInfo info) {
        if (info == null) {
            return;
        }
        ConfigInfo config = ConfigInfo.getInstance();
        int index = getCurSongIndex(config.getPlayList(), info.getAudioId());
        if (index >= 0) {
            config.setCurrentIndex(index);
        }
        // startIndex holds an audio id, not a list index; play(int), rePlay, pause, stop and
        // seekto pass it to getCurSong to find the current audio.
        config.setBufferSize(info.getAudioId());
        config.setStartIndex(info.getAudioId());
        mPlayStatus = STATUS_PLAYING;
        released = false;
        sendToService(PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_INIT, info));
        sendToService(PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_PLAY, info));
        Intent position = PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_POSITION);
        // The position comes from config.getCurrentIndex(), so if the id was not in the list it
        // still holds the earlier index.
        position.getBundleExtra(PlayerBroadcast.KEY_BUNDLE).putInt(PlayerBroadcast.KEY_DATA, config.getCurrentIndex());
        sendToService(position);
    }

    /** 从指定进度播放当前音频 */
    public void play(int playPosition) {
        AudioPlayInfo info = getCurSong(ConfigInfo.getInstance().getStartIndex());
        if (info != null) {
            playToPosition(info, playPosition);
        }
    }

    public void playToPosition(AudioPlayInfo info, int progress) {
        if (info == null) {
            return;
        }
        // The new position is written onto the info object itself, so a list entry passed in keeps
        // it.
        info.setPlayPosition(progress);
        play(info);
    }

    /**
     * Resumes when the service may still hold a loaded player, and otherwise reloads. Because &&
     * binds tighter than ||, the test is released || (!serviceReady && !serviceStarting): with
     * released false, serviceReady false and serviceStarting true, a RESUME is queued, while both
     * service flags false calls play.
     */
    public void rePlay() {
        AudioPlayInfo info = getCurSong(ConfigInfo.getInstance().getStartIndex());
        if (info == null) {
            return;
        }
        if (released || !serviceReady && !serviceStarting) {
            play(info);
        } else {
            mPlayStatus = STATUS_PLAYING;
            sendToService(PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_RESUME, info));
        }
    }

    public void pause() {
        // Acts only while playing. The status changes even with no service, and PAUSE is sent or
        // queued only when the service is up or starting, so a pause never launches the service.
        if (mPlayStatus != STATUS_PLAYING) {
            return;
        }
        mPlayStatus = STATUS_PAUSE;
        if (serviceReady || serviceStarting) {
            sendToService(PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_PAUSE,
                    getCurSong(ConfigInfo.getInstance().getStartIndex())));
        }
    }

    /** 停止并释放播放器，保留播放列表 */
    public void stop() {
        // released is set so that the next rePlay or seekto reloads through play; STOP is skipped
        // when no service is up or starting, so a stop never launches the service.
        if (mPlayStatus == STATUS_PLAYING) {
            mPlayStatus = STATUS_PAUSE;
        }
        released = true;
        if (serviceReady || serviceStarting) {
            sendToService(PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_STOP,
                    getCurSong(ConfigInfo.getInstance().getStartIndex())));
        }
    }

    /** 清空播放（退出、切换账号） */
    public void clearPlay() {
        // stop runs while ConfigInfo still holds the list, so getCurSong can find the audio for
        // the STOP intent; afterwards the status is forced to pause even if it was 5.
        stop();
        mPlayStatus = STATUS_PAUSE;
        ConfigInfo.getInstance().reset();
        ConfigInfo.getInstance().setBufferSize(0);
        ConfigInfo.getInstance().setStartIndex(0);
        // Sent directly rather than through sendToService, so it goes out even when the service is
        // not running and is never queued.
        PlayerBroadcast.send(context, PlayerBroadcast.ACTION_NULL);
    }

    public void next() {
        ConfigInfo config = ConfigInfo.getInstance();
        // With no list, or at the end of it, nothing happens: with 3 items and currentIndex 2,
        // index 3 is out of range and the call returns.
        int index = config.getCurrentIndex() + 1;
        if (config.getPlayList() == null || index >= config.getPlayList().size()) {
            return;
        }
        // When canPlayIndex returns true for the next index, playback stops and NEXT_LOCKED is
        // broadcast instead of playing.
        if (config.canPlayIndex(index)) {
            // 下一首需登录
            stop();
            PlayerBroadcast.send(context, PlayerBroadcast.ACTION_NEXT_LOCKED);
            return;
        }
        AudioPlayInfo info = config.getPlayList().get(index);
        // Clears any saved offset so that the next audio starts from the beginning.
        info.setPlayPosition(0);
        play(info);
    }

    public void pre() {
        ConfigInfo config = ConfigInfo.getInstance();
        int index = config.getCurrentIndex() - 1;
        // At the first item, currentIndex 0 gives -1 and the call returns.
        if (config.getPlayList() == null || index < 0 || index >= config.getPlayList().size()) {
            return;
        }
        AudioPlayInfo info = config.getPlayList().get(index);
        info.setPlayPosition(0);
        play(info);
    }

    public void seekto(AudioPlayInfo info) {
        if (info == null) {
            return;
        }
        // info may be a separate object with the same audio id, so its position is copied onto the
        // list entry for any later reload.
        AudioPlayInfo cur = getCurSong(ConfigInfo.getInstance().getStartIndex());
        if (cur != null && cur != info && cur.getAudioId() == info.getAudioId()) {
            cur.setPlayPosition(info.getPlayPosition());
        }
        // After a release, the audio is loaded again through play, which uses the copied position,
        // instead of sending SEEK.
        if (released) {
            play(cur != null ? cur : info);
            return;
        }
        sendToService(PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_SEEK, info));
        // A seek while not playing also resumes and marks the status as playing.
        if (mPlayStatus != STATUS_PLAYING) {
            mPlayStatus = STATUS_PLAYING;
            sendToService(PlayerBroadcast.buildIntent(PlayerBroadcast.ACTION_RESUME, info));
        }
    }

    /** 一首播放完毕 */
    public void complete(AudioPlayInfo info) {
        // Marks the player released and resets the finished audio's position to 0 so that
        // replaying it starts from the beginning. If the id is not in the list, getCurSong falls
        // back to the current index and that entry is reset instead. COMPLETE is broadcast
        // directly, not queued.
        released = true;
        if (info != null) {
            AudioPlayInfo cur = getCurSong(info.getAudioId());
            if (cur != null) {
                cur.setPlayPosition(0);
            }
        }
        PlayerBroadcast.send(context, PlayerBroadcast.ACTION_COMPLETE, info);
    }

    /** 按音频 id 取播放列表中的音频，找不到时取当前序号 */
    public AudioPlayInfo getCurSong(int audioId) {
        ConfigInfo config = ConfigInfo.getInstance();
        List<AudioPlayInfo> list = config.getPlayList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        int index = getCurSongIndex(list, audioId);
        if (index >= 0) {
            return list.get(index);
        }
        int cur = config.getCurrentIndex();
        return cur >= 0 && cur < list.size() ? list.get(cur) : null;
    }

    /**
     * Returns the first match, so with duplicate ids later entries are never found; null entries
     * are skipped.
     */
    public int getCurSongIndex(List<AudioPlayInfo> list, int audioId) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getAudioId() == audioId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps each model in order; a null list gives a new empty list.
     */
    public List<AudioPlayInfo> getPlayListModel(List<AudioDataModel> list, ProgramDetailsEntity entity) {
        List<AudioPlayInfo> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (AudioDataModel model : list) {
            result.add(toPlayInfo(model, entity));
        }
        return result;
    }

    public List<AudioPlayInfo> getPlayListModel2(List<ProgramDetailsEntity.AudioListBean.DataList> list, ProgramDetailsEntity entity) {
        // Goes through AudioDataModel so that both paths share the fallbacks in toPlayInfo.
        return getPlayListModel(getAudioDataModel(list, entity), entity);
    }

    /**
     * programId, programName, coverUrl and programDes fall back to the entity's values when the
     * item has 0 or null, and to 0 or null when entity is also null.
     */
    public List<AudioDataModel> getAudioDataModel(List<ProgramDetailsEntity.AudioListBean.DataList> list, ProgramDetailsEntity entity) {
        List<AudioDataModel> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (ProgramDetailsEntity.AudioListBean.DataList item : list) {
            AudioDataModel model = new AudioDataModel();
            model.setId(item.id);
            model.setAudioUrl(item.audioUrl);
            model.setDuration(item.duration);
            model.setProgramId(item.programId != 0 ? item.programId : entity != null ? entity.getId() : 0);
            model.setOrderIndex(item.orderIndex);
            model.setAudioName(item.audioName);
            model.setAudioSize(item.audioSize);
            model.setProgramName(item.programName != null ? item.programName : entity != null ? entity.getProgramName() : null);
            model.setCollectionType(item.collectionType);
            model.setLastListenFlag(item.lastListenFlag);
            model.setCoverUrl(item.coverUrl != null ? item.coverUrl : entity != null ? entity.getCoverUrl() : null);
            model.setAuthor(item.author);
            model.setOrderType(item.orderType);
            model.setUpdateTime(item.updateTime);
            model.setAudioFormat(item.audioFormat);
            model.setProgramDes(item.programDes != null ? item.programDes : entity != null ? entity.getProgramDes() : null);
            model.setSpreadTitle(item.spreadTitle);
            model.setStatus(item.status);
            result.add(model);
        }
        return result;
    }

    /** 播放列表中某首转成下载用的数据 */
    public AudioDataModel getAudioDataModel(int audioId) {
        AudioPlayInfo info = null;
        List<AudioPlayInfo> list = ConfigInfo.getInstance().getPlayList();
        int index = getCurSongIndex(list, audioId);
        if (index >= 0) {
            info = list.get(index);
        }
        if (info == null) {
            return null;
        }
        AudioDataModel model = new AudioDataModel();
        model.setId(info.getAudioId());
        model.setProgramId(info.getProgramId());
        model.setAudioUrl(info.getAudioUrl());
        model.setAudioName(info.getAudioName() != null ? info.getAudioName() : info.getTitle());
        model.setProgramName(info.getProgramName());
        model.setCoverUrl(info.getCoverUrl());
        model.setDuration(info.getDurationSeconds() > 0 ? info.getDurationSeconds() : (int) (info.getDuration() / 1000));
        model.setAudioSize(info.getFileSize());
        model.setOrderIndex(info.getIndex());
        model.setAuthor(info.getArtist());
        model.setProgramDes(info.getDescription());
        model.setStatus(info.getStatus());
        return model;
    }

    /**
     * Duration is stored both in seconds and in milliseconds, using long math with 1000L, so 90
     * becomes 90000. The audio name fills both audioName and title, and the download state and
     * local path carry over from the model.
     */
    private AudioPlayInfo toPlayInfo(AudioDataModel model, ProgramDetailsEntity entity) {
        AudioPlayInfo info = new AudioPlayInfo();
        info.setAudioId(model.getId());
        info.setProgramId(model.getProgramId() != 0 ? model.getProgramId() : entity != null ? entity.getId() : 0);
        info.setAudioName(model.getAudioName());
        info.setTitle(model.getAudioName());
        info.setAudioUrl(model.getAudioUrl());
        info.setCoverUrl(model.getCoverUrl() != null ? model.getCoverUrl() : entity != null ? entity.getCoverUrl() : null);
        info.setProgramName(model.getProgramName() != null ? model.getProgramName() : entity != null ? entity.getProgramName() : null);
        info.setDescription(model.getProgramDes() != null ? model.getProgramDes() : entity != null ? entity.getProgramDes() : null);
        info.setDurationSeconds(model.getDuration());
        info.setDuration(model.getDuration() * 1000L);
        info.setFileSize((int) model.getAudioSize());
        info.setIndex(model.getOrderIndex());
        info.setArtist(model.getAuthor());
        info.setDownloadState(model.getDownloadState());
        info.setLocalUrl(model.getDownloadPath());
        info.setStatus(model.getStatus());
        info.setListenState(model.getListenState());
        return info;
    }
}
