/*
 * Sends the video-details network requests and passes each result to VideoDetailsView: loading
 * details, liking and unliking, and adding or removing a collection entry. Every request goes
 * through addDisposable paired with a BaseObserver subclass, which maps the response data onto one
 * view callback. The like and unlike observers call onLoveComplete from both onError and
 * onComplete, so the view hears that the request ended either way.
 */
package com.solranex.tingshu.frament.videodetails;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.LoveDetailsEntity;
import com.solranex.tingshu.entity.VideoDetailsEntity;

public class VideoDetailsPresenter extends BasePresenter<VideoDetailsView>{

    public VideoDetailsPresenter(VideoDetailsView baseView) {
        super(baseView);
    }

    public void getVideoDetails(int videoId){
        // The int id is turned into a string by concatenation, e.g. 42 becomes "42", because the
        // detail call takes a string id.
        addDisposable(apiServer.getVideoDetail("" + videoId), new BaseObserver<BaseModel<VideoDetailsEntity>>(baseView,false) {
            @Override
            public void onSuccess(BaseModel<VideoDetailsEntity> model) {
                baseView.onSuccess(model.getData());
            }

            @Override
            public void onError(String msg) {
               baseView.onError(msg);
            }

            @Override
            public void onCode(String msg, int code) {
                super.onCode(msg, code);
                // super.onCode runs first so the base handling still happens. Only then is
                // deletion reported, e.g. code 1004 with any other message calls
                // onAlreadyDeleleVideo, while 1004 with "连接超时" calls nothing extra.
                if(code == 1004 && !"连接超时".equals(msg)){// 网络超时也被映射为1004，不当作视频已删除
                    baseView.onAlreadyDeleleVideo();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 点赞
     */
    public void postLove(String videoId){
        addDisposable(apiServer.loveVideo(videoId), new BaseObserver<BaseModel<LoveDetailsEntity>>(baseView,false) {

            @Override
            public void onSuccess(BaseModel<LoveDetailsEntity> model) {
                // The view receives the server's praise count string, not a locally incremented
                // one.
                baseView.onLoveSuccess(model.getData().getPraiseNum());
            }

            @Override
            public boolean isToast() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // Calling super first keeps the base error handling; onLoveComplete then closes
                // the request on the failure path as onComplete does on success.
                super.onError(e);
                baseView.onLoveComplete();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                baseView.onLoveComplete();
            }
        });
    }

    /**
     * 取消点赞
     */
    public void postNotLove(String videoId){
        // Mirrors postLove, but reports through onNotLoveSuccess with the count returned after the
        // cancel.
        addDisposable(apiServer.cancelLoveVideo(videoId), new BaseObserver<BaseModel<LoveDetailsEntity>>(baseView,false) {

            @Override
            public void onSuccess(BaseModel<LoveDetailsEntity> model) {
                baseView.onNotLoveSuccess(model.getData().getPraiseNum());
            }

            @Override
            public boolean isToast() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                baseView.onLoveComplete();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                baseView.onLoveComplete();
            }
        });
    }
    /**
     * 添加收藏
     *
     * @param videoListId 收藏视频id
     */
    public void postAddCollection(String videoListId) {
        // The same constant 2 is passed to removeCollection, so adding and removing go through the
        // same second argument.
        addDisposable(apiServer.increaseCollection(videoListId,2), new BaseObserver<BaseModel<Object>>(baseView) {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                baseView.onAddCollectionSuccess();
            }

            @Override
            public boolean isToast() {
                return true;
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param videoListId 收藏视频id
     */
    public void postDeleteCollection(String videoListId) {
        addDisposable(apiServer.removeCollection(videoListId,2), new BaseObserver<BaseModel<Object>>(baseView) {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                baseView.onDelCollectionSuccess();
            }

            @Override
            public boolean isToast() {
                return true;
            }
        });
    }

}
