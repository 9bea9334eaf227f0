package com.solranex.tingshu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.ds1;
import unnamed.hr1;
import unnamed.nr1;
import unnamed.sr1;
import unnamed.ur1;

/**
 * DAO for table "AUDIO_LISTEN_MODEL".
 */
public class AudioListenModelDao extends hr1<AudioListenModel, Long> {

    public static final String TABLENAME = "AUDIO_LISTEN_MODEL";

    /**
     * Properties of entity AudioListenModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static nr1 PrimaryId = new nr1(0, Long.class, "primaryId", true, "_id");
        public final static nr1 Id = new nr1(1, int.class, "id", false, "ID");
        public final static nr1 UserId = new nr1(2, String.class, "userId", false, "USER_ID");
        public final static nr1 ProgramId = new nr1(3, int.class, "programId", false, "PROGRAM_ID");
        public final static nr1 ListenState = new nr1(4, int.class, "listenState", false, "LISTEN_STATE");
        public final static nr1 UpdateTime = new nr1(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static nr1 CreateTime = new nr1(6, long.class, "createTime", false, "CREATE_TIME");
    }


    public AudioListenModelDao(ds1 config) {
        super(config);
    }

    public AudioListenModelDao(ds1 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(sr1 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"AUDIO_LISTEN_MODEL\" (" + //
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
    public static void dropTable(sr1 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_LISTEN_MODEL\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, AudioListenModel entity) {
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
    public final void bindValues(ur1 stmt, AudioListenModel entity) {
        stmt.b();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.a(1, primaryId);
        }
        stmt.a(2, entity.getId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.a(3, userId);
        }
        stmt.a(4, entity.getProgramId());
        stmt.a(5, entity.getListenState());
        stmt.a(6, entity.getUpdateTime());
        stmt.a(7, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AudioListenModel readEntity(Cursor cursor, int offset) {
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
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AudioListenModel entity) {
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AudioListenModel entity) {
        return entity.getPrimaryId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
