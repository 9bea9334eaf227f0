/*
 * Binds program tab entities to tag rows by showing each entity's name in tv_tag.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ProgramTabEntity;

/**
 * 节目标签
 */
public class TagAdapter extends BaseQuickAdapter<ProgramTabEntity, BaseViewHolder> {

    /**
     * The layout passed in must contain a tv_tag view for convert to bind to.
     */
    public TagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProgramTabEntity item) {
        holder.setText(R.id.tv_tag, item.getName());
    }
}
