/*
 * Binds each party-building program to a row with its name, description and cover image.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.FoundPartyEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 党建节目
 */
public class FoundPartyAdapter extends BaseQuickAdapter<FoundPartyEntity, BaseViewHolder> {

    public FoundPartyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FoundPartyEntity item) {
        holder.setText(R.id.tv_title, item.getProgramName());
        holder.setText(R.id.tv_des, item.getProgramDes());
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
    }
}
