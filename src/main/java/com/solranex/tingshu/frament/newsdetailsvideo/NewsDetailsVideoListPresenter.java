/*
 * Fetches one page of videos for a news id from apiServer and hands the list, or the error
 * message, back to the view.
 */
package com.solranex.tingshu.frament.newsdetailsvideo;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.entity.VideoDataListEntity;

public class NewsDetailsVideoListPresenter extends BasePresenter<NewsDetailsVideoListView> {


    public NewsDetailsVideoListPresenter(NewsDetailsVideoListView baseView) {
        super(baseView);
    }

    /**
     * The arguments go unchanged to the request, and the subscription is registered through
     * addDisposable.
     */
    public void newVideoList( int page, int pageSize,  int newsId){
        addDisposable(apiServer.getNewVideoList(page, pageSize,newsId), new BaseObserver<BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>>>( baseView, false) {
            @Override
            public void onSuccess(BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>> dataListModelBaseModel) {
                // Assumes the response has a non-null data object; only its list reaches the view.
                baseView.onQiGongVideoListSuccess(dataListModelBaseModel.getData().getDataList());
            }

            @Override
            public void onError(String msg ) {
                baseView.onQiGongVideoListError(msg);
            }
        });
    }

}
