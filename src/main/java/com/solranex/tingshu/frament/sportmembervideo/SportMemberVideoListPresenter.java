/*
 * Requests one page of videos for a sport id from apiServer and registers the subscription through
 * addDisposable. It then forwards either the error message or the list in the response to the
 * view.
 */
package com.solranex.tingshu.frament.sportmembervideo;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.entity.VideoDataListEntity;

public class SportMemberVideoListPresenter extends BasePresenter<SportMemberVideoListView> {
    public SportMemberVideoListPresenter(SportMemberVideoListView view) {
        super(view);
    }

    public void queryVideoListBySportMemberId(int page, int pageSize, int sportId) {
        addDisposable(apiServer.queryVideoListBySportMemberId(page, pageSize, sportId), new BaseObserver<BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>>>(baseView, false) {
            @Override
            public void onError(String errorMsg) {
                baseView.onQiGongVideoListError(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>> respose) {
                // Only the inner list is passed on, so the view decides whether it replaces or
                // extends the list already shown.
                baseView.onQiGongVideoListSuccess(respose.getData().getDataList());

            }
        });
    }
}
