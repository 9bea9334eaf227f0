/*
 * Binds each followed author to a list row. It shows the author's name, uses the author's title as
 * the description line, and loads the avatar as a round image.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 我关注的作者
 */
public class FollowListAdapter extends BaseQuickAdapter<AuthorDetailsEntity.HotAuthor, BaseViewHolder> {

    public FollowListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorDetailsEntity.HotAuthor item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_des, item.getTitle());
        ImageLoaderManager.loadCircleImage(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.img_logo));
    }
}
