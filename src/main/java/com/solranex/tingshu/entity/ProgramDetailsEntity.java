/*
 * Holds the full details of one program: descriptive text and images, play settings, four position
 * indexes, a review status, author and zhubo text, two ProgramTabEntity lists and one page of
 * audio items in AudioListBean. AudioListBean carries paging counts and a list of DataList
 * entries, each describing one audio item with its URL, duration, order, size and a copy of
 * program-level data. The outer class, both nested classes and ProgramTabEntity implement
 * Serializable, so the tree can pass through Java serialization as long as the list objects put
 * into it are serializable too. Every field is public, and each accessor just reads or writes its
 * own field.
 */
package com.solranex.tingshu.entity;

import java.io.Serializable;
import java.util.List;

public class ProgramDetailsEntity implements Serializable {
    public int id;
    public String programName;
    public String programDes;
    public String coverUrl;
    public String sharePic;
    public String spreadTitle;
    public String miniPic;
    public String miniCode;
    /**
     * Defaults to 0, not the marked value 2, so a freshly built entity does not match that case.
     */
    public int playAuth; // 2 需登录
    /**
     * The int playNumber and the String playCount are stored separately, and neither is derived
     * from the other.
     */
    public int playNumber;
    public String playCount;
    public int type;
    /**
     * Separate from type; it defaults to 0, which is not the listed value 2.
     */
    public int programType; // 2 视频简介
    public String creatorDes;
    /**
     * These four ints are independent and all 0 until set; the setters store any value, so any
     * ordering between them, such as beginIndex at or below endIndex, is whatever the caller
     * supplies.
     */
    public int beginIndex;
    public int endIndex;
    public int currentPosition;
    public int maxIndex;
    /**
     * Defaults to 0, which matches neither of the listed values 3 and 4.
     */
    public int status; // 3 审核中 4 未通过
    /**
     * Stored independently of status, so it can hold text for any status or be null for any.
     */
    public String reason;
    /**
     * A program-level field, separate from the orderIndex on each DataList item.
     */
    public int orderIndex;
    /**
     * The text fields author and zhubo sit next to the authorArr and anchorArr lists, and setting
     * either one leaves the other unchanged.
     */
    public String author;
    public String authorDes;
    public String zhubo;
    public String zhuboDes;
    /**
     * The getters return the stored list objects themselves, so changes made through them change
     * this entity.
     */
    public List<ProgramTabEntity> authorArr;
    public List<ProgramTabEntity> anchorArr;
    /**
     * Null until set; it holds one page of audio items, since its totalRecord and totalPage are
     * stored apart from its dataList.
     */
    public AudioListBean audioList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramDes() {
        return programDes;
    }

    public void setProgramDes(String programDes) {
        this.programDes = programDes;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getSpreadTitle() {
        return spreadTitle;
    }

    public void setSpreadTitle(String spreadTitle) {
        this.spreadTitle = spreadTitle;
    }

    public String getMiniPic() {
        return miniPic;
    }

    public void setMiniPic(String miniPic) {
        this.miniPic = miniPic;
    }

    public String getMiniCode() {
        return miniCode;
    }

    public void setMiniCode(String miniCode) {
        this.miniCode = miniCode;
    }

    public int getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(int playAuth) {
        this.playAuth = playAuth;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public String getCreatorDes() {
        return creatorDes;
    }

    public void setCreatorDes(String creatorDes) {
        this.creatorDes = creatorDes;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorDes() {
        return authorDes;
    }

    public void setAuthorDes(String authorDes) {
        this.authorDes = authorDes;
    }

    public String getZhubo() {
        return zhubo;
    }

    public void setZhubo(String zhubo) {
        this.zhubo = zhubo;
    }

    public String getZhuboDes() {
        return zhuboDes;
    }

    public void setZhuboDes(String zhuboDes) {
        this.zhuboDes = zhuboDes;
    }

    public List<ProgramTabEntity> getAuthorArr() {
        return authorArr;
    }

    public void setAuthorArr(List<ProgramTabEntity> authorArr) {
        this.authorArr = authorArr;
    }

    public List<ProgramTabEntity> getAnchorArr() {
        return anchorArr;
    }

    public void setAnchorArr(List<ProgramTabEntity> anchorArr) {
        this.anchorArr = anchorArr;
    }

    public AudioListBean getAudioList() {
        return audioList;
    }

    public void setAudioList(AudioListBean audioList) {
        this.audioList = audioList;
    }

    /**
     * Static nested and Serializable, so it can be created and serialized on its own, without an
     * outer ProgramDetailsEntity.
     */
    public static class AudioListBean implements Serializable {
        /**
         * The paging counts are stored as given, not computed: with pageSize 20 and totalRecord
         * 45, a full set would span 3 pages, but totalPage keeps whatever value is set.
         */
        public int pageSize;
        public int totalPage;
        public int pageNumber;
        public int totalRecord;
        /**
         * Null until set; its size is not tied to pageSize.
         */
        public List<DataList> dataList;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

        /**
         * One audio item, static nested in AudioListBean and Serializable, so it serializes along
         * with its parent.
         */
        public static class DataList implements Serializable {
            public int id;
            public String audioUrl;
            public int duration;
            public int programId;
            public int orderIndex;
            public String audioName;
            /**
             * A double, unlike the int sizes in LocalAudioEntity and LocalVideoDetialsEntity, so
             * fractional values are kept.
             */
            public double audioSize;
            /**
             * This and the later coverUrl, programDes and spreadTitle repeat program-level data on
             * each item; they are separate fields, so changing the outer ProgramDetailsEntity does
             * not change them.
             */
            public String programName;
            public int collectionType;
            /**
             * Defaults to 0, not the listed value 1.
             */
            public int lastListenFlag; // 1 上次收听
            public String coverUrl;
            public String author;
            /**
             * Shares its name with ListenListEntity.DataListBean.orderType, but no values for it
             * are listed here.
             */
            public int orderType;
            public String updateTime;
            public String audioFormat;
            public String programDes;
            public String spreadTitle;
            /**
             * Item-level status and reason, separate from the program-level pair on the outer
             * class.
             */
            public int status;
            public String reason;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getProgramId() {
                return programId;
            }

            public void setProgramId(int programId) {
                this.programId = programId;
            }

            public int getOrderIndex() {
                return orderIndex;
            }

            public void setOrderIndex(int orderIndex) {
                this.orderIndex = orderIndex;
            }

            public String getAudioName() {
                return audioName;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public double getAudioSize() {
                return audioSize;
            }

            public void setAudioSize(double audioSize) {
                this.audioSize = audioSize;
            }

            public String getProgramName() {
                return programName;
            }

            public void setProgramName(String programName) {
                this.programName = programName;
            }

            public int getCollectionType() {
                return collectionType;
            }

            public void setCollectionType(int collectionType) {
                this.collectionType = collectionType;
            }

            public int getLastListenFlag() {
                return lastListenFlag;
            }

            public void setLastListenFlag(int lastListenFlag) {
                this.lastListenFlag = lastListenFlag;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getAudioFormat() {
                return audioFormat;
            }

            public void setAudioFormat(String audioFormat) {
                this.audioFormat = audioFormat;
            }

            public String getProgramDes() {
                return programDes;
            }

            public void setProgramDes(String programDes) {
                this.programDes = programDes;
            }

            public String getSpreadTitle() {
                return spreadTitle;
            }

            public void setSpreadTitle(String spreadTitle) {
                this.spreadTitle = spreadTitle;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
