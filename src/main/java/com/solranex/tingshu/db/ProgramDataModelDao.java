package com.solranex.tingshu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.ds1;
import unnamed.hr1;
import unnamed.nr1;
import unnamed.sr1;
import unnamed.ur1;

/**
 * DAO for table "PROGRAM_DATA_MODEL".
*/
public class ProgramDataModelDao extends hr1<ProgramDataModel, Long> {

    public static final String TABLENAME = "PROGRAM_DATA_MODEL";

    /**
     * Properties of entity ProgramDataModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static nr1 PrimaryId = new nr1(0, Long.class, "primaryId", true, "_id");
        public final static nr1 Id = new nr1(1, int.class, "id", false, "ID");
        public final static nr1 Author = new nr1(2, String.class, "author", false, "AUTHOR");
        public final static nr1 AuthorDes = new nr1(3, String.class, "authorDes", false, "AUTHOR_DES");
        public final static nr1 CoverUrl = new nr1(4, String.class, "coverUrl", false, "COVER_URL");
        public final static nr1 PlayAuth = new nr1(5, int.class, "playAuth", false, "PLAY_AUTH");
        public final static nr1 OrderIndex = new nr1(6, int.class, "orderIndex", false, "ORDER_INDEX");
        public final static nr1 ProgramDes = new nr1(7, String.class, "programDes", false, "PROGRAM_DES");
        public final static nr1 SpreadTitle = new nr1(8, String.class, "spreadTitle", false, "SPREAD_TITLE");
        public final static nr1 ProgramName = new nr1(9, String.class, "programName", false, "PROGRAM_NAME");
        public final static nr1 UserId = new nr1(10, String.class, "userId", false, "USER_ID");
        public final static nr1 Count = new nr1(11, int.class, "count", false, "COUNT");
        public final static nr1 AudioAllSize = new nr1(12, double.class, "audioAllSize", false, "AUDIO_ALL_SIZE");
    }


    public ProgramDataModelDao(ds1 config) {
        super(config);
    }
    
    public ProgramDataModelDao(ds1 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(sr1 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"PROGRAM_DATA_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"AUTHOR\" TEXT," + // 2: author
                "\"AUTHOR_DES\" TEXT," + // 3: authorDes
                "\"COVER_URL\" TEXT," + // 4: coverUrl
                "\"PLAY_AUTH\" INTEGER NOT NULL ," + // 5: playAuth
                "\"ORDER_INDEX\" INTEGER NOT NULL ," + // 6: orderIndex
                "\"PROGRAM_DES\" TEXT," + // 7: programDes
                "\"SPREAD_TITLE\" TEXT," + // 8: spreadTitle
                "\"PROGRAM_NAME\" TEXT," + // 9: programName
                "\"USER_ID\" TEXT," + // 10: userId
                "\"COUNT\" INTEGER NOT NULL ," + // 11: count
                "\"AUDIO_ALL_SIZE\" REAL NOT NULL );"); // 12: audioAllSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(sr1 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM_DATA_MODEL\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, ProgramDataModel entity) {
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        stmt.bindLong(2, entity.getId());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String authorDes = entity.getAuthorDes();
        if (authorDes != null) {
            stmt.bindString(4, authorDes);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }
        stmt.bindLong(6, entity.getPlayAuth());
        stmt.bindLong(7, entity.getOrderIndex());
 
        String programDes = entity.getProgramDes();
        if (programDes != null) {
            stmt.bindString(8, programDes);
        }
 
        String spreadTitle = entity.getSpreadTitle();
        if (spreadTitle != null) {
            stmt.bindString(9, spreadTitle);
        }
 
        String programName = entity.getProgramName();
        if (programName != null) {
            stmt.bindString(10, programName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
        stmt.bindLong(12, entity.getCount());
        stmt.bindDouble(13, entity.getAudioAllSize());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(ur1 stmt, ProgramDataModel entity) {
        stmt.b();
 
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.a(1, primaryId);
        }
        stmt.a(2, entity.getId());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.a(3, author);
        }
 
        String authorDes = entity.getAuthorDes();
        if (authorDes != null) {
            stmt.a(4, authorDes);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.a(5, coverUrl);
        }
        stmt.a(6, entity.getPlayAuth());
        stmt.a(7, entity.getOrderIndex());
 
        String programDes = entity.getProgramDes();
        if (programDes != null) {
            stmt.a(8, programDes);
        }
 
        String spreadTitle = entity.getSpreadTitle();
        if (spreadTitle != null) {
            stmt.a(9, spreadTitle);
        }
 
        String programName = entity.getProgramName();
        if (programName != null) {
            stmt.a(10, programName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.a(11, userId);
        }
        stmt.a(12, entity.getCount());
        stmt.a(13, entity.getAudioAllSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProgramDataModel readEntity(Cursor cursor, int offset) {
        ProgramDataModel entity = new ProgramDataModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authorDes
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverUrl
            cursor.getInt(offset + 5), // playAuth
            cursor.getInt(offset + 6), // orderIndex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // programDes
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spreadTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // programName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userId
            cursor.getInt(offset + 11), // count
            cursor.getDouble(offset + 12) // audioAllSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProgramDataModel entity, int offset) {
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthorDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayAuth(cursor.getInt(offset + 5));
        entity.setOrderIndex(cursor.getInt(offset + 6));
        entity.setProgramDes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpreadTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProgramName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCount(cursor.getInt(offset + 11));
        entity.setAudioAllSize(cursor.getDouble(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ProgramDataModel entity, long rowId) {
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProgramDataModel entity) {
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProgramDataModel entity) {
        return entity.getPrimaryId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
