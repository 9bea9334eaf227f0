/*
 * Opens the app database at DaoMaster's schema version and, on upgrade, hands the work to
 * MigrationHelper instead of simply dropping tables. It passes callbacks that create and drop all
 * tables through DaoMaster, together with the four DAO classes whose tables take part in the
 * migration.
 */
package com.solranex.tingshu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper
{

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion)
    {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener()
        {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists)
            {
                // Passes ifNotExists through unchanged, so MigrationHelper decides whether an
                // existing table is tolerated.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists)
            {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, new Class[]{AudioDataModelDao.class, AudioListenModelDao.class, ProgramDataModelDao.class,
                UserTableDao.class});
    }
}
