/*
 * Loads program details and pages of audio for two screens, with one details observer and one
 * audio-page observer shared by the public and the creator endpoints. A details response that
 * reports a positive audio page size overwrites pageSize, so later page requests ask for the same
 * size as the first page embedded in the details; requests made before that use 20. Audio-page
 * results carry the isPrevious flag through to the view unchanged, and a null list reaches the
 * view as an empty one.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.entity.AudioDataListEntity;
import com.solranex.tingshu.entity.ProgramDetailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目详情：ProgramDetailsActivity 用 getProgramDetails/getAudioList/getPlayList/saveAudioList，
 * 创作者自己的节目（MyProgramDetailsActivity）用 loadProgramDetails/loadAudioPage/setAudioList。
 */
public class ProgramDetailsPresenter extends BasePresenter<ProgramDetailsView> {

    public static final int PAGE_SIZE = 20;
    /** 与详情里第一页一致的分页大小 */
    public int pageSize = PAGE_SIZE;

    public ProgramDetailsPresenter(ProgramDetailsView view) {
        super(view);
    }

    private BaseObserver<BaseModel<ProgramDetailsEntity>> detailsObserver() {
        return new BaseObserver<BaseModel<ProgramDetailsEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<ProgramDetailsEntity> o) {
                if (o.getData() == null) {
                    // Null data counts as a failure, and the response's info message is passed to
                    // the view.
                    baseView.onProgramDetailsError(o.getInfo());
                } else {
                    if (o.getData().getAudioList() != null && o.getData().getAudioList().getPageSize() > 0) {
                        // If the details report a page size of 30, getAudioList for page 2 asks
                        // for 30 items, so its boundaries match the first page.
                        pageSize = o.getData().getAudioList().getPageSize();
                    }
                    baseView.onProgramDetailsSuccess(o.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onProgramDetailsError(msg);
                }
            }

            @Override
            public void onComplete() {
                // The view hears of completion only after BaseObserver's own onComplete has run.
                super.onComplete();
                if (baseView != null) {
                    baseView.onComplete();
                }
            }
        };
    }

    private BaseObserver<BaseModel<AudioDataListEntity>> audioListObserver(boolean isPrevious) {
        return new BaseObserver<BaseModel<AudioDataListEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<AudioDataListEntity> o) {
                baseView.onAudioListSuccess(dataOf(o.getData()), isPrevious);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onAudioListError(msg, isPrevious);
                }
            }
        };
    }

    private static List<AudioDataModel> dataOf(AudioDataListEntity entity) {
        if (entity == null || entity.getDataList() == null) {
            return new ArrayList<>();
        }
        return entity.getDataList();
    }

    /** 节目详情 */
    public void getProgramDetails(String programId) {
        int id;
        try {
            // A non-numeric id such as "abc" reports 参数错误 to the view and sends no request.
            id = Integer.parseInt(programId);
        } catch (NumberFormatException e) {
            baseView.onProgramDetailsError("参数错误");
            return;
        }
        addDisposable(apiServer.getProgramDetail(id), detailsObserver());
    }

    /** 节目的一页音频；isPrevious 为向前翻页 */
    public void getAudioList(String programId, int page, boolean isPrevious) {
        // Page and size go as strings; pageSize is whatever the last details response set, or 20.
        addDisposable(apiServer.queryAudioList(programId, "" + pageSize, "" + page), audioListObserver(isPrevious));
    }

    /** 播放列表：当前节目所在的一页 */
    public void getPlayList(String programId, int page) {
        // Uses the one-argument BaseObserver and overrides only onSuccess, so errors are handled
        // by BaseObserver alone and the view gets no play-list failure callback.
        addDisposable(apiServer.queryAudioList(programId, "" + pageSize, "" + page),
                new BaseObserver<BaseModel<AudioDataListEntity>>(baseView) {
                    @Override
                    public void onSuccess(BaseModel<AudioDataListEntity> o) {
                        baseView.onPlayListSuccess(dataOf(o.getData()));
                    }
                });
    }

    /** 详情里自带的第一页音频交给列表 */
    public void saveAudioList(List<AudioDataModel> list, boolean isPrevious) {
        // No request is made; a null list is delivered as an empty one.
        baseView.onAudioListSuccess(list == null ? new ArrayList<>() : list, isPrevious);
    }

    /** 创作者自己的节目详情 */
    public void loadProgramDetails(int programId) {
        // Uses the same observer as getProgramDetails, so the creator flow also captures the page
        // size and gets the same callbacks.
        addDisposable(apiServer.getProgramInfo(programId), detailsObserver());
    }

    /** 创作者自己节目的一页音频 */
    public void loadAudioPage(int programId, int page, boolean isPrevious) {
        addDisposable(apiServer.queryCreationAudioDataList(programId, "" + pageSize, "" + page), audioListObserver(isPrevious));
    }

    public void setAudioList(List<AudioDataModel> list, boolean isPrevious) {
        saveAudioList(list, isPrevious);
    }
}
