/*
 * Loads one page of the user's listening records through apiServer and forwards either the data or
 * the error message to a ListenView.
 */
package com.solranex.tingshu.frament.listen;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.ListenListEntity;

public class ListenPresenter extends BasePresenter<ListenView> {

    public ListenPresenter(ListenView baseView) {

        super(baseView);
    }


    /**
     * page and pageSize go straight to queryAudioListenRecord, and isDialog to BaseObserver.
     * String errors skip BaseObserver's onError and reach only onListenError.
     */
    public void getMainData(int page, int pageSize, boolean isDialog) {
        addDisposable(apiServer.queryAudioListenRecord(page, pageSize), new BaseObserver<BaseModel<ListenListEntity>>(baseView, isDialog) {


            @Override
            public void onSuccess(BaseModel<ListenListEntity> listenListEntity) {
                baseView.onListenSuccess(listenListEntity.getData());

            }

            @Override
            public void onError(String msg) {
                baseView.onListenError(msg);
            }
        });

    }
}
