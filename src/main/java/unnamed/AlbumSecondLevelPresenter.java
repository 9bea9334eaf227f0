/*
 * Presenter for a two-column category page: one request loads the subcategories of a parent id,
 * and the other loads one page of albums for the chosen subcategory. Both go through apiServer
 * under addDisposable, and each result reaches the AlbumSecondLevelView as a non-null list or as
 * an error message.
 */
package unnamed;

import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AlbumEntity;
import com.solranex.tingshu.entity.AlbumLeftEntity;

import java.util.ArrayList;
import java.util.List;

public class AlbumSecondLevelPresenter extends BasePresenter<AlbumSecondLevelView> {
    /**
     * Page size for getAlbumList, sent as a string.
     */
    public int pageSize = 20;

    public AlbumSecondLevelPresenter(AlbumSecondLevelView baseView) {
        super(baseView);
    }

    /**
     * 左侧子分类
     */
    public void getAlbumLeftList(String pageId) {
        // Not paged: the whole subcategory list arrives in one response.
        addDisposable(apiServer.getChildCategory(pageId),
                new BaseObserver<BaseModel<List<AlbumLeftEntity>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Base error handling runs first, then the view's left-list error
                        // callback.
                        baseView.onAlbumLeftListError(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AlbumLeftEntity>> model) {
                        // A null list is replaced by an empty one.
                        baseView.onAlbumLeftListSuccess(model.getData() == null ? new ArrayList<AlbumLeftEntity>() : model.getData());
                    }
                });
    }

    /**
     * 右侧选中分类的专辑 (分页)
     */
    public void getAlbumList(int page, String categoryId) {
        // Same endpoint as the first-level page, keyed here by the subcategory id.
        addDisposable(apiServer.getAlbumListByCategory(page + "", pageSize + "", categoryId),
                new BaseObserver<BaseModel<DataListModel<AlbumEntity>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onAlbumListError(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<DataListModel<AlbumEntity>> model) {
                        // Null data and a null list both become an empty list.
                        baseView.onAlbumListSuccess(model.getData() == null || model.getData().getDataList() == null
                                ? new ArrayList<AlbumEntity>() : model.getData().getDataList());
                    }
                });
    }
}
