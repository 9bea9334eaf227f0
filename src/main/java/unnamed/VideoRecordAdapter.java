/*
 * Lists watched or collected videos, with each row showing name, play count and cover. Tapping a
 * row opens VideoPlayDetailsActivity with that item's id, URL, name, play count and cover.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoRecordEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录 / 收藏视频
 */
public class VideoRecordAdapter extends BaseQuickAdapter<VideoRecordEntity.VideoRecordListBean, BaseViewHolder> {

    public boolean showDivider;

    /** 我的页面：最近观看 */
    public VideoRecordAdapter() {
        // Delegates with showDivider set to false.
        this(false);
    }

    public VideoRecordAdapter(boolean showDivider) {
        super(R.layout.item_video_record);
        this.showDivider = showDivider;
        setOnItemClickListener((adapter, view, position) -> {
            VideoRecordEntity.VideoRecordListBean bean = getItem(position);
            VideoPlayDetailsActivity.launchWithDetails(getContext(), bean.getId(), bean.getVideoUrl(), bean.getVideoName(), bean.getPlayCount(), bean.getVideoCover());
        });
    }

    public void setData(List<VideoRecordEntity.VideoRecordListBean> list) {
        // A null list is replaced with a new empty one, so the adapter is never handed null.
        setNewData(list == null ? new ArrayList<>() : list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoRecordEntity.VideoRecordListBean item) {
        holder.setText(R.id.tv_video_name, item.getVideoName());
        // A null count leaves the text empty instead of printing null with the suffix.
        holder.setText(R.id.tv_play_num, item.getPlayCount() == null ? "" : item.getPlayCount() + "次播放");
        ImageLoaderManager.loadImage(getContext(), item.getVideoCover(), (ImageView) holder.getView(R.id.img_cover));
    }
}
