/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to one relative
 * path, and for @FormUrlEncoded methods each @Field parameter becomes one key in the POST form
 * body. Almost every call returns an RxJava Observable of BaseModel wrapping the typed payload.
 * Paged lists come back either inside DataListModel, as a plain List, or as a dedicated entity.
 * The two @Url GET methods return their entities unwrapped. The interface keeps no state of its
 * own, so calls share nothing except what the server links through ids.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.ActivityAlertEntity;
import com.solranex.tingshu.entity.AdvertisementEntity;
import com.solranex.tingshu.entity.AlbumCategoryEntity;
import com.solranex.tingshu.entity.AlbumEntity;
import com.solranex.tingshu.entity.AlbumLeftEntity;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;
import com.solranex.tingshu.entity.AppUpdateEntity;
import com.solranex.tingshu.entity.AudioDataListEntity;
import com.solranex.tingshu.entity.AudioPalyListEntity;
import com.solranex.tingshu.entity.AudioRecordEntity;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.entity.AuthorListEntity;
import com.solranex.tingshu.entity.CloudDiagnosisEntity;
import com.solranex.tingshu.entity.CommentListEntity;
import com.solranex.tingshu.entity.CommentPraiseEntity;
import com.solranex.tingshu.entity.CreatorAlbumEntity;
import com.solranex.tingshu.entity.FoundPartyEntity;
import com.solranex.tingshu.entity.LaborDayAlertEntity;
import com.solranex.tingshu.entity.ListenListEntity;
import com.solranex.tingshu.entity.LoveDetailsEntity;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.entity.MoreVideoListEntity;
import com.solranex.tingshu.entity.MyProposalEntity;
import com.solranex.tingshu.entity.ProfitDetailsEctity;
import com.solranex.tingshu.entity.ProgramCollectionEntity;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.entity.ProgramListEntity;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.entity.SearchResultEntity;
import com.solranex.tingshu.entity.SportMemberNewEntity;
import com.solranex.tingshu.entity.UserBalanceEntity;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.entity.VideoRecordEntity;
import com.solranex.tingshu.entity.VideoRuleEntity;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL's path
 * rather than replacing it. The page key is spelled differently across endpoints (currPage,
 * pageNum, currentPage, page), so each annotation string must stay exactly as the server expects.
 */
public interface ApiService {
    /**
     * Sends msg and account as the two form keys. The payload is typed Object, so no response body
     * shape is fixed for this call.
     */
    @FormUrlEncoded
    @POST("auth/getVeriCode")
    Observable<BaseModel<Object>> getVerificationCode(@Field("msg") String msg, @Field("account") String account);

    @FormUrlEncoded
    @POST("auth/login")
    Observable<BaseModel<UserTable>> loginByAccount(@Field("msg") String msg, @Field("account") String account,
                                             @Field("code") String code, @Field("unionid") String unionid);


    /**
     * The eight keys go out exactly as spelled in the annotations: expiry_in is snake case and
     * DEVICEID is upper case, while the Java parameters are camel case. Renaming a parameter
     * changes nothing on the wire, but editing an annotation string changes the request.
     */
    @FormUrlEncoded
    @POST("auth/wxLogin")
    Observable<BaseModel<UserTable>> loginWx(
            @Field("msg") String msg,
            @Field("accessToken") String accessToken,
            @Field("expiry_in") String expiryIn,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar,
            @Field("openid") String openId,
            @Field("unionid") String unionId,
            @Field("DEVICEID") String deviceId
    );


    /**
     * Takes the same eight keys in the same order as loginWx and also parses the reply into
     * UserTable; the two differ only in the path.
     */
    @FormUrlEncoded
    @POST("auth/wxBinding")
    Observable<BaseModel<UserTable>> bindWxAccount(
            @Field("msg") String msg,
            @Field("accessToken") String accessToken,
            @Field("expiry_in") String expiryIn,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar,
            @Field("openid") String openId,
            @Field("unionid") String unionId,
            @Field("DEVICEID") String deviceId
    );


    /**
     * 广告
     */
    @POST("advertise/advertisement")
    Observable<BaseModel<AdvertisementEntity>> getAdvertisement();


    /**
     * pageId is a String here while the other index endpoints take an int. Retrofit writes both
     * with toString, so an int 3 and the String "3" both produce pageId=3.
     */
    @FormUrlEncoded
    @POST("index/getHomePageInfo")
    Observable<BaseModel<MainDataEntity>> getHomePageInfo(@Field("pageId") String pageId);

    @POST("activity/partyOneHundred")
    Observable<BaseModel<List<FoundPartyEntity>>> getPartyOneHundred();

    /**
     * Fetching the second page of 20 sends currPage=2&pageSize=20. Nothing here fixes whether
     * numbering starts at 0 or 1.
     */
    @FormUrlEncoded
    @POST("index/sportMemberPage")
    Observable<BaseModel<DataListModel<SportMemberNewEntity>>> getSportMemberPage(@Field("pageId") int pageId, @Field("currPage") int currPage, @Field("pageSize") int pageSize);

    /**
     * Returns the same MainDataEntity shape as getHomePageInfo but takes no pageId, so the path
     * alone selects the page.
     */
    @POST("index/hospitalPage")
    Observable<BaseModel<MainDataEntity>> getHospitalPage();

    /**
     * All three arguments are int, in the order currPage, pageSize, sportMemberId, so swapping two
     * of them still compiles. Items arrive as VideoSimpleBean inside a DataListModel page.
     */
    @FormUrlEncoded
    @POST("index/queryVideoListBySportMemberId")
    Observable<BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>>> queryVideoListBySportMemberId(@Field("currPage") int currPage,
                                                                                                     @Field("pageSize") int pageSize,
                                                                                                     @Field("sportMemberId") int sportMemberId);

    /**
     * Unlike getHomePageInfo, this sends pageId as an int.
     */
    @FormUrlEncoded
    @POST("index/healthQiGongPage")
    Observable<BaseModel<MainDataEntity>> getHealthQiGongPage(@Field("pageId") int pageId);

    /**
     * Uses the same currPage, pageSize and pageId keys as getSportMemberPage, but pageId comes
     * last in the argument list.
     */
    @FormUrlEncoded
    @POST("video/queryVideoListByPageId")
    Observable<BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>>> queryVideoListByPageId(
            @Field("currPage") int currPage,
            @Field("pageSize") int pageSize,
            @Field("pageId") int pageId);


    /**
     * Items are MainDataEntity.NewListBean, the nested type used inside the home-page payload, so
     * list rows and home-page rows can share handling.
     */
    @FormUrlEncoded
    @POST("news/queryNewsListByPageId")
    Observable<BaseModel<DataListModel<MainDataEntity.NewListBean>>> queryNewsListByPageId(
            @Field("currPage") int currPage,
            @Field("pageSize") int pageSize,
            @Field("pageId") int pageId);

    /**
     * Identical to queryNewsListByPageId in item type and argument order; only the third key
     * differs, columnId instead of pageId.
     */
    @FormUrlEncoded
    @POST("news/queryNewsListByColumnId")
    Observable<BaseModel<DataListModel<MainDataEntity.NewListBean>>> queryNewsListByColumnId(
            @Field("currPage") int currPage,
            @Field("pageSize") int pageSize,
            @Field("columnId") int columnId);

    /**
     * Filters by newsId and returns the same VideoSimpleBean page type as queryVideoListByPageId.
     */
    @FormUrlEncoded
    @POST("news/newVideoList")
    Observable<BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>>> getNewVideoList(
            @Field("currPage") int currPage,
            @Field("pageSize") int pageSize,
            @Field("newsId") int newsId);


    /**
     * Takes no form fields, so the request goes out with an empty POST body.
     */
    @POST("index/getYunZhenPara")
    Observable<BaseModel<CloudDiagnosisEntity>> getYunZhenPara();


    /**
     * 视频
     */
    @FormUrlEncoded
    @POST("video/getHomePageInfo")
    Observable<BaseModel<VideoDataListEntity>> getVideoHomePage(@Field("pageNum") String page, @Field("pageSize") String pageSize);

    /**
     * Uses pageNum rather than currPage and passes every value as a String, so callers holding
     * ints must convert them first.
     */
    @FormUrlEncoded
    @POST("video/getAlbumListByCategoryId")
    Observable<BaseModel<DataListModel<AlbumEntity>>> getAlbumListByCategory(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("categoryId") String categoryId);

    /**
     * The reply is a MoreVideoListEntity rather than a DataListModel page, even though the keys
     * match the news column query.
     */
    @FormUrlEncoded
    @POST("video/queryVideoListByColumnId")
    Observable<BaseModel<MoreVideoListEntity>> queryVideoListByColumnId(@Field("currPage") String currPage, @Field("pageSize") String pageSize, @Field("columnId") String columnId);

    /**
     * The same videoId String is the only key sent by getVideoDetail, loveVideo, cancelLoveVideo
     * and addWatchRecord.
     */
    @FormUrlEncoded
    @POST("video/detailInfo")
    Observable<BaseModel<VideoDetailsEntity>> getVideoDetail(@Field("videoId") String videoId);

    /**
     * loveVideo and cancelLoveVideo both reply with LoveDetailsEntity, so one result handler type
     * fits either call.
     */
    @FormUrlEncoded
    @POST("video/love")
    Observable<BaseModel<LoveDetailsEntity>> loveVideo(@Field("videoId") String videoId);

    @FormUrlEncoded
    @POST("video/notLove")
    Observable<BaseModel<LoveDetailsEntity>> cancelLoveVideo(@Field("videoId") String videoId);

    /**
     * Records a view and replies with a VideoDetailsEntity, the same type that getVideoDetail
     * returns.
     */
    @FormUrlEncoded
    @POST("video/addWatchRecord")
    Observable<BaseModel<VideoDetailsEntity>> addWatchRecord(@Field("videoId") String videoId);

    /**
     * pageNum and pageSize are ints here, while getVideoHomePage sends the same keys as Strings.
     */
    @FormUrlEncoded
    @POST("video/watchRecordList")
    Observable<BaseModel<VideoRecordEntity>> getWatchRecordList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * videoIds is a single String, so the caller must join several ids before the call; this
     * interface sets no separator.
     */
    @FormUrlEncoded
    @POST("video/delVideoHistory")
    Observable<BaseModel<Object>> deleteVideoHistory(@Field("videoIds") String videoIds);

    /**
     * Returns a plain List of AlbumLeftEntity for one categoryId and sends no paging keys.
     */
    @FormUrlEncoded
    @POST("video/getChildCategory")
    Observable<BaseModel<List<AlbumLeftEntity>>> getChildCategory(@Field("categoryId") String categoryId);

    /**
     * Reuses the nested VideoDetailsEntity.Album type as the whole payload.
     */
    @FormUrlEncoded
    @POST("videoAlbum/getAlbumInfo")
    Observable<BaseModel<VideoDetailsEntity.Album>> getVideoAlbumInfo(@Field("videoAlbumId") String videoAlbumId);

    /**
     * 视听
     */

    @FormUrlEncoded
    @POST("search/nameLike")
    Observable<BaseModel<SearchResultEntity>> searchByName(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("keyword") String keyword, @Field("type") String type);

    /**
     * Uses currentPage as the page key; queryParam is sent as one more text field alongside
     * columnId.
     */
    @FormUrlEncoded
    @POST("program/queryProgramList")
    Observable<BaseModel<ProgramListEntity>> queryProgramListByColumn(
            @Field("currentPage") String page,
            @Field("pageSize") String pageSize,
            @Field("columnId") String columnId,
            @Field("queryParam") String queryParam);

    /**
     * id is sent as an int, while the audio list calls pass programId as a String.
     */
    @FormUrlEncoded
    @POST("program/programDetail")
    Observable<BaseModel<ProgramDetailsEntity>> getProgramDetail(@Field("id") int id);

    /**
     * Arguments are ordered programId, pageSize, currentPage, so the page number comes last. This
     * call and queryAudioPlayList hit the same path with the same keys.
     */
    @FormUrlEncoded
    @POST("audio/queryAudioList")
    Observable<BaseModel<AudioDataListEntity>> queryAudioList(@Field("programId") String id, @Field("pageSize") String pageSize, @Field("currentPage") String page);

    /**
     * Identical request to queryAudioList; only the entity the reply is parsed into differs,
     * AudioPalyListEntity instead of AudioDataListEntity.
     */
    @FormUrlEncoded
    @POST("audio/queryAudioList")
    Observable<BaseModel<AudioPalyListEntity>> queryAudioPlayList(@Field("programId") String id, @Field("pageSize") String pageSize, @Field("currentPage") String page);

    /**
     * Arguments are ordered page then pageSize, the reverse of the audio list calls above.
     */
    @FormUrlEncoded
    @POST("audio/queryAudioListenRecord")
    Observable<BaseModel<AudioRecordEntity>> queryAudioListenHistory(@Field("currentPage") int page, @Field("pageSize") int pageSize);

    /**
     * Both ids are sent as text, and the reply body is untyped.
     */
    @FormUrlEncoded
    @POST("audio/addAudioListenRecord")
    Observable<BaseModel<Object>> addAudioListenRecord(@Field("programId") String programId, @Field("audioId") String audioId);

    /**
     * programIds is a single String that the caller joins, in the same way as videoIds in
     * deleteVideoHistory.
     */
    @FormUrlEncoded
    @POST("audio/delAudioListenRecord")
    Observable<BaseModel<Object>> deleteAudioListenRecord(@Field("programIds") String programIds);

    @POST("audio/getDefaultAudio")
    Observable<BaseModel<ProgramDetailsEntity>> getDefaultAudio();

    /**
     * Sends the same request as queryAudioListenHistory to the same path; the reply is parsed into
     * ListenListEntity instead of AudioRecordEntity.
     */
    @FormUrlEncoded
    @POST("audio/queryAudioListenRecord")
    Observable<BaseModel<ListenListEntity>> queryAudioListenRecord(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * The parameter named myAlbum fills the type key. The argument order is type, pageSize,
     * currentPage, so the page comes last.
     */
    @FormUrlEncoded
    @POST("creationCenter/myAlbumProgramList")
    Observable<BaseModel<List<CreatorAlbumEntity>>> getMyAlbumProgramList(
            @Field("type") int myAlbum,
            @Field("pageSize") int pageSize,
            @Field("currentPage") int page
    );

    @FormUrlEncoded
    @POST("creationCenter/audioList")
    Observable<BaseModel<AudioDataListEntity>> queryCreationAudioDataList(@Field("id") int id, @Field("pageSize") String pageSize, @Field("currentPage") String page);

    /**
     * Same path, keys and argument order as queryCreationAudioDataList; only the reply type
     * differs. Here the id is an int while the paging values are Strings.
     */
    @FormUrlEncoded
    @POST("creationCenter/audioList")
    Observable<BaseModel<AudioPalyListEntity>> queryCreationAudioList(@Field("id") int id, @Field("pageSize") String pageSize, @Field("currentPage") String page);

    @FormUrlEncoded
    @POST("creationCenter/programInfo")
    Observable<BaseModel<ProgramDetailsEntity>> getProgramInfo(@Field("id") int id);

    /**
     * Unlike getVideoAlbumInfo, which takes a String videoAlbumId, this takes an int id.
     */
    @FormUrlEncoded
    @POST("creationCenter/albumInfo")
    Observable<BaseModel<AlbumVideoInfoEntity>> getAlbumInfo(@Field("id") int id);


    /**
     * Because id and categoryId are primitive ints, they are always present in the body. The
     * String fields drop out whenever they are null.
     */
    @FormUrlEncoded
    @POST("creationCenter/saveAlbum")
    Observable<BaseModel<Object>> saveAlbum(@Field("id") int id, @Field("name") String name, @Field("cover") String cover, @Field("descri") String descri, @Field("categoryId") int categoryId);

    /**
     * Has the same keys as saveAlbum except categoryId.
     */
    @FormUrlEncoded
    @POST("creationCenter/saveProgram")
    Observable<BaseModel<Object>> saveProgram(@Field("id") int id, @Field("name") String name, @Field("cover") String cover, @Field("descri") String descri);

    /**
     * duration and audioSize are ints, so any value above Integer.MAX_VALUE must be brought into
     * range before the call.
     */
    @FormUrlEncoded
    @POST("creationCenter/saveAudio")
    Observable<BaseModel<Object>> saveAudio(@Field("programId") int programId, @Field("audioId") int audioId, @Field("name") String name,
                                     @Field("url") String url, @Field("duration") int duration, @Field("audioSize") int audioSize, @Field("audioFormat") String audioFormat);

    /**
     * Sends ten keys, with albumId and videoId first. width and height go as separate int fields
     * after videoFormat.
     */
    @FormUrlEncoded
    @POST("creationCenter/saveVideo")
    Observable<BaseModel<Object>> saveVideo(@Field("albumId") int albumId, @Field("videoId") int videoId, @Field("name") String name,
                                     @Field("url") String url, @Field("cover") String cover, @Field("duration") int duration,
                                     @Field("videoSize") int videoSize, @Field("videoFormat") String videoFormat,
                                     @Field("width") int width, @Field("height") int height);

    /**
     * Only the moved audio's id and its new orderIndex are sent; the other items' positions are
     * not part of the request.
     */
    @FormUrlEncoded
    @POST("creationCenter/sortAudio")
    Observable<BaseModel<Object>> sortAudio(@Field("id") int id, @Field("orderIndex") int orderIndex);

    /**
     * Each of the four delete calls sends one int id to its own creationCenter path.
     */
    @FormUrlEncoded
    @POST("creationCenter/deleteAudio")
    Observable<BaseModel<Object>> deleteAudio(@Field("id") int id);

    @FormUrlEncoded
    @POST("creationCenter/deleteAlbum")
    Observable<BaseModel<Object>> deleteAlbum(@Field("id") int id);

    @FormUrlEncoded
    @POST("creationCenter/deleteProgram")
    Observable<BaseModel<Object>> deleteProgram(@Field("id") int id);

    @FormUrlEncoded
    @POST("creationCenter/deleteVideo")
    Observable<BaseModel<Object>> deleteVideo(@Field("id") int id);


    /**
     * Unlike sortAudio, this names the album as well as the item being moved.
     */
    @FormUrlEncoded
    @POST("creationCenter/sortVideo")
    Observable<BaseModel<Object>> sortVideo(@Field("albumId") int albumId, @Field("videoId") int videoId, @Field("orderIndex") int orderIndex);

    @POST("creationCenter/albumCategoryList")
    Observable<BaseModel<List<AlbumCategoryEntity>>> getAlbumCategoryList();

    /**
     * Puts pageSize before the page and uses currentPage. The next two collection lists use
     * pageNum and put the page first.
     */
    @FormUrlEncoded
    @POST("collection/queryCollectionRecordList")
    Observable<BaseModel<AudioPalyListEntity>> queryCollectionRecordList(@Field("pageSize") int pageSize, @Field("currentPage") int page);

    @FormUrlEncoded
    @POST("collection/queryVideoColList")
    Observable<BaseModel<VideoRecordEntity>> queryVideoCollectionList(@Field("pageNum") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("collection/queryProgramColList")
    Observable<BaseModel<AudioRecordEntity>> queryProgramColList(@Field("pageNum") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("collection/isColl")
    Observable<BaseModel<ProgramCollectionEntity>> isProgramCollected(@Field("programId") String programId);

    /**
     * type is sent as an int, and it travels with the collection id in the same form body.
     */
    @FormUrlEncoded
    @POST("collection/increase")
    Observable<BaseModel<Object>> increaseCollection(@Field("collectionId") String collectionId, @Field("type") int type);

    @FormUrlEncoded
    @POST("collection/delCol")
    Observable<BaseModel<Object>> deleteCollection(@Field("collectionIds") String collectionIds, @Field("type") String type);

    /**
     * Uses the same collection/delCol path and keys as deleteCollection; only the Java type of
     * type differs, and both reach the body as text.
     */
    @FormUrlEncoded
    @POST("collection/delCol")
    Observable<BaseModel<Object>> removeCollection(@Field("collectionIds") String collectionIds, @Field("type") int type);


    /**
     * The parameter named programId fills the relationId key. The list is paged by a time value
     * and pageSize rather than by a page index.
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<BaseModel<CommentListEntity>> getCommentList(@Field("relationId") String programId, @Field("type") String type, @Field("time") String time, @Field("pageSize") String pageSize);

    /**
     * Sends the same relationId and type pair that getCommentList uses, plus the comment text.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Observable<BaseModel<Object>> addComment(@Field("relationId") String relationId, @Field("type") String type, @Field("content") String content);

    @FormUrlEncoded
    @POST("comment/del")
    Observable<BaseModel<Object>> deleteComment(@Field("commentId") String commentId);

    /**
     * addCommentPraise and deleteCommentPraise take the same praiseId and praiseType pair and both
     * reply with CommentPraiseEntity.
     */
    @FormUrlEncoded
    @POST("comment/addPraise")
    Observable<BaseModel<CommentPraiseEntity>> addCommentPraise(@Field("praiseId") String praiseId, @Field("praiseType") String praiseType);

    @FormUrlEncoded
    @POST("comment/delPraise")
    Observable<BaseModel<CommentPraiseEntity>> deleteCommentPraise(@Field("praiseId") String praiseId, @Field("praiseType") String praiseType);

    @FormUrlEncoded
    @POST("author/authorInfo")
    Observable<BaseModel<AuthorDetailsEntity>> getAuthorInfo(
            @Field("authorId") String authorId
    );

    /**
     * Identical in path, keys and reply type to getAuthorProgramList, so the two are
     * interchangeable. Neither sends a pageSize key.
     */
    @FormUrlEncoded
    @POST("author/programList")
    Observable<BaseModel<List<AuthorListEntity>>> getAuthorProgramListPage(
            @Field("currentPage") String currentPage,
            @Field("authorId") String authorId
    );


    @FormUrlEncoded
    @POST("author/programList")
    Observable<BaseModel<List<AuthorListEntity>>> getAuthorProgramList(
            @Field("currentPage") String currentPage,
            @Field("authorId") String authorId
    );

    @FormUrlEncoded
    @POST("author/followAuthor")
    Observable<BaseModel<Object>> followAuthor(@Field("authorId") String authorId, @Field("type") String type);

    /**
     * Pages by currentPage alone and returns the nested HotAuthor type from AuthorDetailsEntity.
     */
    @FormUrlEncoded
    @POST("author/relationAuthorlist")
    Observable<BaseModel<List<AuthorDetailsEntity.HotAuthor>>> getRelationAuthorList(
            @Field("currentPage") String currentPage,
            @Field("authorId") String authorId);

    /**
     * Sends only currentPage, with no author id, and returns the same HotAuthor list type as
     * getRelationAuthorList.
     */
    @FormUrlEncoded
    @POST("author/followAuthorList")
    Observable<BaseModel<List<AuthorDetailsEntity.HotAuthor>>> getFollowedAuthorList(
            @Field("currentPage") String currentPage
    );

    @FormUrlEncoded
    @POST("auth/feedback")
    Observable<BaseModel<Object>> submitFeedback(@Field("content") String content);

    /**
     * currentPage and pageSize are both Strings here.
     */
    @FormUrlEncoded
    @POST("auth/myFeedBack")
    Observable<BaseModel<List<MyProposalEntity>>> getMyFeedbackList(@Field("currentPage") String currentPage, @Field("pageSize") String pageSize);

    /**
     * 我的
     */

    @POST("auth/logout")
    Observable<BaseModel<Object>> logout();

    /**
     * Returns UserTable, the same type the login and bind calls return.
     */
    @POST("auth/getUserInfo")
    Observable<BaseModel<UserTable>> getUserInfo();

    /**
     * Mixes a String pageId with int label, pageNum and pageSize, and reuses VideoDataListEntity,
     * the reply type of getVideoHomePage.
     */
    @FormUrlEncoded
    @POST("search/categoryLabel")
    Observable<BaseModel<VideoDataListEntity>> searchCategoryLabel(@Field("pageId") String pageId, @Field("label") int label, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 升级
     */
    @GET("app-update/android.json")
    Observable<BaseModel<AppUpdateEntity>> getAppUpdate();

    /**
     * 广告弹框
     */

    @POST("activity/activityAlert")
    Observable<BaseModel<ActivityAlertEntity>> getActivityAlert();

    /**
     * Sends an empty POST body, like the other alert calls.
     */
    @POST("activity/laborDayAlert")
    Observable<BaseModel<LaborDayAlertEntity>> getLaborDayAlert();

    /**
     * The reply is typed Object, so no payload shape is fixed here.
     */
    @POST("redPackage/indexAlert")
    Observable<BaseModel<Object>> getRedPackageIndexAlert();

    /**
     * 分享
     */
    @FormUrlEncoded
    @POST("index/saveShareNumber")
    Observable<BaseModel<Object>> saveShareNumber(@Field("category") String category, @Field("id") String id);


    /**
     * 获状态
     */
    @FormUrlEncoded
    @POST("index/videoStatus")
    Observable<BaseModel<Integer>> getVideoStatus(@Field("from") String from);

    /**
     * 红包
     */
    @POST("redPackage/userActivityDetail")
    Observable<BaseModel<RedPackageDetailsEntity>> getUserActivityDetail();


    /**
     * Sends an empty body; the current account is not named in the request.
     */
    @POST("auth/balance")
    Observable<BaseModel<UserBalanceEntity>> getUserBalance();


    /**
     * Uses page as its page key, a spelling different from every other list here.
     */
    @FormUrlEncoded
    @POST("redPackage/redPackageList")
    Observable<BaseModel<List<ProfitDetailsEctity>>> getRedPackageList(@Field("page") String page, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("redPackage/activityDetail")
    Observable<BaseModel<RedPackageDetailsEntity>> getRedPackageActivityDetail(@Field("userActivityId") String userActivityId);

    /**
     * createRedPackageActivity, resendRedPackage and breakRedPackage each send a msg field, the
     * same key that the auth calls begin with.
     */
    @FormUrlEncoded
    @POST("redPackage/createActivity")
    Observable<BaseModel<RedPackageDetailsEntity>> createRedPackageActivity(@Field("msg") String msg);

    @FormUrlEncoded
    @POST("redPackage/resendPackage")
    Observable<BaseModel<Object>> resendRedPackage(@Field("msg") String msg, @Field("userActivityId") String userActivityId);

    @FormUrlEncoded
    @POST("redPackage/breakRedPackage")
    Observable<BaseModel<Object>> breakRedPackage(@Field("msg") String msg);


    //    cart
    @FormUrlEncoded
    @POST("pay/confirmOrder")
    Observable<BaseModel<Integer>> confirmOrder(@Field("albumId") int albumId, @Field("videoIds") String videoIds);

    /** 视频阶梯价格 */
    @POST("pay/videoRule")
    Observable<BaseModel<List<VideoRuleEntity>>> getVideoRule();

    @GET
    Observable<WxTokenEntity> fetchWxToken(@Url String url);

    /**
     * Follows the same pattern as fetchWxToken: the caller supplies the full URL, and the body is
     * parsed directly into WxInfoEntity.
     */
    @GET
    Observable<WxInfoEntity> getWxInfo(@Url String url);


}
