/*
 * Callbacks a presenter uses to drive an album screen: showing and hiding loading, delivering
 * album info and category lists, reporting both load failures, and signalling delete or submit
 * success.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AlbumCategoryEntity;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;

import java.util.List;

public interface CreateAlbumView extends BaseView {
    
    public void showLoading();
    
    public void onAlbumInfoLoaded(AlbumVideoInfoEntity data);
    
    /**
     * 展示类别
     *
     * @param list
     */
    public void onCategoriesLoaded(List<AlbumCategoryEntity> list, boolean isFirst);
    
    public void onAlbumDeleteSuccess();
    
    public void hideLoading();
    
    void onAlbumInfoLoadFailed();

    void onCategoriesLoadFailed();

    void onAlbumSubmitSuccess();
}
