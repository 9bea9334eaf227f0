/*
 * Lists video search results, with each row showing name, play count, cover and an optional
 * divider line. Tapping a row opens VideoPlayDetailsActivity with that item's id, URL, name, play
 * count and cover.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

/**
 * 搜索结果：视频
 */
public class VideoAdapter extends BaseQuickAdapter<VideoDataListEntity.VideoSimpleBean, BaseViewHolder> {

    /**
     * Read in convert, so changing it only affects rows bound afterwards unless the list is
     * refreshed.
     */
    public boolean showDivider;

    public VideoAdapter(boolean showDivider) {
        super(R.layout.item_search_video);
        this.showDivider = showDivider;
        setOnItemClickListener((adapter, view, position) -> {
            VideoDataListEntity.VideoSimpleBean bean = getItem(position);
            VideoPlayDetailsActivity.launchWithDetails(getContext(), bean.getId(), bean.getVideoUrl(), bean.getVideoName(), bean.getPlayCount(), bean.getVideoCover());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDataListEntity.VideoSimpleBean item) {
        holder.setText(R.id.tv_video_name, item.getVideoName());
        // A null count shows an empty text instead of "null" followed by the suffix.
        holder.setText(R.id.tv_play_num, item.getPlayCount() == null ? "" : item.getPlayCount() + "次播放");
        ImageLoaderManager.loadImage(getContext(), item.getVideoCover(), (ImageView) holder.getView(R.id.img_cover));
        // setGone with true hides the line, so it is hidden exactly when showDivider is false.
        holder.setGone(R.id.view_line, !showDivider);
    }
}
