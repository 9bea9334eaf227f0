/*
 * Loads the album list page by page and deletes albums on behalf of MyVideoAlbumView. onRefresh
 * resets currentPage to 1 and onLoadMore increments it; both then call myAlbumProgramList, which
 * requests that page and passes the result and page number to the view. deleteAlbum reports only
 * success back.
 */
package com.solranex.tingshu.frament.myvideoalbum;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.CreatorAlbumEntity;

import java.util.List;

public class MyVideoAlbumPresenter extends BasePresenter<MyVideoAlbumView> {
    /**
     * Read again when the response arrives, so the view receives the page value current at that
     * moment.
     */
    public int currentPage = 1;
    public MyVideoAlbumPresenter(MyVideoAlbumView baseView) {
        super(baseView);
    }

    public void myAlbumProgramList(){
        addDisposable(apiServer.getMyAlbumProgramList(1,30,currentPage), new BaseObserver<BaseModel<List<CreatorAlbumEntity>>>(baseView,false) {
            @Override
            public void onSuccess(BaseModel<List<CreatorAlbumEntity>> listBaseModel) {
                // Example: a refresh followed by two load-mores requests pages 1, 2 and 3; the
                // view replaces the list on 1 and appends on 2 and 3.
                baseView.onCreatorAlbumListSuccess(listBaseModel.getData(),currentPage);
            }
            @Override
            public void onError(String msg) {
                baseView.onCreatorAlbumListError();
            }
        });
    }
    public void onLoadMore() {
        currentPage++;
        myAlbumProgramList();
    }

    public void onRefresh() {
        currentPage = 1;
        myAlbumProgramList();
    }

    public void deleteAlbum(int id){
        // Only onSuccess is overridden here, so the view hears nothing from this presenter when a
        // delete fails.
        addDisposable(apiServer.deleteAlbum(id), new BaseObserver<BaseModel<Object>>(baseView,true) {
            @Override
            public void onSuccess(BaseModel<Object> listBaseModel) {
                baseView.onAlbumDeleteSuccess();
            }
        });
    }
}
