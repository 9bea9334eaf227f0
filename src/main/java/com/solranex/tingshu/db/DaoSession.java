package com.solranex.tingshu.db;

import java.util.Map;

import unnamed.cs1;
import unnamed.ds1;
import unnamed.hr1;
import unnamed.jr1;
import unnamed.sr1;

/**
 * Holds the DAO instances of one session, each with its own cloned config.
 */

public class DaoSession extends jr1 {

    public final ds1 audioDataModelDaoConfig;
    public final ds1 audioListenModelDaoConfig;
    public final ds1 programDataModelDaoConfig;
    public final ds1 userTableDaoConfig;

    public final AudioDataModelDao audioDataModelDao;
    public final AudioListenModelDao audioListenModelDao;
    public final ProgramDataModelDao programDataModelDao;
    public final UserTableDao userTableDao;

    public DaoSession(sr1 db, cs1 type, Map<Class<? extends hr1<?, ?>>,
            ds1> daoConfigMap) {
        super(db);

        audioDataModelDaoConfig = daoConfigMap.get(AudioDataModelDao.class).clone();
        audioDataModelDaoConfig.a(type);

        audioListenModelDaoConfig = daoConfigMap.get(AudioListenModelDao.class).clone();
        audioListenModelDaoConfig.a(type);

        programDataModelDaoConfig = daoConfigMap.get(ProgramDataModelDao.class).clone();
        programDataModelDaoConfig.a(type);

        userTableDaoConfig = daoConfigMap.get(UserTableDao.class).clone();
        userTableDaoConfig.a(type);

        audioDataModelDao = new AudioDataModelDao(audioDataModelDaoConfig, this);
        audioListenModelDao = new AudioListenModelDao(audioListenModelDaoConfig, this);
        programDataModelDao = new ProgramDataModelDao(programDataModelDaoConfig, this);
        userTableDao = new UserTableDao(userTableDaoConfig, this);

        registerDao(AudioDataModel.class, audioDataModelDao);
        registerDao(AudioListenModel.class, audioListenModelDao);
        registerDao(ProgramDataModel.class, programDataModelDao);
        registerDao(UserTable.class, userTableDao);
    }
    
    public void clear() {
        audioDataModelDaoConfig.a();
        audioListenModelDaoConfig.a();
        programDataModelDaoConfig.a();
        userTableDaoConfig.a();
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
