/*
 * Sets up the database schema for four entity DAOs and hands out sessions that use them.
 * createAllTables and dropAllTables call each DAO's static createTable or dropTable. OpenHelper
 * runs createAllTables when a new database is created at SCHEMA_VERSION, and DevOpenHelper handles
 * an upgrade by dropping and recreating every table. The constructor registers the four DAO
 * classes so that daoConfigMap holds a config for each, and newSession passes that map to
 * DaoSession.
 */
package com.solranex.tingshu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, where a database stored at a lower version triggers onUpgrade; a
     * change to any table layout only reaches existing databases once this value is raised.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AudioDataModelDao.createTable(db, ifNotExists);
        AudioListenModelDao.createTable(db, ifNotExists);
        ProgramDataModelDao.createTable(db, ifNotExists);
        UserTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AudioDataModelDao.dropTable(db, ifExists);
        AudioListenModelDao.dropTable(db, ifExists);
        ProgramDataModelDao.dropTable(db, ifExists);
        UserTableDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Uses false because onCreate runs only for a new, empty database, so plain CREATE
            // TABLE is enough.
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Drops with IF EXISTS so that a table missing from the old schema does not stop the
            // upgrade, then recreates every table at the new layout.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in StandardDatabase so the rest of the code works against the
        // library's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here gets an entry in daoConfigMap. DaoSession looks up and clones
        // these entries, so a DAO left out here has no config there.
        registerDaoClass(AudioDataModelDao.class);
        registerDaoClass(AudioListenModelDao.class);
        registerDaoClass(ProgramDataModelDao.class);
        registerDaoClass(UserTableDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Sessions made this way use session-scoped identity caching.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)};
     * Use {@link DaoMaster.DevOpenHelper} for a convenience option dropping all tables on schema upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file, running onCreate or onUpgrade as
        // needed before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
