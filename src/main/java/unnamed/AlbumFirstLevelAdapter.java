/*
 * List adapter that binds album entities to rows showing the title, the episode count and the
 * cover.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AlbumEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 一级视频分类下的专辑
 */
public class AlbumFirstLevelAdapter extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> {

    public AlbumFirstLevelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumEntity item) {
        holder.setText(R.id.tv_title, item.getAlbumName());
        // The count is followed by the 集 suffix; the cover is loaded through ImageLoaderManager
        // into img_cover.
        holder.setText(R.id.tv_des, item.getVideoNum() + "集");
        ImageLoaderManager.loadImage(getContext(), item.getAlbumCover(), (ImageView) holder.getView(R.id.img_cover));
    }
}
