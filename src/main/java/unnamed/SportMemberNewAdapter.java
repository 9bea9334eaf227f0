/*
 * Binds expert profile entries to rows, showing the name, the description and the picture.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.SportMemberNewEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 专家风采
 */
public class SportMemberNewAdapter extends BaseQuickAdapter<SportMemberNewEntity, BaseViewHolder> {

    public SportMemberNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SportMemberNewEntity item) {
        holder.setText(R.id.tv_name, item.getName());
        // A null description is replaced by an empty string before it is bound.
        holder.setText(R.id.tv_descri, item.getDescri() == null ? "" : item.getDescri());
        // The picture URL is loaded through ImageLoaderManager, using the adapter's context, into
        // img_pic.
        ImageLoaderManager.loadImage(getContext(), item.getPic(), (ImageView) holder.getView(R.id.img_pic));
    }
}
