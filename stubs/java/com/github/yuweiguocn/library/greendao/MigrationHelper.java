/*
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper),
 * which is not served. Same API as the library: copies every table into a temp table, lets the
 * listener drop and recreate all tables, then copies the columns both versions share back.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public static boolean DEBUG = false;
    private static final String SQLITE_MASTER = "sqlite_master";
    private static final String SQLITE_TEMP_MASTER = "sqlite_temp_master";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(new StandardDatabase(db), listener, daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(database, daoClass));
        }
        for (DaoConfig config : configs) {
            generateTempTable(database, config.tablename);
        }
        if (listener != null) {
            listener.onDropAllTables(database, true);
            listener.onCreateAllTables(database, false);
        }
        for (DaoConfig config : configs) {
            restoreData(database, config.tablename);
        }
    }

    private static String tempName(String tableName) {
        return tableName + "_TEMP";
    }

    private static boolean tableExists(Database db, boolean temp, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + (temp ? SQLITE_TEMP_MASTER : SQLITE_MASTER)
                    + " WHERE type = ? AND name = ?", new String[]{"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void generateTempTable(Database db, String tableName) {
        if (!tableExists(db, false, tableName)) {
            return;
        }
        String temp = tempName(tableName);
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + tableName + "\"");
    }

    /** One row of PRAGMA table_info: name, whether NOT NULL, and whether a default exists. */
    private static class Column {
        String name;
        boolean notNull;
        boolean hasDefault;
        String type;
    }

    private static List<Column> getColumns(Database db, String tableName) {
        List<Column> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            while (cursor.moveToNext()) {
                Column c = new Column();
                c.name = cursor.getString(cursor.getColumnIndex("name"));
                c.type = cursor.getString(cursor.getColumnIndex("type"));
                c.notNull = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                c.hasDefault = !cursor.isNull(cursor.getColumnIndex("dflt_value"));
                columns.add(c);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    private static void restoreData(Database db, String tableName) {
        String temp = tempName(tableName);
        if (!tableExists(db, true, temp)) {
            return;
        }
        List<String> oldNames = new ArrayList<>();
        for (Column c : getColumns(db, temp)) {
            oldNames.add(c.name);
        }
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Column c : getColumns(db, tableName)) {
            String value;
            if (oldNames.contains(c.name)) {
                value = "\"" + c.name + "\"";
            } else if (c.notNull && !c.hasDefault) {
                // a new NOT NULL column gets an empty value of its type
                value = c.type != null && c.type.toUpperCase().contains("TEXT") ? "''" : "0";
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append('"').append(c.name).append('"');
            select.append(value);
        }
        if (into.length() > 0) {
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
    }
}
