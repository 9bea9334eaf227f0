/*
 * Binds a hot author cell in a horizontal list with the author's name and a round avatar.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 机构页的热门作者 (横向)
 */
public class HotAuthorAdapter extends BaseQuickAdapter<AuthorDetailsEntity.HotAuthor, BaseViewHolder> {

    public HotAuthorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorDetailsEntity.HotAuthor item) {
        holder.setText(R.id.tv_name, item.getName());
        ImageLoaderManager.loadCircleImage(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.img_logo));
    }
}
