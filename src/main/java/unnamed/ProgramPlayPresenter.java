/*
 * Drives a program playback screen. It keeps the current program details, a play mode string, a
 * page size and the user's listen records. It answers the view's list requests either by reusing
 * the play list stored in ConfigInfo or by fetching pages from the server. loadPlayListByMode
 * picks the source from the play mode, and program pages pass through markListenProgress, which
 * copies listen states from the loaded records. loadProgramDetails fetches a default program,
 * rewrites ConfigInfo's play state and restores saved progress for logged-in users. Collection
 * status, adding and removing collections, and listen records are separate requests whose results
 * reach the view.
 */
package unnamed;

import android.text.TextUtils;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.AudioListenModel;
import com.solranex.tingshu.entity.AudioPalyListEntity;
import com.solranex.tingshu.entity.ProgramCollectionEntity;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.manager.AudioListenManager;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import java.util.ArrayList;
import java.util.List;

public class ProgramPlayPresenter extends BasePresenter<ProgramPlayView> {
    
    /**
     * 当前播放的专辑详情
     */
    public ProgramDetailsEntity programDetails;
    
    /**
     * Selects the branch in loadPlayListByMode. The empty default matches no case, so nothing
     * loads until setPlayMode sets a known value.
     */
    public String playMode = "";//用于标识播放那个内容
    /**
     * Sent as the page size of every list request. Each successful program page overwrites it with
     * the size the server reports, so later pages use that value.
     */
    public int pageSize = 30;
    
    public ProgramPlayPresenter(ProgramPlayView baseView) {
        super(baseView);
    }
    
    /**
     * 用户已听的缓存记录
     */
    public List<AudioListenModel> listenModels;
    
    /**
     * Requests a page of collection records. The data list is shown without listen marks, and
     * isREfresh is handed back to the view on both success and error.
     */
    public void loadPlayListPage(final int pageNumber, final boolean isREfresh) {
        addDisposable(apiServer.queryCollectionRecordList(pageSize, pageNumber),
                new BaseObserver<BaseModel<AudioPalyListEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<AudioPalyListEntity> audioPalyListEntityBaseModel) {
                baseView.showPlayList(audioPalyListEntityBaseModel.getData().getDataList(),
                        isREfresh, true);
            }
            
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.showPlayListError(msg, isREfresh);
            }
        });
    }
    
    
    /**
     * 记录收听的音频
     */
    public void loadAudio(int audioId) {
        // Logged-out users send no listen record.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        // Both ids go as strings, and the response is ignored.
        addDisposable(apiServer.addAudioListenRecord(programDetails.getId() + "", audioId + ""),
                new BaseObserver<BaseModel<Object>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                    }
                });
    }

    /**
     * Logged-out users get an empty list instead of null. With either null or empty,
     * markListenProgress leaves items unchanged.
     */
    public void loadListenModels(int programDetailsId) {
        if (UserSession.getInstance().isLoggedIn()) {
            listenModels =
                    AudioListenManager.getInstance().getAudioList(programDetailsId);
        } else {
            listenModels = new ArrayList<>();
        }
    }
    
    
    /**
     * 获取收藏状态
     *
     * @param id
     */
    public void loadCollectionStatus(final int id, final boolean isRefresh) {
        // When logged out, the view gets no showCollectionStatus call at all.
        if (!UserSession.getInstance().isLoggedIn())//用户未登录 不请求收藏状态
        {
            return;
        }
        addDisposable(apiServer.isProgramCollected(id + ""),
                new BaseObserver<BaseModel<ProgramCollectionEntity>>(baseView, isRefresh) {
                    
                    @Override
                    public void onSuccess(BaseModel<ProgramCollectionEntity> response) {
                        baseView.showCollectionStatus(response.getData().getIsColl(), isRefresh);
                    }
                });
        
    }
    
    
    /**
     * 添加收藏
     *
     * @param programId
     */
    public void addCollection(int programId) {
        Logger.log("4890-======" + programId);
        // The view is told only on success. onError just delegates to the base observer, so there
        // is no dedicated failure callback.
        addDisposable(apiServer.increaseCollection(programId + "", 1),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                    
                    @Override
                    public void onSuccess(BaseModel<Object> baseListModel) {
                        baseView.onAddCollectionSuccess();
                    }
                });
    }
    
    /**
     * 移除收藏
     *
     * @param programId
     */
    public void removeCollection(int programId) {
        Logger.log("4890-======" + programId);
        // Mirrors addCollection with the remove endpoint and onRemoveCollectionSuccess.
        addDisposable(apiServer.removeCollection(programId + "", 1),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                    
                    @Override
                    public void onSuccess(BaseModel<Object> baseListModel) {
                        baseView.onRemoveCollectionSuccess();
                    }
                });
    }
    
    
    /**
     * 根据不同的模式加载播放列表
     *
     * @param currentPage
     * @param isREfresh
     * @param isCurrentList
     */
    public void loadPlayListByMode(int currentPage, boolean isREfresh, boolean isCurrentList) {
        // In most modes "current list" reuses ConfigInfo's stored play list. PROGRAM_RIGHT_DEFALUT
        // instead reloads the default program. The two collection modes show the stored list
        // without listen marks.
        switch (playMode) {
            // Same behaviour as PROGRAM_RIGHT_PLAYING: the stored list marked, or a page of the
            // program's audio.
            case "PROGRAM_DETAILS":
                if (isCurrentList) {
                    List<AudioPlayInfo> list = ConfigInfo.getInstance().getPlayList();
                    markListenProgress(list);
                    baseView.showPlayList(list, isREfresh, true);
                } else {
                    loadProgramPlayList(currentPage, isREfresh);//请求全部列表
                }
                break;
            // Pages in this mode come from loadDetailPageList, which drops items whose status is
            // not positive.
            case "PROGRAM_CREATE":
                if (isCurrentList) {//当前列表
                    List<AudioPlayInfo> list = ConfigInfo.getInstance().getPlayList();
                    markListenProgress(list);
                    baseView.showPlayList(list, isREfresh, true);
                } else {
                    loadDetailPageList(currentPage, isREfresh);//请求某一页
                }
                break;
            case "PROGRAM_RIGHT_PLAYING":
                if (isCurrentList) {
                    List<AudioPlayInfo> list = ConfigInfo.getInstance().getPlayList();
                    markListenProgress(list);
                    baseView.showPlayList(list, isREfresh, true);
                } else {
                    loadProgramPlayList(currentPage, isREfresh);//请求全部列表
                }
                break;
            // "Current list" here fetches the default program again, which also replaces
            // ConfigInfo's play list. Otherwise a page of the current program's audio is loaded.
            case "PROGRAM_RIGHT_DEFALUT":
                if (isCurrentList) {
                    loadProgramDetails();//重新加载专辑详情
                } else {
                
                    loadProgramPlayList(currentPage, isREfresh);
                }
                break;
            // Both branches show the stored list, so this mode never makes a request.
            case "PROGRAM_DOWNLOAD":
        
                if (isCurrentList) {
                    List<AudioPlayInfo> list = ConfigInfo.getInstance().getPlayList();
                    markListenProgress(list);
                    baseView.showPlayList(list, isREfresh, true);
                } else {
                    List<AudioPlayInfo> list = ConfigInfo.getInstance().getPlayList();
                    markListenProgress(list);
                    baseView.showPlayList(list, isREfresh, true);
                }
                break;
            // Pages through collection records when the stored list is not wanted.
            case "PROGRAM_COLLECTION":
                if (isCurrentList) {//当前列表
                    baseView.showPlayList(ConfigInfo.getInstance().getPlayList(), isREfresh, true);
                } else {
                    loadPlayListPage(currentPage, isREfresh);
                }
                break;
            case "PROGRAM_RIGHT_PLAYING_COLLECTION":
                if (isCurrentList) {//当前列表
                    baseView.showPlayList(ConfigInfo.getInstance().getPlayList(), isREfresh, true);
                } else {
                    loadPlayListPage(currentPage, isREfresh);
                }
                break;
            // Unknown or empty modes do nothing, and the view gets no callback.
            default:
                break;
    
    
        }
    }
    
    /**
     * Adopts the entity as the current program and its audio list's page size, then queries
     * collection status with isRefresh false. That query is skipped when logged out.
     */
    public void initProgram(ProgramDetailsEntity entity) {
        programDetails = entity;
        pageSize = entity.getAudioList().getPageSize();
        loadCollectionStatus(entity.getId(), false);
    }
    
    /**
     * 用已听记录标记列表中音频的收听状态
     *
     * @param list
     */
    public List<AudioPlayInfo> markListenProgress(List<AudioPlayInfo> list) {
        // Changes the given items in place and returns the same list. For each item, the first
        // listen record with an equal id supplies its listen state; unmatched items keep theirs.
        // Up to items × records comparisons are made, for example 30 × 100 = 3000.
        Logger.log("匹配数据");
        if (listenModels == null || listenModels.size() == 0) {
            return list;
        } else {
            for (AudioPlayInfo model : list) {
                for (int i = 0; i < listenModels.size(); i++) {
                    if (model.getAudioId() == listenModels.get(i).getId()) {
                        model.setListenState(listenModels.get(i).getListenState());
                        Logger.log("成功找到跳出循环");
                        break;
                    }
                }
            }
        }
        return list;
    }
    
    
    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }
    
    public final void loadProgramPlayList(final int pageNumber, final boolean isREfresh) {
        // Requests a page of the current program's audio. The id, page size and page number all go
        // as strings.
        addDisposable(apiServer.queryAudioPlayList(programDetails.getId() + "", pageSize + "", pageNumber + ""),
                new BaseObserver<BaseModel<AudioPalyListEntity>>(baseView, false) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.showPlayListError(msg, isREfresh);
            }
            
            @Override
            public void onSuccess(final BaseModel<AudioPalyListEntity> baseListModel) {
                // The server's page size replaces pageSize before the page is marked and shown.
                pageSize = baseListModel.getData().getPageSize();
                baseView.showPlayList(markListenProgress(baseListModel.getData().getDataList()), isREfresh, true);
            }
        });
        
    }
    
    /**
     * 加载专辑详情
     */
    public final void loadProgramDetails() {
        // Fetches the default program and rebuilds all play state from it. Errors are always
        // reported with refresh true.
        addDisposable(apiServer.getDefaultAudio(),
                new BaseObserver<BaseModel<ProgramDetailsEntity>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<ProgramDetailsEntity> detailsEntityBaseModel) {
                        // A missing audio list, or a null or empty item list, stops here with an
                        // error. programDetails and ConfigInfo are then left as they were.
                        if (detailsEntityBaseModel.getData().getAudioList() == null
                                || detailsEntityBaseModel.getData().getAudioList().getDataList() ==
                                null || detailsEntityBaseModel.getData().getAudioList().getDataList()
                                .size() ==
                                0) {
                            baseView.showPlayListError("获取音频为空", true);
                            return;
                        }
                        pageSize =
                                detailsEntityBaseModel.getData().getAudioList().getPageSize();
                        //设置播放列表
                        List<AudioPlayInfo> audioPlayInfos = AudioPlayerManager.getInstance(baseView.getContext()).getPlayListModel2(detailsEntityBaseModel.getData().getAudioList().getDataList(), detailsEntityBaseModel.getData());
                        
                        // First and last page are both set to the returned page number, marking a
                        // single loaded page.
                        ConfigInfo.getInstance().setTotalPage(detailsEntityBaseModel.getData().getAudioList().getTotalPage());//总页数
                        ConfigInfo.getInstance().setLastPage(
                                detailsEntityBaseModel.getData().getAudioList().getPageNumber());//播放列表当前页
                        ConfigInfo.getInstance().setFirstPage(
                                detailsEntityBaseModel.getData().getAudioList().getPageNumber());
        
                        ConfigInfo.getInstance().setPlayMode(detailsEntityBaseModel.getData().getPlayAuth());//播放权限
                        ConfigInfo.getInstance().setElapsedTime(detailsEntityBaseModel.getData().getPlayNumber());//播放次数
                        ConfigInfo.getInstance().setPlayList(audioPlayInfos);//播放列表
                        // The server's current position is also used below to index
                        // audioPlayInfos.
                        ConfigInfo.getInstance().setCurrentIndex(
                                detailsEntityBaseModel.getData().getCurrentPosition());
        
                        // Empties the raw item list held by the details before they are kept as
                        // programDetails.
                        detailsEntityBaseModel.getData().getAudioList().getDataList().clear();
                        programDetails = detailsEntityBaseModel.getData();
        
                        // Only the first author and the first anchor are copied into the
                        // single-value fields.
                        if (programDetails.getAuthorArr() != null
                                && programDetails.getAuthorArr().size() > 0) {
        
                            programDetails.setAuthor(programDetails.getAuthorArr().get(0).getName());
                            programDetails.setAuthorDes(
                                    programDetails.getAuthorArr().get(0).getDesc());
        
                        }
        
                        if (programDetails.getAnchorArr() != null
                                && programDetails.getAnchorArr().size() > 0) {
                            programDetails.setZhubo(programDetails.getAnchorArr().get(0).getName());
                            programDetails.setZhuboDes(
                                    programDetails.getAnchorArr().get(0).getDesc());
                        }
        
                        programDetails.setPlayAuth(detailsEntityBaseModel.getData().getPlayAuth());
                        programDetails.setPlayNumber(
                                detailsEntityBaseModel.getData().getPlayNumber());//播放次数
        
                        ConfigInfo.getInstance().setRetryCount(
                                programDetails.getAudioList().getPageSize());
                        ConfigInfo.getInstance().setPlayStatus(programDetails.getId());
                        ConfigInfo.getInstance().setAudioUrl(programDetails.getCoverUrl());
                        if (UserSession.getInstance().isLoggedIn()) {
                            //本地保存的收听进度 key = 用户_专辑id  值 = 音频id_进度
                            String audioInfo = (String) SpUtils.get(
                                    TSApplication.getContext(), UserSession.getInstance().getUserId() + "_" +
                                            programDetails.getId(), "");
                            // The value is split at the first underscore: "57_1200" gives audioId
                            // "57" and progressTime "1200". A check of indexOf > 0 rejects values
                            // that start with an underscore.
                            if (!TextUtils.isEmpty(audioInfo) && audioInfo.indexOf("_") > 0) {
        
                                String audioId = audioInfo.substring(0,
                                        audioInfo.indexOf("_"));
                                String progressTime = audioInfo.substring(
                                        audioInfo.indexOf("_") + 1);
        
        
                                // Progress is restored only for the audio at the current position,
                                // and only when it is positive. A non-numeric progress string
                                // makes parseInt throw.
                                if (!TextUtils.isEmpty(audioId) && !TextUtils.isEmpty(progressTime)
                                        && TextUtils.equals(audioId,
                                        audioPlayInfos.get(programDetails.getCurrentPosition()).getAudioId()
                                                + "") && Integer.parseInt(progressTime) > 0) {
        
                                    audioPlayInfos.get(programDetails.getCurrentPosition()).setPlayProgress(
                                            Integer.parseInt(progressTime));
                                    //这里就要刷新一遍adapter 当前页面记录一下
                                    baseView.onProgressRestored(true);
                                }
                            }
                        }
        
                        // Listen records are loaded before the final marking, so the marks belong
                        // to this program.
                        loadListenModels(detailsEntityBaseModel.getData().getId());//请求匹配播放列表数据
        
                        baseView.showProgramDetails(programDetails);//展示当前专辑详情 右上角的
        
                        // An empty converted list still shows the program details, but reports an
                        // error instead of a list.
                        if (audioPlayInfos == null || audioPlayInfos.size() == 0) {
                            baseView.showPlayListError("获取音频为空", true);
                            return;
                        }
                        baseView.showPlayList(markListenProgress(audioPlayInfos), true, true);
                    }
        
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.showPlayListError(msg, true);
                    }
                });
        
        
    }
    
    /**
     * 加载某一页
     *
     * @param isRefresh
     */
    public final void loadDetailPageList(final int pageNumber, final boolean isRefresh) {
        // Requests a page in creation mode. The program id is passed as is, and the size and page
        // number as strings.
        addDisposable(apiServer.queryCreationAudioList(programDetails.getId(), pageSize + "", pageNumber + ""),
                new BaseObserver<BaseModel<AudioPalyListEntity>>(baseView, false) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.showPlayListError(msg, isRefresh);
            }
            
            @Override
            public void onSuccess(BaseModel<AudioPalyListEntity> baseListModel) {
                pageSize = baseListModel.getData().getPageSize();
                List<AudioPlayInfo> finallyList = new ArrayList<>();
        
                if (baseListModel.getData().getDataList() != null
                        && baseListModel.getData().getDataList().size() > 0) {
                    for (AudioPlayInfo audioPlayInfo : baseListModel.getData().getDataList()) {
                        // Only items with a positive status are kept. A null or empty page shows
                        // an empty list.
                        if (audioPlayInfo.getStatus() > 0) {
                            finallyList.add(audioPlayInfo);
                        }
                    }
                }
        
                baseView.showPlayList(markListenProgress(finallyList), isRefresh, true);
            }
        });
    }
}
