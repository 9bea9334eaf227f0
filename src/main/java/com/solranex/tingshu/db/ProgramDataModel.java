/*
 * Holds one row of the PROGRAM_DATA_MODEL table as public fields with matching getters and
 * setters. ProgramDataModelDao reads the getters to bind statement values and fills objects from a
 * cursor through the constructor or the setters.
 */
package com.solranex.tingshu.db;

public class ProgramDataModel {

    /**
     * Row id in the _id column; it stays null until the entity is inserted, after which the DAO
     * stores the assigned id here.
     */
    public Long primaryId;

    /**
     * Stored in the ID column, separate from primaryId; as a primitive it is always written, as 0
     * when unset.
     */
    public int id;

    /**
     * Each String field may be null; null is stored as SQL NULL and read back as null.
     */
    public String author;

    public String authorDes;

    public String coverUrl;

    public int playAuth;

    public int orderIndex;

    public String programDes;

    public String spreadTitle;

    public String programName;

    public String userId;

    /**
     * Like the other int fields, stored in a NOT NULL INTEGER column.
     */
    public int count;

    /**
     * Stored in a REAL column through bindDouble.
     */
    public double audioAllSize;

    /**
     * Leaves primaryId and all strings null and all numbers zero.
     */
    public ProgramDataModel() {
    }

    /**
     * Parameters follow the table's column order from 0 to 12, which readEntity relies on.
     * Neighbouring parameters often share a type, such as author, authorDes and coverUrl, which
     * are all String, so reordering them would swap values without a compile error.
     */
    public ProgramDataModel(Long primaryId, int id, String author, String authorDes,
            String coverUrl, int playAuth, int orderIndex, String programDes,
            String spreadTitle, String programName, String userId, int count,
            double audioAllSize) {
        this.primaryId = primaryId;
        this.id = id;
        this.author = author;
        this.authorDes = authorDes;
        this.coverUrl = coverUrl;
        this.playAuth = playAuth;
        this.orderIndex = orderIndex;
        this.programDes = programDes;
        this.spreadTitle = spreadTitle;
        this.programName = programName;
        this.userId = userId;
        this.count = count;
        this.audioAllSize = audioAllSize;
    }

    public Long getPrimaryId() {
        return this.primaryId;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorDes() {
        return this.authorDes;
    }

    public void setAuthorDes(String authorDes) {
        this.authorDes = authorDes;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPlayAuth() {
        return this.playAuth;
    }

    public void setPlayAuth(int playAuth) {
        this.playAuth = playAuth;
    }

    public int getOrderIndex() {
        return this.orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getProgramDes() {
        return this.programDes;
    }

    public void setProgramDes(String programDes) {
        this.programDes = programDes;
    }

    public String getSpreadTitle() {
        return this.spreadTitle;
    }

    public void setSpreadTitle(String spreadTitle) {
        this.spreadTitle = spreadTitle;
    }

    public String getProgramName() {
        return this.programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAudioAllSize() {
        return this.audioAllSize;
    }

    public void setAudioAllSize(double audioAllSize) {
        this.audioAllSize = audioAllSize;
    }

    
}
