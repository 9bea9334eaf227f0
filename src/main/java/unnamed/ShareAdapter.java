/*
 * Binds share menu items, showing each item's name and either its selected or its normal icon.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ShareItemEntity;

/**
 * 分享菜单项（微信、朋友圈）
 */
public class ShareAdapter extends BaseQuickAdapter<ShareItemEntity, BaseViewHolder> {

    public ShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareItemEntity item) {
        // The icon is chosen from isSelected each time the row is bound, so a change in selection
        // only shows once the item is bound again.
        holder.setImageResource(R.id.img_share_icon, item.isSelected() ? item.getIconSelected() : item.getIcon());
        holder.setText(R.id.tv_share_name, item.getName());
    }
}
