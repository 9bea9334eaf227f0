package com.solranex.tingshu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import unnamed.ba0;
import unnamed.sr1;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper
{

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(sr1 db, int oldVersion, int newVersion)
    {
        ba0.a(db, new ba0.a()
        {
            @Override
            public void onCreateAllTables(sr1 db, boolean ifNotExists)
            {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(sr1 db, boolean ifExists)
            {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, new Class[]{AudioDataModelDao.class, AudioListenModelDao.class, ProgramDataModelDao.class,
                UserTableDao.class});
    }
}
