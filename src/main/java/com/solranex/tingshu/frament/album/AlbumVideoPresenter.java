package com.solranex.tingshu.frament.album;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;

public class AlbumVideoPresenter extends BasePresenter<AlbumVideoView> {

    public AlbumVideoPresenter(AlbumVideoView baseView) {
        super(baseView);
    }

    public void confirmOrder(int id, final String videoIds) {
        addDisposable(apiServer.confirmOrder(id, videoIds), new BaseObserver<BaseModel<Integer>>(baseView) {
            @Override
            public void onSuccess(BaseModel<Integer> model) {
                baseView.onConfirmOrderSuccess(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
