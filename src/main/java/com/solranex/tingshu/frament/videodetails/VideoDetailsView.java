/*
 * Callbacks VideoDetailsPresenter uses to deliver request results: details loaded or failed, video
 * deleted on code 1004, new like counts, like request ended, and collection added or removed.
 */
package com.solranex.tingshu.frament.videodetails;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoDetailsEntity;

public interface VideoDetailsView extends BaseView {

    void onSuccess(VideoDetailsEntity entity);

    void onError(String msg);

    /**
     * 已删除视频
     */
    void onAlreadyDeleleVideo();

    /**
     * 点赞成功
     */
    void onLoveSuccess(String praiseNum);

    /**
     * 取消点赞成功
     */
    void onNotLoveSuccess(String praiseNum);

    /**
     * Called from both onError and onComplete of the like and unlike requests.
     */
    void onLoveComplete();

    /**
     * 收藏成功
     */
    void onAddCollectionSuccess();

    /**
     * 取消收藏成功
     */
    void onDelCollectionSuccess();
}
