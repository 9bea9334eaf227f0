/*
 * Exercises the greenDAO schema under Robolectric. One test inserts a program and a user through a
 * fresh session and reads them back from the database rather than from the session cache. The
 * other builds a database with the current tables, marks it one schema version older, and lets
 * MySQLiteOpenHelper open it; it then checks that the row survived and that the stored version
 * equals SCHEMA_VERSION.
 */
package com.solranex.tingshu.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rows written through the generated DAOs read back, and an upgrade of the schema keeps them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Builds a program row with only the id, the name and a fixed user id set.
     */
    private static ProgramDataModel program(int id, String name) {
        ProgramDataModel p = new ProgramDataModel();
        p.id = id;
        p.programName = name;
        p.userId = "u1";
        return p;
    }

    @Test
    public void rowsWrittenThroughTheDaosReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        DaoSession session = new DaoMaster(new MySQLiteOpenHelper(context, "rw.db", null).getWritableDb()).newSession();
        session.getProgramDataModelDao().insert(program(7, "养生讲座"));
        UserTable user = new UserTable();
        user.setUserId("u1");
        user.setToken("t-1");
        session.getUserTableDao().insert(user);

        // Clearing the session's identity scope forces the query below to read the row from SQLite
        // instead of returning the cached inserted object.
        session.clear();
        ProgramDataModel back = session.getProgramDataModelDao().queryBuilder()
                .where(ProgramDataModelDao.Properties.Id.eq(7)).unique();
        assertEquals("养生讲座", back.programName);
        assertEquals("t-1", session.getUserTableDao().loadAll().get(0).getToken());
    }

    @Test
    public void upgradeKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("up.db", Context.MODE_PRIVATE, null);
        StandardDatabase db = new StandardDatabase(old);
        // Creates the tables directly, with no open helper, so that lowering the file's version
        // below leaves a database the helper must bring forward when it next opens it.
        DaoMaster.createAllTables(db, false);
        new DaoMaster(db).newSession().getProgramDataModelDao().insert(program(3, "旧节目"));
        // One below SCHEMA_VERSION, so the next open through MySQLiteOpenHelper sees a file one
        // version behind.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        DaoSession session = new DaoMaster(new MySQLiteOpenHelper(context, "up.db", null).getWritableDb()).newSession();
        assertEquals("旧节目", session.getProgramDataModelDao().loadAll().get(0).programName);
        // Reads the stored version from the raw SQLiteDatabase; if the session wraps another
        // database type the value is -1, which fails the check.
        assertEquals(DaoMaster.SCHEMA_VERSION, session.getDatabase().getRawDatabase() instanceof SQLiteDatabase
                ? ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion() : -1);
    }
}
