/*
 * Drives the video album edit screen: each method starts one API request through addDisposable and
 * routes the result into a CreateAlbumView callback. Loading categories and loading album info
 * report failure through their own callbacks. Submit and delete report only success and leave
 * errors to the base observer. Nothing is stored between calls, so the methods can run in any
 * order.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AlbumCategoryEntity;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class CreateAlbumPresenter extends BasePresenter<CreateAlbumView> {

    public CreateAlbumPresenter(CreateAlbumView baseView) {
        super(baseView);
    }

    /**
     * 视频专辑的两级分类, isShow 为 true 时取到后直接弹出选择框
     */
    public void loadCategories(final boolean isShow) {
        // isShow goes both to the observer's constructor and, unchanged, to onCategoriesLoaded, so
        // the view knows whether to open the picker right away.
        addDisposable(apiServer.getAlbumCategoryList(),
                new BaseObserver<BaseModel<List<AlbumCategoryEntity>>>(baseView, isShow) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onCategoriesLoadFailed();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AlbumCategoryEntity>> model) {
                        // A null payload is replaced with an empty list, so the view never
                        // receives null; for example, null data arrives as an empty list with the
                        // same isShow.
                        baseView.onCategoriesLoaded(model.getData() == null ? new ArrayList<AlbumCategoryEntity>() : model.getData(), isShow);
                    }
                });
    }

    public void loadAlbumInfo(int albumId) {
        addDisposable(apiServer.getAlbumInfo(albumId),
                new BaseObserver<BaseModel<AlbumVideoInfoEntity>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onAlbumInfoLoadFailed();
                    }

                    @Override
                    public void onSuccess(BaseModel<AlbumVideoInfoEntity> model) {
                        // A successful reply without data counts as a failure and triggers the
                        // same callback as a request error.
                        if (model.getData() == null) {
                            baseView.onAlbumInfoLoadFailed();
                            return;
                        }
                        baseView.onAlbumInfoLoaded(model.getData());
                    }
                });
    }

    /**
     * 新建 (id 为 0) 或修改视频专辑
     */
    public void submitAlbum(int albumId, String title, String cover, String des, int categoryId) {
        // There is no onError override here, so a failed save reaches only the base observer and
        // the view gets no callback.
        addDisposable(apiServer.saveAlbum(albumId, title, cover, des, categoryId),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onAlbumSubmitSuccess();
                    }
                });
    }

    public void deleteAlbum(int albumId) {
        addDisposable(apiServer.deleteAlbum(albumId),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onAlbumDeleteSuccess();
                    }
                });
    }
}
