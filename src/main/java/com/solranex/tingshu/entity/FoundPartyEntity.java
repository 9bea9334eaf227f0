/*
 * Holds one program's id, name, cover URL and description as public fields with pass-through
 * getters and setters; it has the same first four fields as AuthorListEntity, but no play count.
 */
package com.solranex.tingshu.entity;

public class FoundPartyEntity {
    /**
     * A primitive int, so it reads 0 until set.
     */
    public int programId;
    public String programName;
    public String coverUrl;
    public String programDes;

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getProgramDes() {
        return programDes;
    }

    public void setProgramDes(String programDes) {
        this.programDes = programDes;
    }
}
