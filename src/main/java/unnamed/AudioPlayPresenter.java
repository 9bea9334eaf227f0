package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AudioPalyListEntity;
import com.solranex.tingshu.entity.ProgramCollectionEntity;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayPresenter extends BasePresenter<AudioPlayView> {

    /**
     * 播放来源 (PLAY_SOURCE)
     */
    public String playType = "";
    public ProgramDetailsEntity programDetails;

    public AudioPlayPresenter(AudioPlayView baseView) {
        super(baseView);
    }

    public void setPlayType(String playType) {
        this.playType = playType == null ? "" : playType;
    }

    public void setProgram(ProgramDetailsEntity programDetails) {
        this.programDetails = programDetails;
    }

    public int getPageSize() {
        int size = ConfigInfo.getInstance().getRetryCount();
        return size > 0 ? size : 30;
    }

    public int getProgramId() {
        return programDetails != null ? programDetails.getId() : ConfigInfo.getInstance().getPlayStatus();
    }

    /**
     * 记录收听的音频
     */
    public void loadAudio(int audioId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        addDisposable(apiServer.addAudioListenRecord(getProgramId() + "", audioId + ""),
                new BaseObserver<BaseModel<Object>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        Logger.log("收听记录保存失败 " + msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                    }
                });
    }

    /**
     * 加载播放列表
     *
     * @param page        页码
     * @param scrollToTop true 上一页 (插到列表前面), false 下一页
     * @param isPlay      true 展示当前播放列表
     */
    public void loadPlayList(int page, final boolean scrollToTop, boolean isPlay) {
        if (isPlay) {
            if ("PROGRAM_RIGHT_DEFALUT".equals(playType)) {
                loadDefaultProgram();
            } else {
                baseView.onPlayListLoaded(ConfigInfo.getInstance().getPlayList(), scrollToTop, true);
            }
            return;
        }
        BaseObserver<BaseModel<AudioPalyListEntity>> observer = new BaseObserver<BaseModel<AudioPalyListEntity>>(baseView, false) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.onPlayListError(msg, scrollToTop);
            }

            @Override
            public void onSuccess(BaseModel<AudioPalyListEntity> model) {
                List<AudioPlayInfo> list = model.getData() == null || model.getData().getDataList() == null
                        ? new ArrayList<AudioPlayInfo>() : model.getData().getDataList();
                baseView.onPlayListLoaded(list, scrollToTop, false);
            }
        };
        switch (playType) {
            case "PROGRAM_COLLECTION":
            case "PROGRAM_RIGHT_PLAYING_COLLECTION":
                addDisposable(apiServer.queryCollectionRecordList(getPageSize(), page), observer);
                break;
            case "PROGRAM_CREATE":
                addDisposable(apiServer.queryCreationAudioList(getProgramId(), getPageSize() + "", page + ""), observer);
                break;
            case "PROGRAM_DOWNLOAD":
                // 下载列表只有本地这一份
                baseView.onPlayListLoaded(new ArrayList<AudioPlayInfo>(), scrollToTop, false);
                break;
            default:
                addDisposable(apiServer.queryAudioPlayList(getProgramId() + "", getPageSize() + "", page + ""), observer);
                break;
        }
    }

    /**
     * 没有正在播放的节目时, 取默认节目及其所在页
     */
    public void loadDefaultProgram() {
        addDisposable(apiServer.getDefaultAudio(), new BaseObserver<BaseModel<ProgramDetailsEntity>>(baseView, false) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.onPlayListError(msg, true);
            }

            @Override
            public void onSuccess(BaseModel<ProgramDetailsEntity> model) {
                final ProgramDetailsEntity details = model.getData();
                if (details == null || details.getAudioList() == null) {
                    baseView.onPlayListError("获取音频为空", true);
                    return;
                }
                programDetails = details;
                final ProgramDetailsEntity.AudioListBean audioList = details.getAudioList();
                final int pageNumber = audioList.getPageNumber() > 0 ? audioList.getPageNumber() : 1;
                final int pageSize = audioList.getPageSize() > 0 ? audioList.getPageSize() : 30;
                addDisposable(apiServer.queryAudioPlayList(details.getId() + "", pageSize + "", pageNumber + ""),
                        new BaseObserver<BaseModel<AudioPalyListEntity>>(baseView, false) {
                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                baseView.onPlayListError(msg, true);
                            }

                            @Override
                            public void onSuccess(BaseModel<AudioPalyListEntity> listModel) {
                                List<AudioPlayInfo> list = listModel.getData() == null ? null : listModel.getData().getDataList();
                                if (list == null || list.size() == 0) {
                                    baseView.onPlayListError("获取音频为空", true);
                                    return;
                                }
                                int index = details.getCurrentPosition();
                                ConfigInfo.getInstance().setTimeInterval(audioList.getTotalPage());
                                ConfigInfo.getInstance().setPlayPosition(pageNumber);
                                ConfigInfo.getInstance().setCurrentPosition(pageNumber);
                                ConfigInfo.getInstance().setPlayMode(details.getPlayAuth());
                                ConfigInfo.getInstance().setElapsedTime(details.getPlayNumber());
                                ConfigInfo.getInstance().setRetryCount(pageSize);
                                ConfigInfo.getInstance().setPlayStatus(details.getId());
                                ConfigInfo.getInstance().setAudioUrl(details.getCoverUrl());
                                ConfigInfo.getInstance().setPlayList(list);
                                ConfigInfo.getInstance().setCurrentIndex(index >= 0 && index < list.size() ? index : 0);
                                baseView.onProgramDetails(details);
                                baseView.onPlayListLoaded(list, true, true);
                            }
                        });
            }
        });
    }

    /**
     * 查询收藏状态
     */
    public void queryCollection(int programId, final boolean showMenu) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        addDisposable(apiServer.isProgramCollected(programId + ""),
                new BaseObserver<BaseModel<ProgramCollectionEntity>>(baseView, showMenu) {
                    @Override
                    public void onSuccess(BaseModel<ProgramCollectionEntity> model) {
                        baseView.onCollectionState(model.getData() == null ? 0 : model.getData().getIsColl(), showMenu);
                    }
                });
    }

    public void collect(int programId) {
        addDisposable(apiServer.increaseCollection(programId + "", 1),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onAddCollectionSuccess();
                    }
                });
    }

    public void uncollect(int programId) {
        addDisposable(apiServer.removeCollection(programId + "", 1),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onCancelCollectionSuccess();
                    }
                });
    }
}
