/*
 * Builds one DAO for each of the four entity types for a single session, each on its own copy of
 * the config that DaoMaster registered. For each type, the constructor clones the config and sets
 * up an identity scope of the requested type. It then creates the DAO with that config and this
 * session and registers it under its entity class. clear empties all four identity scopes, and the
 * getters return the DAO instances held in the public fields.
 */
package com.solranex.tingshu.db;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * Holds the DAO instances of one session, each with its own cloned config.
 */

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig audioDataModelDaoConfig;
    public final DaoConfig audioListenModelDaoConfig;
    public final DaoConfig programDataModelDaoConfig;
    public final DaoConfig userTableDaoConfig;

    public final AudioDataModelDao audioDataModelDao;
    public final AudioListenModelDao audioListenModelDao;
    public final ProgramDataModelDao programDataModelDao;
    public final UserTableDao userTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same daoConfigMap; a missing map entry would make this line throw.
        audioDataModelDaoConfig = daoConfigMap.get(AudioDataModelDao.class).clone();
        // type decides how entities loaded through this DAO are cached by key within this session.
        audioDataModelDaoConfig.initIdentityScope(type);

        audioListenModelDaoConfig = daoConfigMap.get(AudioListenModelDao.class).clone();
        audioListenModelDaoConfig.initIdentityScope(type);

        programDataModelDaoConfig = daoConfigMap.get(ProgramDataModelDao.class).clone();
        programDataModelDaoConfig.initIdentityScope(type);

        userTableDaoConfig = daoConfigMap.get(UserTableDao.class).clone();
        userTableDaoConfig.initIdentityScope(type);

        audioDataModelDao = new AudioDataModelDao(audioDataModelDaoConfig, this);
        audioListenModelDao = new AudioListenModelDao(audioListenModelDaoConfig, this);
        programDataModelDao = new ProgramDataModelDao(programDataModelDaoConfig, this);
        userTableDao = new UserTableDao(userTableDaoConfig, this);

        // Maps the entity class to its DAO, so the session's entity-level methods can find the
        // right DAO from an object's class.
        registerDao(AudioDataModel.class, audioDataModelDao);
        registerDao(AudioListenModel.class, audioListenModelDao);
        registerDao(ProgramDataModel.class, programDataModelDao);
        registerDao(UserTable.class, userTableDao);
    }
    
    public void clear() {
        // Drops the cached entities of all four types; the database rows themselves are not
        // changed.
        audioDataModelDaoConfig.clearIdentityScope();
        audioListenModelDaoConfig.clearIdentityScope();
        programDataModelDaoConfig.clearIdentityScope();
        userTableDaoConfig.clearIdentityScope();
    }

    public AudioDataModelDao getAudioDataModelDao() {
        return audioDataModelDao;
    }

    public AudioListenModelDao getAudioListenModelDao() {
        return audioListenModelDao;
    }

    public ProgramDataModelDao getProgramDataModelDao() {
        return programDataModelDao;
    }

    public UserTableDao getUserTableDao() {
        return userTableDao;
    }

}
