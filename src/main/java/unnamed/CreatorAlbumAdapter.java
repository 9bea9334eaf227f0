/*
 * Binds the creator's audio albums into list rows: name, cover image and a status label derived
 * from the numeric status. Taps on the more and status areas are exposed as child clicks.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.CreatorAlbumEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 创作中心：我的音频专辑
 */
public class CreatorAlbumAdapter extends BaseQuickAdapter<CreatorAlbumEntity, BaseViewHolder> {

    public CreatorAlbumAdapter(int layoutResId) {
        super(layoutResId);
        // Registering these ids makes the adapter forward their clicks to its child click
        // listener.
        addChildClickViewIds(R.id.linear_more, R.id.linear_state);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreatorAlbumEntity item) {
        holder.setText(R.id.tv_album_name, item.getName());
        ImageLoaderManager.loadImage(getContext(), item.getCover(), (ImageView) holder.getView(R.id.img_cover));
        String state;
        // Status 2 is published, 3 under review and 4 rejected; every other value, including 0 or
        // 1, shows as pending review.
        switch (item.getStatus()) {
            case 2:
                state = "已发布";
                break;
            case 3:
                state = "审核中";
                break;
            case 4:
                state = "未通过";
                break;
            default:
                state = "待审核";
                break;
        }
        holder.setText(R.id.tv_state, state);
        // 只有已发布的专辑没有状态标签
        holder.setGone(R.id.linear_state, item.getStatus() == 2);
    }
}
