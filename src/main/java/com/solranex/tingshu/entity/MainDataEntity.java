/*
 * Models a nested data payload as plain objects: a root holding four lists of columns, banners,
 * pages and hospitals, each built from a nested bean type declared below. Column entries in turn
 * carry program, news and video lists, and each program can carry a list of audio entries, so data
 * is reached root, then column, then program, then audio. Every field is public and has a matching
 * getter and setter that read or replace that same field, with no validation or copying. The only
 * logic is ColumnListBean.getItemType, which turns a column's type and columnStyle into a view
 * type for a multi-item list adapter.
 */
package com.solranex.tingshu.entity;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The root of the structure; nothing here initialises its four lists, so each stays null until set
 * and readers should check for null before iterating.
 */
public class MainDataEntity {

    /**
     * Columns are the entries that drive the multi-item view types; see ColumnListBean.getItemType
     * for how each one is mapped.
     */
    public List<ColumnListBean> columnList;
    public List<BannerListBean> bannerList;
    public List<PageListBean> pageList;
    /**
     * Holds HospitalBean entries, whose id is an int, unlike the String ids of the column, banner
     * and page beans.
     */
    public List<HospitalBean> hospitalList;

    /**
     * Each getter here returns the stored list reference itself, so changes a caller makes to the
     * returned list are changes to this object.
     */
    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public List<HospitalBean> getHospitalList() {
        return hospitalList;
    }

    /**
     * Setters replace the whole list reference; a null argument is stored as is and leaves the
     * field null.
     */
    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    public void setHospitalList(List<HospitalBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }




    /**
     * A news item, reached through ColumnListBean.newsList; its id and type are ints that default
     * to 0 when not set, while createTime is kept as text with no parsing here.
     */
    public static class NewListBean {

        public String content;
        public String createTime;
        public String descri;
        public int id;
        public String mainPic;
        public String subPic;
        public String title;
        public int type;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescri() {
            return descri;
        }

        public int getId() {
            return id;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getSubPic() {
            return subPic;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescri(String descri) {
            this.descri = descri;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public void setSubPic(String subPic) {
            this.subPic = subPic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

    }


    /**
     * A small record of id, name and pic, held in the root's hospitalList.
     */
    public static class HospitalBean {

        public int id;
        public String name;
        public String pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * One column of the list. Besides its own display fields it carries three content lists side
     * by side, for programs, news and videos; the first two element types are declared in this
     * file and the video type comes from VideoDataListEntity.
     */
    public static class ColumnListBean implements MultiItemEntity {///栏目数据

        public String columnName;
        public String columnStyle;
        /**
         * The column id is a String, so comparisons must use equals rather than ==.
         */
        public String id;
        /**
         * moreDisplay and titleDisplay are plain ints kept as received; nothing in this class
         * reads them.
         */
        public int moreDisplay;
        public int titleDisplay;
        /**
         * type is checked before columnStyle in getItemType, so for values 2 and 3 the style is
         * ignored.
         */
        public int type;
        /**
         * orderIndex is stored as a String here, while AudioBean keeps its orderIndex as an int.
         */
        public String orderIndex;
        /**
         * The three content lists are independent and each may be null; getItemType does not look
         * at which of them is filled.
         */
        public List<ProgramListBean> programList;
        public List<NewListBean> newsList;
        public List<VideoDataListEntity.VideoSimpleBean> videoList;

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getId() {
            return id;
        }

        // Maps the column type and style to the list's view type
        @Override
        public int getItemType() {
            // Copies the field into a local of the same name; every path below returns one of 1 to
            // 5.
            int type = this.type;
            // Type 3 wins over any style: type 3 with columnStyle "10" still returns 5.
            if (type == 3) {
                return 5;
            }
            // Type 2 returns 4, again without consulting columnStyle.
            if (type == 2) {
                return 4;
            }
            // Calling equals on the literal means a null columnStyle just fails the test instead
            // of throwing. Example: type 1 with columnStyle "10" gives 2.
            if ("10".equals(columnStyle)) {
                return 2;
            }
            // Example: type 0 with columnStyle "11" gives 3.
            if ("11".equals(columnStyle)) {
                return 3;
            }
            // Fallback for every other case, including a null or unrecognised columnStyle; for
            // example type 1 with style "12" gives 1.
            return 1;
        }

        public int getMoreDisplay() {
            return moreDisplay;
        }

        public int getTitleDisplay() {
            return titleDisplay;
        }

        public int getType() {
            return type;
        }

        public String getOrderIndex() {
            return orderIndex;
        }

        public List<ProgramListBean> getProgramList() {
            return programList;
        }

        public List<NewListBean> getNewsList() {
            return newsList;
        }

        public List<VideoDataListEntity.VideoSimpleBean> getVideoList() {
            return videoList;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoreDisplay(int moreDisplay) {
            this.moreDisplay = moreDisplay;
        }

        public void setTitleDisplay(int titleDisplay) {
            this.titleDisplay = titleDisplay;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setProgramList(List<ProgramListBean> programList) {
            this.programList = programList;
        }

        public void setNewsList(List<NewListBean> newsList) {
            this.newsList = newsList;
        }

        public void setVideoList(List<VideoDataListEntity.VideoSimpleBean> videoList) {
            this.videoList = videoList;
        }
    }

    /**
     * One program entry within a column's programList; the marker comment below sets off the
     * fields that describe a single program.
     */
    public static class ProgramListBean {

//          --------------以下数据为单节目信息---------
        public String programName;
        public String pic;
        /**
         * playAuth is an int that defaults to 0, while playCount is kept as a String, so any
         * arithmetic on the count needs parsing first.
         */
        public int playAuth;
        public String programDes;
        public String playCount;
        public String author;
        public String authorDes;
        public String columnDes;
        public String coverUrl;
        /**
         * id and orderIndex are Strings; AudioBean.programId is an int, so comparing it with this
         * id needs a conversion.
         */
        public String id;
        public String orderIndex;
        public String spreadTitle;
        /**
         * tagArr and authorArr share the element type ProgramTabEntity.
         */
        public List<ProgramTabEntity> tagArr;//标签集合
        public List<ProgramTabEntity> authorArr;//专家集合
        /**
         * audioList and listAudio are different fields: audioList is a single AudioListBean, while
         * listAudio is the list of AudioBean entries that carry the per-audio fields.
         */
        public AudioListBean audioList;
        public List<AudioBean> listAudio;
        /**
         * beginIndex and endIndex are plain ints that default to 0 when never set; nothing in this
         * class relates them to each other or to the size of listAudio.
         */
        public int beginIndex;
        public int endIndex;

        public AudioListBean getAudioList() {
            return audioList;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorDes() {
            return authorDes;
        }

        public String getColumnDes() {
            return columnDes;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getId() {
            return id;
        }

        public String getOrderIndex() {
            return orderIndex;
        }

        public int getPlayAuth() {
            return playAuth;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getProgramDes() {
            return programDes;
        }

        public String getProgramName() {
            return programName;
        }

        public String getSpreadTitle() {
            return spreadTitle;
        }

        public int getBeginIndex() {
            return beginIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public List<AudioBean> getListAudio() {
            return listAudio;
        }

        public String getPic() {
            return pic;
        }

        public List<ProgramTabEntity> getTagArr() {
            return tagArr;
        }

        public List<ProgramTabEntity> getAuthorArr() {
            return authorArr;
        }

        public void setTagArr(List<ProgramTabEntity> tagArr) {
            this.tagArr = tagArr;
        }

        public void setAuthorArr(List<ProgramTabEntity> authorArr) {
            this.authorArr = authorArr;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSpreadTitle(String spreadTitle) {
            this.spreadTitle = spreadTitle;
        }

        public void setBeginIndex(int beginIndex) {
            this.beginIndex = beginIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public void setListAudio(List<AudioBean> listAudio) {
            this.listAudio = listAudio;
        }

        public void setAudioList(AudioListBean audioList) {
            this.audioList = audioList;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorDes(String authorDes) {
            this.authorDes = authorDes;
        }

        public void setColumnDes(String columnDes) {
            this.columnDes = columnDes;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setPlayAuth(int playAuth) {
            this.playAuth = playAuth;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public void setProgramDes(String programDes) {
            this.programDes = programDes;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }


        /**
         * A nested type with no members, used here only as the type of audioList.
         */
        public static class AudioListBean {

        }

        /**
         * One audio entry in listAudio, with its own numeric id, programId and orderIndex, all
         * ints that default to 0.
         */
        public static class AudioBean {

            public String audioFormat;
            public String audioName;
            /**
             * audioSize is text, not a number, while duration below is an int; this class fixes no
             * unit for either.
             */
            public String audioSize;
            public String audioUrl;
            public String author;
            public int collectionType;
            public String coverUrl;
            public int duration;
            public int id;
            /**
             * lastListenFlag, collectionType and orderType are ints stored without range checks.
             */
            public int lastListenFlag;
            public int orderIndex;
            public int orderType;
            public String programDes;
            public int programId;
            public String programName;
            public String spreadTitle;
            public String updateTime;

            public String getAudioFormat() {
                return audioFormat;
            }

            public String getAudioName() {
                return audioName;
            }

            public String getAudioSize() {
                return audioSize;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public String getAuthor() {
                return author;
            }

            public int getCollectionType() {
                return collectionType;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getDuration() {
                return duration;
            }

            public int getId() {
                return id;
            }

            public int getLastListenFlag() {
                return lastListenFlag;
            }

            public int getOrderIndex() {
                return orderIndex;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getProgramDes() {
                return programDes;
            }

            public int getProgramId() {
                return programId;
            }

            public String getProgramName() {
                return programName;
            }

            public String getSpreadTitle() {
                return spreadTitle;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setAudioFormat(String audioFormat) {
                this.audioFormat = audioFormat;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public void setAudioSize(String audioSize) {
                this.audioSize = audioSize;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setCollectionType(int collectionType) {
                this.collectionType = collectionType;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLastListenFlag(int lastListenFlag) {
                this.lastListenFlag = lastListenFlag;
            }

            public void setOrderIndex(int orderIndex) {
                this.orderIndex = orderIndex;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setProgramDes(String programDes) {
                this.programDes = programDes;
            }

            public void setProgramId(int programId) {
                this.programId = programId;
            }

            public void setProgramName(String programName) {
                this.programName = programName;
            }

            public void setSpreadTitle(String spreadTitle) {
                this.spreadTitle = spreadTitle;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * A banner record in the root's bannerList, carrying both a jumpUrl and mini-program fields
     * alongside a jumpCategory int; this class does not choose between them.
     */
    public static class BannerListBean {

        public String bannerName;
        public String bannerUrl;
        /**
         * The banner id is a String while programId is an int, so the two are not interchangeable.
         */
        public String id;
        public int jumpCategory;
        public String jumpUrl;
        /**
         * Spelled miniAppid here, with getMiniAppid and setMiniAppid, whereas PageListBean uses
         * miniAppId; code that handles both must call the matching accessor.
         */
        public String miniAppid;
        public String miniPath;
        public int playAuth;
        public int programId;

        public String getBannerName() {
            return bannerName;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getId() {
            return id;
        }

        public int getJumpCategory() {
            return jumpCategory;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMiniAppid() {
            return miniAppid;
        }

        public String getMiniPath() {
            return miniPath;
        }

        public int getPlayAuth() {
            return playAuth;
        }

        public int getProgramId() {
            return programId;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpCategory(int jumpCategory) {
            this.jumpCategory = jumpCategory;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMiniAppid(String miniAppid) {
            this.miniAppid = miniAppid;
        }

        public void setMiniPath(String miniPath) {
            this.miniPath = miniPath;
        }

        public void setPlayAuth(int playAuth) {
            this.playAuth = playAuth;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }
    }

    /**
     * An entry of the root's pageList, with an icon, a name, ordering text and mini-program
     * fields.
     */
    public static class PageListBean {

        public String iconUrl;
        public String id;
        /**
         * menuType and pageType are ints that default to 0 and are not validated here.
         */
        public int menuType;
        public String miniAppId;
        public String miniId;
        public String miniPath;
        /**
         * orderIndex is a String, so sorting pages by it as text would put "10" before "9".
         */
        public String orderIndex;
        public String pageName;
        public int pageType;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public int getMenuType() {
            return menuType;
        }

        public String getMiniAppId() {
            return miniAppId;
        }

        public String getMiniId() {
            return miniId;
        }

        public String getMiniPath() {
            return miniPath;
        }

        public String getOrderIndex() {
            return orderIndex;
        }

        public String getPageName() {
            return pageName;
        }

        public int getPageType() {
            return pageType;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMenuType(int menuType) {
            this.menuType = menuType;
        }

        public void setMiniAppId(String miniAppId) {
            this.miniAppId = miniAppId;
        }

        public void setMiniId(String miniId) {
            this.miniId = miniId;
        }

        public void setMiniPath(String miniPath) {
            this.miniPath = miniPath;
        }

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }
    }
}
