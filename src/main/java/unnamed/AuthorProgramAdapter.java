package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AuthorListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 作者的节目
 */
public class AuthorProgramAdapter extends BaseQuickAdapter<AuthorListEntity, BaseViewHolder> {

    public AuthorProgramAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorListEntity item) {
        holder.setText(R.id.tv_title, item.getProgramName());
        holder.setText(R.id.tv_des, item.getProgramDes());
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
    }
}
