/*
 * Sends the fragment's network requests and reports back through AlbumVideoView. confirmOrder
 * posts the album id and the comma-separated video ids and passes the returned integer to
 * onConfirmOrderSuccess. getVideoRule stores the price tiers as JSON under "video_rule" for
 * calculatePrice to read.
 */
package com.solranex.tingshu.frament.album;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.entity.VideoRuleEntity;
import com.google.gson.Gson;

import java.util.List;

import unnamed.SpUtils;

public class AlbumVideoPresenter extends BasePresenter<AlbumVideoView> {

    public AlbumVideoPresenter(AlbumVideoView baseView) {
        super(baseView);
    }

    /**
     * id is the album id and videoIds a string such as "5,9" built in buyVideo.
     */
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

    /**
     * 视频阶梯价格，存入 "video_rule" 供计算价格
     */
    public void getVideoRule() {
        addDisposable(apiServer.getVideoRule(), new BaseObserver<BaseModel<List<VideoRuleEntity>>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<List<VideoRuleEntity>> model) {
                // Overwrites the cached tiers each time the request succeeds.
                SpUtils.put(TSApplication.getInstance(), "video_rule", new Gson().toJson(model.getData()));
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
