/*
 * Maps AudioListenModel objects to rows of the AUDIO_LISTEN_MODEL table for the greenDAO base
 * class AbstractDao, which calls these overrides when it inserts, updates and loads. Writes go
 * through bindValues, which copies entity getters into 1-based statement slots. Reads go through
 * readKey and the two readEntity methods, which take columns from a cursor at 0-based positions
 * starting at a caller-supplied offset. After an insert, updateKeyAfterInsert stores the new row
 * id in the entity, where getKey and hasKey read it back; Properties, createTable, bindValues and
 * readEntity all rely on one shared column order.
 */
package com.solranex.tingshu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "AUDIO_LISTEN_MODEL".
 */
public class AudioListenModelDao extends AbstractDao<AudioListenModel, Long> {

    /**
     * Same name as the quoted table name in createTable and dropTable, so a rename has to change
     * all three.
     */
    public static final String TABLENAME = "AUDIO_LISTEN_MODEL";

    /**
     * Properties of entity AudioListenModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the column's position in the table and the cursor offset used by
         * readEntity, and the flag true marks primaryId as the key in the _id column. Statements
         * bind at ordinal plus one, so UserId (ordinal 2) binds at slot 3.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property ProgramId = new Property(3, int.class, "programId", false, "PROGRAM_ID");
        public final static Property ListenState = new Property(4, int.class, "listenState", false, "LISTEN_STATE");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
    }


    public AudioListenModelDao(DaoConfig config) {
        super(config);
    }

    public AudioListenModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id and USER_ID is NOT NULL and backs a primitive field, so
        // bindValues always binds it. USER_ID is the only nullable data column and maps to a
        // String that may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_LISTEN_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"PROGRAM_ID\" INTEGER NOT NULL ," + // 3: programId
                "\"LISTEN_STATE\" INTEGER NOT NULL ," + // 4: listenState
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 5: updateTime
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 6: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_LISTEN_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, AudioListenModel entity) {
        // Clears all slots first, because a reused statement would otherwise keep the previous
        // entity's primaryId or userId in a slot this call skips instead of NULL.
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        // A null primaryId leaves slot 1 NULL, so SQLite assigns the next row id on insert, which
        // updateKeyAfterInsert then copies into the entity.
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        stmt.bindLong(2, entity.getId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getProgramId());
        stmt.bindLong(5, entity.getListenState());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, AudioListenModel entity) {
        // Binds exactly as the SQLiteStatement overload does, but against the library's statement
        // wrapper; a column change has to be made in both.
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        stmt.bindLong(2, entity.getId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getProgramId());
        stmt.bindLong(5, entity.getListenState());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, and a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AudioListenModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, with arguments in column order and isNull checks only
        // on the two nullable columns. With offset 3, for example, USER_ID is read from cursor
        // column 5.
        AudioListenModel entity = new AudioListenModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getInt(offset + 3), // programId
            cursor.getInt(offset + 4), // listenState
            cursor.getLong(offset + 5), // updateTime
            cursor.getLong(offset + 6) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AudioListenModel entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgramId(cursor.getInt(offset + 3));
        entity.setListenState(cursor.getInt(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AudioListenModel entity, long rowId) {
        // rowId is the value SQLite gave the inserted row; storing it makes hasKey true and lets
        // later updates and deletes find the row.
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AudioListenModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AudioListenModel entity) {
        // True once the entity has been inserted or loaded with a row id.
        return entity.getPrimaryId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Lets the base class run update statements for this entity type.
        return true;
    }
    
}
