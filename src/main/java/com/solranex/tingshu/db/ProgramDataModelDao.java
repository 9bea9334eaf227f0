/*
 * Maps ProgramDataModel objects to rows of the PROGRAM_DATA_MODEL table for AbstractDao, which
 * calls these overrides when inserting, updating and loading. bindValues copies each getter into
 * statement slots 1 to 13 and leaves null strings unbound. readKey and the two readEntity methods
 * read the same thirteen columns back from a cursor at positions offset to offset+12.
 * updateKeyAfterInsert writes the new row id into primaryId, which getKey and hasKey then report;
 * Properties, createTable, bindValues and the readers all depend on one shared column order.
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
 * DAO for table "PROGRAM_DATA_MODEL".
*/
public class ProgramDataModelDao extends AbstractDao<ProgramDataModel, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PROGRAM_DATA_MODEL";

    /**
     * Properties of entity ProgramDataModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 12 give both the column position in CREATE TABLE and the cursor offset in
         * readEntity, and the statement slot is the ordinal plus one. ProgramName (ordinal 9), for
         * example, binds at slot 10 and reads from offset+9. Only PrimaryId is flagged as the key.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property AuthorDes = new Property(3, String.class, "authorDes", false, "AUTHOR_DES");
        public final static Property CoverUrl = new Property(4, String.class, "coverUrl", false, "COVER_URL");
        public final static Property PlayAuth = new Property(5, int.class, "playAuth", false, "PLAY_AUTH");
        public final static Property OrderIndex = new Property(6, int.class, "orderIndex", false, "ORDER_INDEX");
        public final static Property ProgramDes = new Property(7, String.class, "programDes", false, "PROGRAM_DES");
        public final static Property SpreadTitle = new Property(8, String.class, "spreadTitle", false, "SPREAD_TITLE");
        public final static Property ProgramName = new Property(9, String.class, "programName", false, "PROGRAM_NAME");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
        public final static Property Count = new Property(11, int.class, "count", false, "COUNT");
        /**
         * The only double property, stored in a REAL column.
         */
        public final static Property AudioAllSize = new Property(12, double.class, "audioAllSize", false, "AUDIO_ALL_SIZE");
    }


    public ProgramDataModelDao(DaoConfig config) {
        super(config);
    }
    
    public ProgramDataModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " keeps its trailing space so that it stays separate from the table name
        // that follows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backing primitive fields are NOT NULL and always bound, while the seven TEXT
        // columns are nullable so they can hold null Strings. A new column needs matching entries
        // in Properties, both bindValues methods and both readEntity methods. Existing databases
        // only get it through onUpgrade, which needs a higher DaoMaster.SCHEMA_VERSION.
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRAM_DATA_MODEL\" (" + //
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM_DATA_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, ProgramDataModel entity) {
        // Resets every slot to NULL first; otherwise a reused statement would carry a previous
        // entity's string into any slot this call skips.
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        // A null key leaves slot 1 NULL, so SQLite picks a new row id on insert.
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        stmt.bindLong(2, entity.getId());
 
        // Each String field is bound only when non-null, and a skipped slot stays NULL from
        // clearBindings. For an entity with author "A" and coverUrl null, slot 3 gets "A" and slot
        // 5 stays NULL.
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
        // Primitive fields need no null check, and an unset int binds 0.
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
        // audioAllSize needs bindDouble, because bindLong would drop the fraction.
        stmt.bindDouble(13, entity.getAudioAllSize());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, ProgramDataModel entity) {
        // Mirrors the SQLiteStatement overload slot for slot, but against the library's statement
        // wrapper; the two must change together.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, and a NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProgramDataModel readEntity(Cursor cursor, int offset) {
        // Creates a new entity with columns passed in constructor order. Only the nullable TEXT
        // columns get an isNull check, and NOT NULL columns are read directly. With offset 13, for
        // example, programName comes from cursor column 22.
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
        // Overwrites every field of an existing entity using the same column mapping, so no
        // earlier field value survives.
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
        // rowId is the id SQLite assigned; storing it makes hasKey true, so later updates and
        // deletes address this row.
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProgramDataModel entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProgramDataModel entity) {
        // False for an entity that has not been inserted yet, whose primaryId is still null.
        return entity.getPrimaryId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Lets the base class issue UPDATE statements for this entity.
        return true;
    }
    
}
