package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AlbumCategoryEntity;

/**
 * 视频专辑分类宫格
 */
public class CategoryAdapter extends BaseQuickAdapter<AlbumCategoryEntity, BaseViewHolder> {

    public CategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumCategoryEntity item) {
        holder.setText(R.id.tv_category_name, item.getName());
    }
}
