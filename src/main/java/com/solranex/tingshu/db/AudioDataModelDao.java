/*
 * Maps AudioDataModel objects to rows of table AUDIO_DATA_MODEL for greenDAO's AbstractDao, keyed
 * by the nullable Long primaryId in column _id. Properties, createTable, both bindValues overloads
 * and both readEntity methods share one fixed column order, ordinals 0 to 21. A property ordinal,
 * its cursor position minus offset, and its bind index minus one therefore all name the same
 * field. updateKeyAfterInsert stores the row id from an insert on the entity, and getKey and
 * hasKey read it back. Adding or moving a field means changing every one of these places together,
 * plus the model's long constructor.
 */
package com.solranex.tingshu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class AudioDataModelDao extends AbstractDao<AudioDataModel, Long> {

    /**
     * Unquoted name of the table; the SQL strings in createTable and dropTable repeat it quoted,
     * so a rename needs all three.
     */
    public static final String TABLENAME = "AUDIO_DATA_MODEL";

    /**
     * Properties of entity AudioDataModel.
     */
    public static class Properties {
        /**
         * Ordinal 0 with flag true marks the primary key; the last argument is the SQL column
         * name, _id here since ID already holds the audio id.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property AudioUrl = new Property(3, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property ProgramId = new Property(5, int.class, "programId", false, "PROGRAM_ID");
        public final static Property OrderIndex = new Property(6, int.class, "orderIndex", false, "ORDER_INDEX");
        public final static Property AudioName = new Property(7, String.class, "audioName", false, "AUDIO_NAME");
        public final static Property AudioSize = new Property(8, double.class, "audioSize", false, "AUDIO_SIZE");
        public final static Property ProgramName = new Property(9, String.class, "programName", false, "PROGRAM_NAME");
        public final static Property DownloadState = new Property(10, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property ListenState = new Property(11, int.class, "listenState", false, "LISTEN_STATE");
        public final static Property CollectionType = new Property(12, int.class, "collectionType", false, "COLLECTION_TYPE");
        public final static Property LastListenFlag = new Property(13, int.class, "lastListenFlag", false, "LAST_LISTEN_FLAG");
        public final static Property CoverUrl = new Property(14, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Author = new Property(15, String.class, "author", false, "AUTHOR");
        public final static Property DownloadPath = new Property(16, String.class, "downloadPath", false, "DOWNLOAD_PATH");
        public final static Property OrderType = new Property(17, int.class, "orderType", false, "ORDER_TYPE");
        public final static Property UpdateTime = new Property(18, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property AudioFormat = new Property(19, String.class, "audioFormat", false, "AUDIO_FORMAT");
        public final static Property ProgramDes = new Property(20, String.class, "programDes", false, "PROGRAM_DES");
        /**
         * Ordinal 21 is the last column, so readEntity reads up to offset + 21 and bindValues
         * binds up to index 22.
         */
        public final static Property SpreadTitle = new Property(21, String.class, "spreadTitle", false, "SPREAD_TITLE");
    }


    public AudioDataModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor but also hands daoSession to AbstractDao.
     */
    public AudioDataModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists. With false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the id of a deleted row. Primitive fields
        // get NOT NULL columns, while String fields and the key may be NULL, matching the null
        // checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_DATA_MODEL\" (" +//
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"AUDIO_URL\" TEXT," + // 3: audioUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"PROGRAM_ID\" INTEGER NOT NULL ," + // 5: programId
                "\"ORDER_INDEX\" INTEGER NOT NULL ," + // 6: orderIndex
                "\"AUDIO_NAME\" TEXT," + // 7: audioName
                "\"AUDIO_SIZE\" REAL NOT NULL ," + // 8: audioSize
                "\"PROGRAM_NAME\" TEXT," + // 9: programName
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," + // 10: downloadState
                "\"LISTEN_STATE\" INTEGER NOT NULL ," + // 11: listenState
                "\"COLLECTION_TYPE\" INTEGER NOT NULL ," + // 12: collectionType
                "\"LAST_LISTEN_FLAG\" INTEGER NOT NULL ," + // 13: lastListenFlag
                "\"COVER_URL\" TEXT," + // 14: coverUrl
                "\"AUTHOR\" TEXT," + // 15: author
                "\"DOWNLOAD_PATH\" TEXT," + // 16: downloadPath
                "\"ORDER_TYPE\" INTEGER NOT NULL ," + // 17: orderType
                "\"UPDATE_TIME\" TEXT," + // 18: updateTime
                "\"AUDIO_FORMAT\" TEXT," + // 19: audioFormat
                "\"PROGRAM_DES\" TEXT," + // 20: programDes
                "\"SPREAD_TITLE\" TEXT);"); // 21: spreadTitle
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op; false lets SQLite fail on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_DATA_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AudioDataModel entity) {
        // Clearing first matters because null Strings below are skipped instead of bound. On a
        // reused statement a skipped slot would otherwise keep the previous entity's value; after
        // clearing it is sent as SQL NULL.
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        // A null key leaves parameter 1 as NULL, so on insert SQLite picks the next _id itself.
        if (primaryId != null) {
            stmt.bindLong(1, primaryId.longValue());
        }
        // Bind indexes are 1-based, one more than the property ordinal: id has ordinal 1 and goes
        // to index 2, and spreadTitle, ordinal 21, goes to index 22.
        stmt.bindLong(2, entity.getId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getProgramId());
        stmt.bindLong(7, entity.getOrderIndex());

        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(8, audioName);
        }
        // audioSize is primitive, so it is always bound, as 0.0 when unset.
        stmt.bindDouble(9, entity.getAudioSize());

        String programName = entity.getProgramName();
        if (programName != null) {
            stmt.bindString(10, programName);
        }
        stmt.bindLong(11, entity.getDownloadState());
        stmt.bindLong(12, entity.getListenState());
        stmt.bindLong(13, entity.getCollectionType());
        stmt.bindLong(14, entity.getLastListenFlag());

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(15, coverUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(16, author);
        }

        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(17, downloadPath);
        }
        stmt.bindLong(18, entity.getOrderType());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(19, updateTime);
        }

        String audioFormat = entity.getAudioFormat();
        if (audioFormat != null) {
            stmt.bindString(20, audioFormat);
        }

        String programDes = entity.getProgramDes();
        if (programDes != null) {
            stmt.bindString(21, programDes);
        }

        String spreadTitle = entity.getSpreadTitle();
        if (spreadTitle != null) {
            stmt.bindString(22, spreadTitle);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AudioDataModel entity) {
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            // primaryId unboxes to a long here; the null check above keeps the unboxing from
            // throwing.
            stmt.bindLong(1, primaryId);
        }
        stmt.bindLong(2, entity.getId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getProgramId());
        stmt.bindLong(7, entity.getOrderIndex());

        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(8, audioName);
        }
        stmt.bindDouble(9, entity.getAudioSize());

        String programName = entity.getProgramName();
        if (programName != null) {
            stmt.bindString(10, programName);
        }
        stmt.bindLong(11, entity.getDownloadState());
        stmt.bindLong(12, entity.getListenState());
        stmt.bindLong(13, entity.getCollectionType());
        stmt.bindLong(14, entity.getLastListenFlag());

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(15, coverUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(16, author);
        }

        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(17, downloadPath);
        }
        stmt.bindLong(18, entity.getOrderType());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(19, updateTime);
        }

        String audioFormat = entity.getAudioFormat();
        if (audioFormat != null) {
            stmt.bindString(20, audioFormat);
        }

        String programDes = entity.getProgramDes();
        if (programDes != null) {
            stmt.bindString(21, programDes);
        }

        String spreadTitle = entity.getSpreadTitle();
        if (spreadTitle != null) {
            stmt.bindString(22, spreadTitle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. The isNull check turns a NULL into a null
        // key instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AudioDataModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, where offset is the cursor position of column _id. For
        // example, with offset 0 coverUrl is column 14, and with offset 3 it would be column 17.
        // int and double values are read without isNull checks because their columns are NOT NULL;
        // key and String columns map NULL to null.
        AudioDataModel entity = new AudioDataModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audioUrl
            cursor.getInt(offset + 4), // duration
            cursor.getInt(offset + 5), // programId
            cursor.getInt(offset + 6), // orderIndex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audioName
            cursor.getDouble(offset + 8), // audioSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // programName
            cursor.getInt(offset + 10), // downloadState
            cursor.getInt(offset + 11), // listenState
            cursor.getInt(offset + 12), // collectionType
            cursor.getInt(offset + 13), // lastListenFlag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // coverUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // author
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // downloadPath
            cursor.getInt(offset + 17), // orderType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // audioFormat
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // programDes
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // spreadTitle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AudioDataModel entity, int offset) {
        // Refills an existing object from a row instead of allocating one. It touches only the 22
        // stored fields, so status, reason, isCheck and isDataBase keep their earlier in-memory
        // values.
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudioUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setProgramId(cursor.getInt(offset + 5));
        entity.setOrderIndex(cursor.getInt(offset + 6));
        entity.setAudioName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudioSize(cursor.getDouble(offset + 8));
        entity.setProgramName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadState(cursor.getInt(offset + 10));
        entity.setListenState(cursor.getInt(offset + 11));
        entity.setCollectionType(cursor.getInt(offset + 12));
        entity.setLastListenFlag(cursor.getInt(offset + 13));
        entity.setCoverUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAuthor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDownloadPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOrderType(cursor.getInt(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAudioFormat(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProgramDes(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSpreadTitle(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    public final Long updateKeyAfterInsert(AudioDataModel entity, long rowId) {
        // Writes the new row id into the entity so getKey and hasKey see it as stored. Without
        // this, a later update or delete by key would find a null key.
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AudioDataModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioDataModel entity) {
        // True once primaryId is set, either by the caller or by updateKeyAfterInsert.
        return entity.getPrimaryId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Always true; entities carry a mutable key that updateKeyAfterInsert sets and that
        // readEntity can refill in place.
        return true;
    }
    
}
