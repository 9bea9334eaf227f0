package com.solranex.tingshu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import unnamed.cs1;
import unnamed.ir1;
import unnamed.sr1;
import unnamed.tr1;
import unnamed.xr1;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends ir1 {
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(sr1 db, boolean ifNotExists) {
        AudioDataModelDao.createTable(db, ifNotExists);
        AudioListenModelDao.createTable(db, ifNotExists);
        ProgramDataModelDao.createTable(db, ifNotExists);
        UserTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(sr1 db, boolean ifExists) {
        AudioDataModelDao.dropTable(db, ifExists);
        AudioListenModelDao.dropTable(db, ifExists);
        ProgramDataModelDao.dropTable(db, ifExists);
        UserTableDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends tr1 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(sr1 db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(sr1 db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new xr1(db));
    }

    public DaoMaster(sr1 db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AudioDataModelDao.class);
        registerDaoClass(AudioListenModelDao.class);
        registerDaoClass(ProgramDataModelDao.class);
        registerDaoClass(UserTableDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, cs1.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(cs1 type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(sr1, boolean)} in {@link OpenHelper#onCreate(sr1)};
     * Use {@link DaoMaster.DevOpenHelper} for a convenience option dropping all tables on schema upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        sr1 db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
