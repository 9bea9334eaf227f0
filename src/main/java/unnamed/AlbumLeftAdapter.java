/*
 * Adapter for the subcategory column that keeps one selected position and styles that row
 * differently.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AlbumLeftEntity;

/**
 * 二级视频分类: 左侧子分类, 选中项高亮
 */
public class AlbumLeftAdapter extends BaseQuickAdapter<AlbumLeftEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before anything is selected.
     */
    public int selectedPosition = 0;

    public AlbumLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed so the old one loses the highlight and the new one gains it;
        // choosing the current row refreshes it twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumLeftEntity item) {
        // Selection is matched by the item's position in the data, so it follows the position, not
        // the item.
        boolean selected = getItemPosition(item) == selectedPosition;
        holder.setText(R.id.tv_name, item.getName());
        holder.setTextColorRes(R.id.tv_name, selected ? R.color.color_2D6CF9 : R.color.color_333333);
        holder.setBackgroundResource(R.id.tv_name, selected ? R.color.color_ffffff : R.color.color_f8f8f8);
    }
}
