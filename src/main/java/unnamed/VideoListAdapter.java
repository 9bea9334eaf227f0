/*
 * Binds each video to a row with its name, its play count followed by a fixed suffix, and its
 * cover. The row layout comes from the caller and must contain those three views.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 栏目的更多视频
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoDataListEntity.VideoSimpleBean, BaseViewHolder> {

    public VideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDataListEntity.VideoSimpleBean item) {
        holder.setText(R.id.tv_video_name, item.getVideoName());
        // A null count leaves the text empty instead of printing null with the suffix.
        holder.setText(R.id.tv_play_num, item.getPlayCount() == null ? "" : item.getPlayCount() + "次播放");
        ImageLoaderManager.loadImage(getContext(), item.getVideoCover(), (ImageView) holder.getView(R.id.img_cover));
    }
}
