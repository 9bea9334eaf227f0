/*
 * Sends delete and sort requests for album videos through the API service and calls back into the
 * catalogue view on success. Each request is registered with addDisposable together with a
 * BaseObserver bound to the same view. The overrides here handle success only and ignore the
 * response body.
 */
package com.solranex.tingshu.frament.myvideoalbumcatalogue;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;

public class MyVideoAlbumCataloguePresenter extends BasePresenter<MyVideoAlbumCatalogueView> {
    public MyVideoAlbumCataloguePresenter(MyVideoAlbumCatalogueView addMediaView) {
        super(addMediaView);
    }


    //删除视频
    public void deleteVideo(int videoId, int clickPosition) {
        // clickPosition is not sent to the server; it is carried through the closure and handed
        // back to the view on success.
        addDisposable(apiServer.deleteVideo(videoId), new BaseObserver<BaseModel<Object>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<Object> favoriteEntityBaseModel) {
                baseView.onVideoDeleteSuccess(clickPosition);
            }
        });
    }

    //排序视频
    public void sortVideo(int albumId, int videoId, int orderIndex) {
        // Arguments go to the server in the order album id, video id, new order index.
        addDisposable(apiServer.sortVideo(albumId, videoId, orderIndex), new BaseObserver<BaseModel<Object>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<Object> favoriteEntityBaseModel) {
                baseView.onVideoSortSuccess();
            }
        });
    }
}
