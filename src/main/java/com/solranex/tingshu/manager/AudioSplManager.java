/*
 * Wraps the greenDAO AudioDataModelDao from TSApplication.getDaoSession() to store, query, update
 * and delete audio rows. Most lookups are limited to the signed-in user by getUserWhereCondition,
 * which reads UserSession's user id at call time, so results follow whoever is logged in when each
 * call runs. deleteAudio, deleteProgramAll, getAudioAll, getAudioProgramAll and the bulk insert
 * and update helpers are not limited by user and touch every user's rows. Download progress lives
 * in the DownloadState column, which updateIdDownloadCompleteAudio sets to 2 on completion. The
 * multi-row delete that takes a duration also removes files, adjusts the program record and posts
 * a ProgramUpdateEvent.
 */
package com.solranex.tingshu.manager;

import android.text.TextUtils;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.db.AudioDataModelDao;
import com.solranex.tingshu.event.ProgramUpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import unnamed.BitmapUtils;
import unnamed.NetworkUtils;
import unnamed.UserSession;

public class AudioSplManager {

    /**
     * Lazily created singleton, volatile so the double-checked locking in getInstance hands other
     * threads a fully constructed instance.
     */
    public static volatile AudioSplManager audioSplManager;

    /**
     * The unlocked first check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static AudioSplManager getInstance() {
        if (audioSplManager == null) {
            synchronized (AudioSplManager.class) {
                if (audioSplManager == null) {
                    audioSplManager = new AudioSplManager();
                }
            }
        }
        return audioSplManager;
    }

    /**
     * 删除音频---
     *
     * @param audioDataModel
     */
    public void deleteAudio(AudioDataModel audioDataModel) {
        // Deletes the one row with this entity's primary key, whatever its user id.
        TSApplication.getDaoSession().getAudioDataModelDao().delete(audioDataModel);
    }

    /**
     * 删除多个音频
     *
     * @param audioDataModels
     */
    public void deleteMultipAudio(List<AudioDataModel> audioDataModels) {
        // Returns early on null or empty input so no empty transaction is opened; otherwise all
        // rows are deleted in one transaction. Unlike the overload that takes a duration, this
        // touches no files and no program counters.
        if (audioDataModels == null || audioDataModels.size() == 0) return;
        TSApplication.getDaoSession().getAudioDataModelDao().deleteInTx(audioDataModels);
    }

    /**
     * 删除节目所有音频
     *
     * @param programId
     */
    public void deleteProgramAll(String programId) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Matches ProgramId for every user, not only the signed-in one.
        queryBuilder.where(AudioDataModelDao.Properties.ProgramId.eq(programId));
        // Bulk SQL delete: rows leave the table, but entities already loaded into the session
        // cache stay there, so cached copies can still be returned until detachAll clears the
        // session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除当前用户某个节目的全部音频
     *
     * @param programId
     */
    public void deleteUserProgramAll(String programId) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // The user condition and ProgramId are ANDed, so other users' rows for the same program
        // are kept.
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 清除会话缓存
     */
    public void detachAll() {
        // Empties the DAO session's identity cache so later queries reload entities from the
        // database, which matters after the bulk deletes above that leave cached entities in
        // place.
        TSApplication.getDaoSession().clear();
    }

    /**
     * 按照audio的ID查询数据
     *
     * @param audioId
     */
    public List<AudioDataModel> getAudio(int programId, int audioId) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Current user, program and audio Id must all match, and the result is a list, so
        // duplicate rows for the same triple all come back.
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId),
                AudioDataModelDao.Properties.Id.eq(audioId));
        return queryBuilder.list();
    }

    /**
     * 获取全部音频
     */
    public List<AudioDataModel> getAudioAll() {
        // Unfiltered: rows of every user.
        return TSApplication.getDaoSession().getAudioDataModelDao().loadAll();
    }

    /**
     * 获取对应一条节目下的全部音频
     *
     * @param programId
     */
    public List<AudioDataModel> getAudioProgramAll(int programId) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Not limited by user; getUserAudioProgramAll gives only the signed-in user's rows.
        queryBuilder.where(AudioDataModelDao.Properties.ProgramId.eq(programId));
        return queryBuilder.list();
    }

    /**
     * 获取某个用户对应的音频
     *
     * @param programId
     */
    public AudioDataModel getUserAudio(int programId, int id) {
        // Returns null when nobody is logged in, before any query is built.
        if (!UserSession.getInstance().isLogin()) return null;
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Only rows with DownloadState 2, the value updateIdDownloadCompleteAudio writes on
        // completion, match.
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId),
                AudioDataModelDao.Properties.Id.eq(id), AudioDataModelDao.Properties.DownloadState.eq(2));
        // unique() returns null when nothing matches and throws if more than one row matches.
        return queryBuilder.unique();
    }

    /**
     * 获取某个用户的全部音频(没有ID只表示用户ID)
     */
    public List<AudioDataModel> getUserAudioAll() {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Only the user condition applies, so every program's audio for that user is returned.
        queryBuilder.where(getUserWhereCondition());
        return queryBuilder.list();
    }

    /**
     * 查询已收听的节目
     */
    public List<AudioDataModel> getUserAudioListenAll() {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // ListenState 2 is the value updateListenAudio writes, so this returns the user's audio
        // marked as listened.
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ListenState.eq(2));
        return queryBuilder.list();
    }

    /**
     * 获取对应用户的节目对应的全部音频
     *
     * @param programId
     */
    public List<AudioDataModel> getUserAudioProgramAll(int programId) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId));
        return queryBuilder.list();
    }

    /**
     * 获取对应用户的节目对应的全部下载音频
     *
     * @param programId
     */
    public List<AudioDataModel> getUserAudioProgramAllCount(int programId) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Returns the rows rather than a number: the user's completed downloads (DownloadState 2)
        // for the program, sorted by OrderIndex ascending; callers take size() for the count.
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId)
                , AudioDataModelDao.Properties.DownloadState.eq(2));
        queryBuilder.orderAsc(AudioDataModelDao.Properties.OrderIndex);
        return queryBuilder.list();
    }

    /**
     * 有userId的音频
     *
     * @param programId
     * @param id
     */
    public AudioDataModel getUserDownloadAudio(int programId, int id) {
        // Same lookup as getUserAudio but without the DownloadState filter, so a row in any
        // download state matches; null when logged out.
        if (!UserSession.getInstance().isLogin()) return null;
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId),
                AudioDataModelDao.Properties.Id.eq(id));
        return queryBuilder.unique();
    }

    /**
     * 查询用户下载出错的音频列表
     */
    public List<AudioDataModel> getUserDownloadInErrorAudioAll() {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Raw SQL condition on the USER_ID and DOWNLOAD_STATE column names instead of the
        // Properties helpers, with the current user id concatenated into the text; state 3 is the
        // error state named in the javadoc.
        queryBuilder.where(new WhereCondition.StringCondition("USER_ID = " + UserSession.getInstance().getUserId() + " AND " +
                "( DOWNLOAD_STATE = 3 )"));
        return queryBuilder.build().list();
    }

    /**
     * 查询全部没有下载完成的音频(下载出错,未开始,进行中)状态
     */
    public List<AudioDataModel> getUserDownloadIncompleteAudioAll() {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // States 0, 1 and 3 are the incomplete states listed in the javadoc, and state 2, written
        // on completion, is left out. DownLoadingManager.startAudioDownload reads this list to
        // decide whether there is anything to resume.
        queryBuilder.where(new WhereCondition.StringCondition("USER_ID = " + UserSession.getInstance().getUserId() + " AND " +
                "( DOWNLOAD_STATE = 0 OR  DOWNLOAD_STATE = 1  OR DOWNLOAD_STATE = 3 )"));
        return queryBuilder.build().list();
    }

    /**
     * 添加全部音频
     *
     * @param audioDataModels
     */
    public void setAudioAll(List<AudioDataModel> audioDataModels) {
        // insertOrReplace is keyed on the primary key: rows with an existing key are overwritten
        // and new keys are inserted, all in one transaction.
        TSApplication.getDaoSession().getAudioDataModelDao().insertOrReplaceInTx(audioDataModels);
    }

    /**
     * 保存专辑一条音频
     *
     * @param audioDataModel
     */
    public void setAudioSave(AudioDataModel audioDataModel) {
        // A single entity through the transactional form, with the same replace-on-key behaviour.
        TSApplication.getDaoSession().getAudioDataModelDao().insertOrReplaceInTx(audioDataModel);
    }

    /**
     * 设置某用户的全部音频
     *
     * @param userAudioItems
     */
    public void setUserAudioAll(List<AudioDataModel> userAudioItems) {
        // Only the first item's userId is checked. If it is empty, every item gets the current
        // user's id; if the first already has one, no item is changed, even items whose own userId
        // is empty.
        if (userAudioItems != null && userAudioItems.size() > 0 && TextUtils.isEmpty(userAudioItems.get(0).getUserId()))
            for (AudioDataModel audioDataModel : userAudioItems) {
                audioDataModel.setUserId(UserSession.getInstance().getUserId());
            }
        // Runs whether or not ids were filled in above, replacing rows that have matching keys.
        TSApplication.getDaoSession().getAudioDataModelDao()
                .insertOrReplaceInTx(userAudioItems);
    }

    /**
     * 更新音频
     *
     * @param audioItem
     */
    public void updateAudio(AudioDataModel audioItem) {
        // Writes every column of the entity to the row with its key.
        TSApplication.getDaoSession().getAudioDataModelDao().update(audioItem);
    }

    /**
     * 更新某个用户的音频的收藏情况
     *
     * @param programId
     * @param id
     */
    public void updateCollectionAudio(int programId, int id, int collectionType) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId),
                AudioDataModelDao.Properties.Id.eq(id));
        // The user's single matching row; when it is missing, nothing is written.
        AudioDataModel userAudio = queryBuilder.unique();
        if (userAudio != null) {
            userAudio.setCollectionType(collectionType);
            TSApplication.getDaoSession().getAudioDataModelDao().update(userAudio);
        }
    }

    /**
     * 更新某个用户的音频的信息,下载完成之后要走这个
     *
     * @param programId
     * @param id
     */
    public AudioDataModel updateIdDownloadCompleteAudio(int id, int programId) {
        // The parameters come as (id, programId), the reverse of most methods here.
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId),
                AudioDataModelDao.Properties.Id.eq(id));
        AudioDataModel userAudio = null;
        // list() is used instead of unique() so duplicate rows for the same user, program and id
        // do not throw, and the first one becomes the row that is kept.
        List<AudioDataModel> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            userAudio = list.get(0);
            userAudio.setDownloadState(2);
            // Completion is recorded as state 2 together with the local path NetworkUtils builds
            // from the entity.
            userAudio.setDownloadPath(NetworkUtils.buildDownloadPath(userAudio));
            TSApplication.getDaoSession().getAudioDataModelDao().update(userAudio);
        }
        // Extra duplicates are removed from the list and deleted, leaving one row for the triple;
        // for example, three matches keep the first and delete the other two.
        if (list.size() > 1) {
            list.remove(userAudio);
            deleteMultipAudio(list);
        }
        // Null when no row matched.
        return userAudio;
    }

    /**
     * 设置audio的下载状态
     *
     * @param id
     * @param programId
     */
    public void updateIdDownloadingStateAudio(int id, int programId, int downState) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId),
                AudioDataModelDao.Properties.Id.eq(id));
        // Writes the given downState to the user's one matching row; a missing row is ignored.
        AudioDataModel userAudio = queryBuilder.unique();
        if (userAudio != null) {
            userAudio.setDownloadState(downState);
            TSApplication.getDaoSession().getAudioDataModelDao().update(userAudio);
        }
    }

    /**
     * 设置已收听状态
     *
     * @param programId
     * @param id
     */
    public void updateListenAudio(int programId, int id) {
        QueryBuilder<AudioDataModel> queryBuilder = TSApplication.getDaoSession()
                .getAudioDataModelDao().queryBuilder();
        // Only completed downloads (state 2) can be marked listened, and ListenState 2 is what
        // getUserAudioListenAll reads back.
        queryBuilder.where(getUserWhereCondition(), AudioDataModelDao.Properties.ProgramId.eq(programId),
                AudioDataModelDao.Properties.Id.eq(id), AudioDataModelDao.Properties.DownloadState.eq(2));
        AudioDataModel userAudio = queryBuilder.unique();
        if (userAudio != null) {
            userAudio.setListenState(2);
            TSApplication.getDaoSession().getAudioDataModelDao().update(userAudio);
        }
    }

    /**
     * 更新多条音频
     *
     * @param audioItems
     */
    public void updateMultipleAudio(List<AudioDataModel> audioItems) {
        // Updates every entity by its key inside one transaction.
        TSApplication.getDaoSession().getAudioDataModelDao().updateInTx(audioItems);
    }

    /**
     * 删除对应的收藏下载的专辑
     *
     * @param audioItems
     */
    public void deleteMultipAudio(List<AudioDataModel> audioItems, double duration) {
        // Order: rows are deleted in a transaction, then their files through BitmapUtils, then the
        // program record is adjusted. The first item's programId serves both the program update
        // and the event, so all items must belong to one program; duration is passed through
        // unchanged.
        if (audioItems == null || audioItems.size() == 0) return;
        TSApplication.getDaoSession().getAudioDataModelDao().deleteInTx(audioItems);
        BitmapUtils.deleteFiles(audioItems);
        ProgramSqlManager.getInstance().updateProgramAudioDelete(audioItems.get(0).getProgramId(),
                audioItems.size(), duration);
        // Event code 1 carries the deleted count, the duration and the program id to subscribers
        // on the default EventBus.
        ProgramUpdateEvent programUpdateEvent = new ProgramUpdateEvent(1,
                audioItems.size(), duration, audioItems.get(0).getProgramId());
        EventBus.getDefault().post(programUpdateEvent);
    }

    /**
     * 获取当前用户query
     */
    private WhereCondition getUserWhereCondition() {
        // Built anew on each call so it uses the user id logged in at that moment.
        return AudioDataModelDao.Properties.UserId.eq(UserSession.getInstance().getUserId());
    }
}
