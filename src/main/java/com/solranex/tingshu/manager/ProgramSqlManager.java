/*
 * Keeps a local greenDAO table of programs for each signed-in user, and every query here filters
 * on the current UserSession user id. Server program details are mapped to rows by getSqlmodel and
 * saved by setUserProgram, which keeps an existing row's primary key and download totals. The two
 * updateProgramAudio methods then change the count and size as audios are downloaded or removed. A
 * removal that takes away at least the stored count deletes the row.
 */
package com.solranex.tingshu.manager;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.ProgramDataModel;
import com.solranex.tingshu.db.ProgramDataModelDao;
import com.solranex.tingshu.entity.ProgramDetailsEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import unnamed.Logger;
import unnamed.SizeUtils;
import unnamed.UserSession;

public class ProgramSqlManager {

    /**
     * Single shared instance, created lazily by getInstance. It is volatile so the double-checked
     * lock below publishes a fully built object.
     */
    public static volatile ProgramSqlManager programSqlManager;

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static ProgramSqlManager getInstance() {
        if (null == programSqlManager) {
            synchronized (ProgramSqlManager.class) {
                if (null == programSqlManager) {
                    programSqlManager = new ProgramSqlManager();
                }
            }
        }
        return programSqlManager;

    }


    //当前用户的条件
    private WhereCondition getUserWhereCondition() {
        // The user id is read on every call, so queries follow whoever is signed in at that moment
        // rather than the user at creation time.
        return ProgramDataModelDao.Properties.UserId.eq(UserSession.getInstance().getUserId());
    }

    private WhereCondition getUserWhereCountCondition() {
        // Rows with Count 0 are left out, which is how the download list and total below skip
        // programs with nothing downloaded.
        return ProgramDataModelDao.Properties.Count.notEq(0);
    }


    private WhereCondition getUserWhereProgramCondition(int id) {
        return ProgramDataModelDao.Properties.Id.eq(id);
    }


    //删除当前节目
    public void deleteProgram(ProgramDataModel models) {
        // greenDAO deletes by the row's key, so the model should come from a query, as in
        // updateProgramAudioDelete. No user filter is applied here.
        TSApplication.getDaoSession().getProgramDataModelDao().delete(models);
    }


    //节目和数据库model的转换
    public ProgramDataModel getSqlmodel(ProgramDetailsEntity it) {
        // Only descriptive fields are copied. User id, primary key, count and size stay unset here
        // and are filled in by setUserProgram.
        ProgramDataModel model = new ProgramDataModel();
        model.setAuthor(it.getAuthor());
        model.setAuthorDes(it.getAuthorDes());
        model.setCoverUrl(it.getCoverUrl());
        model.setId(it.getId());
        model.setOrderIndex(it.getOrderIndex());
        model.setPlayAuth(it.getPlayAuth());
        model.setProgramDes(it.getProgramDes());
        model.setProgramName(it.getProgramName());
        model.setSpreadTitle(it.getSpreadTitle());
        return model;
    }


    //当前用户的所有节目
    public List<ProgramDataModel> getUserProgramAll() {
        QueryBuilder<ProgramDataModel> ps = TSApplication.getDaoSession().getProgramDataModelDao().queryBuilder();
        ps.where(getUserWhereCondition());
        return ps.list();
    }

    //获取当前用户的总记录
    public int getUserProgramAllCount() {
        try {
            QueryBuilder<ProgramDataModel> ps = TSApplication.getDaoSession().getProgramDataModelDao().queryBuilder();
            ps.where(getUserWhereCondition(), getUserWhereCountCondition());
            // count() returns a long, and the cast assumes the per-user total fits in an int. Any
            // query failure is reported as 0 rather than thrown.
            return (int) ps.count();
        } catch (Exception e) {
            return 0;
        }
    }

    //已下载记录
    public List<ProgramDataModel> getUserProgramCountAll() {
        try {
            QueryBuilder<ProgramDataModel> ps = TSApplication.getDaoSession().getProgramDataModelDao().queryBuilder();
            ps.where(getUserWhereCondition(), getUserWhereCountCondition());
            return ps.list();
        } catch (Exception e) {
            // On failure an empty list is returned, so callers can iterate without a null check.
            return new ArrayList<>();
        }
    }


    //添加或者修改 当前用户的一个节目
    public void setUserProgram(ProgramDetailsEntity it) {
        ProgramDataModel userProgramModel = getSqlmodel(it);
        userProgramModel.setUserId(UserSession.getInstance().getUserId());
        QueryBuilder<ProgramDataModel> ps = TSApplication.getDaoSession().getProgramDataModelDao().queryBuilder();
        ps.where(getUserWhereCondition(), getUserWhereProgramCondition(it.getId()));
        List<ProgramDataModel> models = ps.list();
        // Copying the stored primary key makes update() overwrite that same row. Copying count and
        // size keeps the download progress, which the entity does not carry. Example: a row with
        // count 3 keeps count 3 after its details are refreshed.
        if (models != null && models.size() > 0) {
            userProgramModel.setPrimaryId(models.get(0).getPrimaryId());
            userProgramModel.setCount(models.get(0).getCount());
            userProgramModel.setAudioAllSize(models.get(0).getAudioAllSize());
            TSApplication.getDaoSession().getProgramDataModelDao().update(userProgramModel);
            Logger.log("节目更新");
        } else {
            // No row exists yet for this user and program, so a new one is written inside a
            // transaction.
            TSApplication.getDaoSession().getProgramDataModelDao().insertOrReplaceInTx(userProgramModel);
            Logger.log("节目添加");
        }

    }


    //更新节目的下载的章节
    public void updateProgramAudioCount(int programId, int count, double audioSize) {
        QueryBuilder<ProgramDataModel> ps = TSApplication.getDaoSession().getProgramDataModelDao().queryBuilder();
        ps.where(getUserWhereCondition(), getUserWhereProgramCondition(programId));
        List<ProgramDataModel> models = ps.list();

        Logger.log("节目更新数目" + count);
        // Sets absolute values, not increments: count 4 stores 4 whatever was there before. Only
        // the first matching row changes, and nothing happens when the program has no row.
        if (models != null && models.size() > 0) {
            models.get(0).setCount(count);
            models.get(0).setAudioAllSize(audioSize);
            TSApplication.getDaoSession().getProgramDataModelDao().update(models.get(0));
        }
    }


    //节目中的一个音频的删除
    public void updateProgramAudioDelete(int programId, int count, double audioSize) {
        QueryBuilder<ProgramDataModel> ps = TSApplication.getDaoSession().getProgramDataModelDao().queryBuilder();
        ps.where(getUserWhereCondition(), getUserWhereProgramCondition(programId));
        // unique() expects at most one row for this user and program. Null means there is no row,
        // and the call does nothing.
        ProgramDataModel model = ps.unique();

        if (model != null) {
            // count is the number of audios removed. Example: with stored count 5, removing 2
            // leaves 3 and reduces the size by audioSize through SizeUtils.subtract. Removing 5 or
            // more deletes the whole row instead.
            if (count >= model.getCount()) {//直接会删除这个节目
                deleteProgram(model);
            } else {
                model.setCount(model.getCount() - count);
                model.setAudioAllSize(SizeUtils.subtract(model.getAudioAllSize(), audioSize));
                TSApplication.getDaoSession().getProgramDataModelDao().update(model);
            }
        }
    }


}
