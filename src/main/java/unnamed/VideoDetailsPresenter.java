/*
 * Loads a video's details for the player screen and records a watch. getVideoDetails sends a null
 * payload, or server code 1004 whose message is not the timeout text, to onAlreadyDeleleVideo, and
 * every other code to showError. postAddWatchRecord ignores success and only logs failures.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.VideoDetailsEntity;

/**
 * 视频播放详情页（不是 frament.videodetails 的同名类）
 */
public class VideoDetailsPresenter extends BasePresenter<VideoDetailsView> {

    public VideoDetailsPresenter(VideoDetailsView view) {
        super(view);
    }

    public void getVideoDetails(int videoId) {
        // The id is sent as a string.
        addDisposable(apiServer.getVideoDetail("" + videoId), new BaseObserver<BaseModel<VideoDetailsEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<VideoDetailsEntity> o) {
                // Success with null data means the video no longer exists.
                if (o.getData() == null) {
                    baseView.onAlreadyDeleleVideo();
                } else {
                    baseView.onVideoDetailsLoaded(o.getData());
                }
            }

            @Override
            public void onCode(String msg, int code) {
                // 1004：视频已删除（网络超时也映射为 1004，不算）
                if (code == 1004 && !"连接超时".equals(msg)) {
                    baseView.onAlreadyDeleleVideo();
                } else {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 记录观看，失败不打扰用户
     */
    public void postAddWatchRecord(String videoId) {
        addDisposable(apiServer.addWatchRecord(videoId), new BaseObserver<BaseModel<VideoDetailsEntity>>(baseView, false) {
            // Nothing on screen depends on this result, so success is ignored.
            @Override
            public void onSuccess(BaseModel<VideoDetailsEntity> o) {
            }

            @Override
            public void onError(String msg) {
                // super.onError is not called, so the base observer's error handling is skipped
                // and the user sees nothing.
                Logger.log("addWatchRecord: " + msg);
            }
        });
    }
}
