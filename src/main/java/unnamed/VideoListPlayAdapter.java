/*
 * Binds videos for the in-list player feed: each row gets its name, and its prepare view gets the
 * play count and the cover. Taps on the share button, player container, comment area and bottom
 * bar are registered as child clicks and reach any child click listener set on the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.widget.video.CustomListPrepareView;

/**
 * 视频首页：列表内播放
 */
public class VideoListPlayAdapter extends BaseQuickAdapter<VideoDataListEntity.VideoSimpleBean, BaseViewHolder> {

    public VideoListPlayAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.img_wx_share, R.id.player_container, R.id.linear_comment, R.id.relative_bootom);
    }

    /** 绑定到列表（已绑定则不重复设置） */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Comparing with the current adapter avoids setting it again, which would rebind every
        // row.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDataListEntity.VideoSimpleBean item) {
        holder.setText(R.id.tv_video_name, item.getVideoName());
        CustomListPrepareView prepareView = holder.getView(R.id.prepare_view);
        prepareView.setPlayNum(item.getPlayCount());
        // When the prepare view has no thumbView, no cover is loaded.
        if (prepareView.thumbView != null) {
            ImageLoaderManager.loadImage(getContext(), item.getVideoCover(), prepareView.thumbView);
        }
    }
}
