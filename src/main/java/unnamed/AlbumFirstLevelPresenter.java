/*
 * Presenter that fetches one page of albums for a category through apiServer and passes either the
 * list or the error message to an AlbumFirstLevelView.
 */
package unnamed;

import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AlbumEntity;

import java.util.ArrayList;

public class AlbumFirstLevelPresenter extends BasePresenter<AlbumFirstLevelView> {
    /**
     * Public page size sent, as a string, with every getAlbumList request.
     */
    public int pageSize = 20;

    public AlbumFirstLevelPresenter(AlbumFirstLevelView baseView) {
        super(baseView);
    }

    /**
     * 一级分类下的专辑 (分页)
     */
    public void getAlbumList(int page, String pageId) {
        // The page number and size go out as strings, and the request is registered through
        // addDisposable with a BaseObserver tied to the view.
        addDisposable(apiServer.getAlbumListByCategory(page + "", pageSize + "", pageId),
                new BaseObserver<BaseModel<DataListModel<AlbumEntity>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        // The base error handling runs before the view is told.
                        super.onError(msg);
                        baseView.onAlbumListError(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<DataListModel<AlbumEntity>> model) {
                        // A missing data object or a missing list becomes an empty list, so the
                        // view never gets null.
                        baseView.onAlbumListSuccess(model.getData() == null || model.getData().getDataList() == null
                                ? new ArrayList<AlbumEntity>() : model.getData().getDataList());
                    }
                });
    }
}
