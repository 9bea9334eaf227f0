package com.solranex.tingshu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.ds1;
import unnamed.hr1;
import unnamed.nr1;
import unnamed.sr1;
import unnamed.ur1;

public class AudioDataModelDao extends hr1<AudioDataModel, Long> {

    public static final String TABLENAME = "AUDIO_DATA_MODEL";

    /**
     * Properties of entity AudioDataModel.
     */
    public static class Properties {
        public final static nr1 PrimaryId = new nr1(0, Long.class, "primaryId", true, "_id");
        public final static nr1 Id = new nr1(1, int.class, "id", false, "ID");
        public final static nr1 UserId = new nr1(2, String.class, "userId", false, "USER_ID");
        public final static nr1 AudioUrl = new nr1(3, String.class, "audioUrl", false, "AUDIO_URL");
        public final static nr1 Duration = new nr1(4, int.class, "duration", false, "DURATION");
        public final static nr1 ProgramId = new nr1(5, int.class, "programId", false, "PROGRAM_ID");
        public final static nr1 OrderIndex = new nr1(6, int.class, "orderIndex", false, "ORDER_INDEX");
        public final static nr1 AudioName = new nr1(7, String.class, "audioName", false, "AUDIO_NAME");
        public final static nr1 AudioSize = new nr1(8, double.class, "audioSize", false, "AUDIO_SIZE");
        public final static nr1 ProgramName = new nr1(9, String.class, "programName", false, "PROGRAM_NAME");
        public final static nr1 DownloadState = new nr1(10, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static nr1 ListenState = new nr1(11, int.class, "listenState", false, "LISTEN_STATE");
        public final static nr1 CollectionType = new nr1(12, int.class, "collectionType", false, "COLLECTION_TYPE");
        public final static nr1 LastListenFlag = new nr1(13, int.class, "lastListenFlag", false, "LAST_LISTEN_FLAG");
        public final static nr1 CoverUrl = new nr1(14, String.class, "coverUrl", false, "COVER_URL");
        public final static nr1 Author = new nr1(15, String.class, "author", false, "AUTHOR");
        public final static nr1 DownloadPath = new nr1(16, String.class, "downloadPath", false, "DOWNLOAD_PATH");
        public final static nr1 OrderType = new nr1(17, int.class, "orderType", false, "ORDER_TYPE");
        public final static nr1 UpdateTime = new nr1(18, String.class, "updateTime", false, "UPDATE_TIME");
        public final static nr1 AudioFormat = new nr1(19, String.class, "audioFormat", false, "AUDIO_FORMAT");
        public final static nr1 ProgramDes = new nr1(20, String.class, "programDes", false, "PROGRAM_DES");
        public final static nr1 SpreadTitle = new nr1(21, String.class, "spreadTitle", false, "SPREAD_TITLE");
    }


    public AudioDataModelDao(ds1 config) {
        super(config);
    }

    public AudioDataModelDao(ds1 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(sr1 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"AUDIO_DATA_MODEL\" (" +//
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
    public static void dropTable(sr1 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_DATA_MODEL\"";
        db.a(sql);
    }

    @Override
    public final void bindValues(ur1 stmt, AudioDataModel entity) {
        stmt.b();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.a(1, primaryId.longValue());
        }
        stmt.a(2, entity.getId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.a(3, userId);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.a(4, audioUrl);
        }
        stmt.a(5, entity.getDuration());
        stmt.a(6, entity.getProgramId());
        stmt.a(7, entity.getOrderIndex());

        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.a(8, audioName);
        }
        stmt.a(9, entity.getAudioSize());

        String programName = entity.getProgramName();
        if (programName != null) {
            stmt.a(10, programName);
        }
        stmt.a(11, entity.getDownloadState());
        stmt.a(12, entity.getListenState());
        stmt.a(13, entity.getCollectionType());
        stmt.a(14, entity.getLastListenFlag());

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.a(15, coverUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.a(16, author);
        }

        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.a(17, downloadPath);
        }
        stmt.a(18, entity.getOrderType());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(19, updateTime);
        }

        String audioFormat = entity.getAudioFormat();
        if (audioFormat != null) {
            stmt.a(20, audioFormat);
        }

        String programDes = entity.getProgramDes();
        if (programDes != null) {
            stmt.a(21, programDes);
        }

        String spreadTitle = entity.getSpreadTitle();
        if (spreadTitle != null) {
            stmt.a(22, spreadTitle);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AudioDataModel entity) {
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AudioDataModel readEntity(Cursor cursor, int offset) {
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
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AudioDataModel entity) {
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioDataModel entity) {
        return entity.getPrimaryId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
