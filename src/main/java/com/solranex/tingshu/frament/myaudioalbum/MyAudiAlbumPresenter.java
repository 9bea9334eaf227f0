/*
 * Loads the creator's album list page by page and deletes albums, reporting results through
 * MyAudiAlbumView. currentPage is shared by onRefresh, onLoadMore and the success callback, which
 * passes it back so the view can tell replace from append.
 */
package com.solranex.tingshu.frament.myaudioalbum;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.CreatorAlbumEntity;

import java.util.List;

public class MyAudiAlbumPresenter extends BasePresenter<MyAudiAlbumView> {
    /**
     * Starts at 1; only onRefresh resets it and only onLoadMore raises it.
     */
    public int currentPage = 1;

    public MyAudiAlbumPresenter(MyAudiAlbumView baseView) {
        super(baseView);
    }

    public void myAlbumProgramList() {
        // The current value of currentPage is read when the success callback runs.
        addDisposable(apiServer.getMyAlbumProgramList(2, 30, currentPage), new BaseObserver<BaseModel<List<CreatorAlbumEntity>>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<List<CreatorAlbumEntity>> model) {
                baseView.onCreatorAlbumListSuccess(model.getData(), currentPage);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                baseView.onCreatorAlbumListError();
            }
        });
    }

    public void deleteAlbum(int id) {
        addDisposable(apiServer.deleteProgram(id), new BaseObserver<BaseModel<Object>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                baseView.onAlbumDeleteSuccess();
            }
        });
    }

    public void onRefresh() {
        // Example: after pages 1 and 2 have loaded, a refresh sets this back to 1 and fetches the
        // first page again.
        currentPage = 1;
        myAlbumProgramList();
    }

    public void onLoadMore() {
        currentPage++;
        myAlbumProgramList();
    }

}
