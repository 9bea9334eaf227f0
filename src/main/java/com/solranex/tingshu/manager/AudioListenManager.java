/*
 * Stores per-user audio listening records in a greenDAO table. It can query them by program or by
 * program plus audio id, and it touches or creates the record for the audio now playing. Every
 * query adds UserSession's current user id as a condition, so records of different users sharing
 * the table stay apart. setAudioUpdate uses getAudioModel to choose between updating an existing
 * record and inserting a new one. The class is a lazily created, double-checked singleton.
 */
package com.solranex.tingshu.manager;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.AudioListenModel;
import com.solranex.tingshu.db.AudioListenModelDao;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import unnamed.UserSession;

public class AudioListenManager {
    public static volatile AudioListenManager audioListenManager;

    public static AudioListenManager getInstance() {
        if (audioListenManager == null) {
            synchronized (AudioListenManager.class) {
                if (audioListenManager == null) {
                    audioListenManager = new AudioListenManager();
                }
            }
        }
        return audioListenManager;
    }

    /**
     * 获取当前用户的where
     */
    private WhereCondition getUserWhereCondition() {
        // The user id is read on each call, so after the session user changes, later queries use
        // the new id.
        return AudioListenModelDao.Properties.UserId.eq(UserSession.getInstance().getUserId());
    }

    /**
     * createTime and updateTime come from two separate clock reads, so they may differ by a
     * millisecond; insertOrReplaceInTx writes in a transaction and replaces a row with the same
     * key.
     */
    private void setAudioSave(AudioListenModel model) {
        model.setCreateTime(System.currentTimeMillis());
        model.setUpdateTime(System.currentTimeMillis());
        TSApplication.getDaoSession().getAudioListenModelDao().insertOrReplaceInTx(model);
    }

    /**
     * 获取某一节目下的音频收听记录
     */
    public List<AudioListenModel> getAudioList(int programId) {
        // Returns every record of the current user for this program, an empty list when there are
        // none.
        QueryBuilder<AudioListenModel> queryBuilder = TSApplication.getDaoSession().getAudioListenModelDao().queryBuilder();
        queryBuilder.where(getUserWhereCondition(), AudioListenModelDao.Properties.ProgramId.eq(programId));
        return queryBuilder.list();
    }

    public AudioListenModel getAudioModel(int programId, int audioId) {
        QueryBuilder<AudioListenModel> queryBuilder = TSApplication.getDaoSession().getAudioListenModelDao().queryBuilder();
        queryBuilder.where(getUserWhereCondition(), AudioListenModelDao.Properties.ProgramId.eq(programId),
                AudioListenModelDao.Properties.Id.eq(audioId));
        // greenDAO's unique returns null for no match and throws if more than one row matches
        // user, program and audio id.
        return queryBuilder.unique();
    }

    /**
     * 更新正在播放的音频收听记录
     */
    public void setAudioUpdate(AudioPlayInfo audioPlayInfo) {
        // An existing record gets only a new updateTime; its listen state and createTime are left
        // unchanged.
        AudioListenModel entity = getAudioModel(audioPlayInfo.getProgramId(), audioPlayInfo.getAudioId());
        if (entity != null) {
            entity.setUpdateTime(System.currentTimeMillis());
            TSApplication.getDaoSession().getAudioListenModelDao().update(entity);
        } else {
            entity = new AudioListenModel();
            // New records start with listen state 2 and are tagged with the current session user
            // before saving.
            entity.setListenState(2);
            entity.setId(audioPlayInfo.getAudioId());
            entity.setProgramId(audioPlayInfo.getProgramId());
            entity.setUserId(UserSession.getInstance().getUserId());
            setAudioSave(entity);
        }
    }
}
