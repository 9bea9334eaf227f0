/*
 * Binds each video category to a cell that shows only its name, in a layout the caller supplies.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDataListEntity;

/**
 * 视频首页顶部分类
 */
public class VideoTopClassifyAdapter extends BaseQuickAdapter<VideoDataListEntity.NewCategoryBean, BaseViewHolder> {

    public VideoTopClassifyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDataListEntity.NewCategoryBean item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
