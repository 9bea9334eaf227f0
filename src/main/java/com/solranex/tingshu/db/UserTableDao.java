/*
 * greenDAO data-access class that maps UserTable objects to the USER_TABLE SQLite table and back.
 * Properties fixes each field's ordinal and column name. That ordinal is also the zero-based
 * cursor column read by readEntity and, plus one, the parameter index written by bindValues, so
 * all three must stay in step with createTable's column order. AbstractDao drives these hooks:
 * bindValues fills insert and update statements, updateKeyAfterInsert copies the generated row id
 * back, and readKey and readEntity turn query rows into entities.
 */
package com.solranex.tingshu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_TABLE".
 */
public class UserTableDao extends AbstractDao<UserTable, Long> {

    /**
     * createTable and dropTable spell the same table name as literals in their SQL, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "USER_TABLE";

    /**
     * Properties of entity UserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only PrimaryId is flagged as the key (fourth argument true) and maps to _id; a property
         * with ordinal N is read at cursor offset+N and bound at parameter N+1, so Token, ordinal
         * 2, is column offset+2 and bind index 3.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UserPassword = new Property(4, String.class, "userPassword", false, "USER_PASSWORD");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property PersonalTel = new Property(6, String.class, "personalTel", false, "PERSONAL_TEL");
        public final static Property BindMobile = new Property(7, String.class, "bindMobile", false, "BIND_MOBILE");
        public final static Property BindWechat = new Property(8, String.class, "bindWechat", false, "BIND_WECHAT");
        /**
         * These six int properties map to NOT NULL columns, so bindValues binds them without a
         * null check and readEntity reads them with getInt and no isNull test.
         */
        public final static Property IsCreator = new Property(9, int.class, "isCreator", false, "IS_CREATOR");
        public final static Property TotalBalance = new Property(10, int.class, "totalBalance", false, "TOTAL_BALANCE");
        public final static Property IsBalance = new Property(11, int.class, "isBalance", false, "IS_BALANCE");
        public final static Property DayNum = new Property(12, int.class, "dayNum", false, "DAY_NUM");
        public final static Property Duration = new Property(13, int.class, "duration", false, "DURATION");
        public final static Property FirstDuration = new Property(14, int.class, "firstDuration", false, "FIRST_DURATION");
        public final static Property FirstTime = new Property(15, String.class, "firstTime", false, "FIRST_TIME");
    }


    public UserTableDao(DaoConfig config) {
        super(config);
    }

    public UserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false a second call fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The readers and binders assume this column order; _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns it when no value is bound, and the string columns allow
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TOKEN\" TEXT," + // 2: token
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"USER_PASSWORD\" TEXT," + // 4: userPassword
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"PERSONAL_TEL\" TEXT," + // 6: personalTel
                "\"BIND_MOBILE\" TEXT," + // 7: bindMobile
                "\"BIND_WECHAT\" TEXT," + // 8: bindWechat
                "\"IS_CREATOR\" INTEGER NOT NULL ," + // 9: isCreator
                "\"TOTAL_BALANCE\" INTEGER NOT NULL ," + // 10: totalBalance
                "\"IS_BALANCE\" INTEGER NOT NULL ," + // 11: isBalance
                "\"DAY_NUM\" INTEGER NOT NULL ," + // 12: dayNum
                "\"DURATION\" INTEGER NOT NULL ," + // 13: duration
                "\"FIRST_DURATION\" INTEGER NOT NULL ," + // 14: firstDuration
                "\"FIRST_TIME\" TEXT);"); // 15: firstTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; with true the
        // statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserTable entity) {
        // Statements are compiled once and reused, so the old bindings are cleared first. A null
        // field then leaves its parameter unbound, which SQLite treats as NULL, instead of
        // carrying over the previous entity's value.
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        // A null primaryId stays unbound, so the autoincrement column gets a new id on insert; a
        // non-null one writes that exact key.
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(5, userPassword);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String personalTel = entity.getPersonalTel();
        if (personalTel != null) {
            stmt.bindString(7, personalTel);
        }
        String bindMobile = entity.getBindMobile();
        if (bindMobile != null) {
            stmt.bindString(8, bindMobile);
        }
        String bindWechat = entity.getBindWechat();
        if (bindWechat != null) {
            stmt.bindString(9, bindWechat);
        }
        // Bind indexes 10 to 15 hold the int properties with ordinals 9 to 14; they are always
        // bound, so a fresh entity writes 0 rather than NULL.
        stmt.bindLong(10, entity.getIsCreator());
        stmt.bindLong(11, entity.getTotalBalance());
        stmt.bindLong(12, entity.getIsBalance());
        stmt.bindLong(13, entity.getDayNum());
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getFirstDuration());
        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(16, firstTime);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserTable entity) {
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(5, userPassword);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String personalTel = entity.getPersonalTel();
        if (personalTel != null) {
            stmt.bindString(7, personalTel);
        }
        String bindMobile = entity.getBindMobile();
        if (bindMobile != null) {
            stmt.bindString(8, bindMobile);
        }
        String bindWechat = entity.getBindWechat();
        if (bindWechat != null) {
            stmt.bindString(9, bindWechat);
        }
        stmt.bindLong(10, entity.getIsCreator());
        stmt.bindLong(11, entity.getTotalBalance());
        stmt.bindLong(12, entity.getIsBalance());
        stmt.bindLong(13, entity.getDayNum());
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getFirstDuration());
        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(16, firstTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // itself; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserTable readEntity(Cursor cursor, int offset) {
        // Passes columns offset+0 to offset+15 positionally into the sixteen-argument constructor;
        // with offset 3, for example, userId is read from column 4 and firstTime from column 18.
        // Nullable columns go through isNull so they come back as null, while the NOT NULL int
        // columns use getInt directly. isNew and the two lists keep their constructor defaults.
        UserTable entity = new UserTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userPassword
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // personalTel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bindMobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bindWechat
            cursor.getInt(offset + 9), // isCreator
            cursor.getInt(offset + 10), // totalBalance
            cursor.getInt(offset + 11), // isBalance
            cursor.getInt(offset + 12), // dayNum
            cursor.getInt(offset + 13), // duration
            cursor.getInt(offset + 14), // firstDuration
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // firstTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserTable entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping; unlike the
        // constructing overload, it leaves isNew and the two lists holding whatever the instance
        // already had.
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPersonalTel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBindMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBindWechat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCreator(cursor.getInt(offset + 9));
        entity.setTotalBalance(cursor.getInt(offset + 10));
        entity.setIsBalance(cursor.getInt(offset + 11));
        entity.setDayNum(cursor.getInt(offset + 12));
        entity.setDuration(cursor.getInt(offset + 13));
        entity.setFirstDuration(cursor.getInt(offset + 14));
        entity.setFirstTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    public final Long updateKeyAfterInsert(UserTable entity, long rowId) {
        // Stores the SQLite row id as the entity's key, so later updates and deletes address the
        // same row; the long is boxed to Long for both the field and the return value.
        entity.setPrimaryId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserTable entity) {
        // A null entity yields a null key, as does an entity that was never inserted.
        if (entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserTable entity) {
        // Reads from entity without a null check, so it needs a non-null argument; it reports
        // false while primaryId has not been set or written back.
        return entity.getPrimaryId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type.
        return true;
    }

}
