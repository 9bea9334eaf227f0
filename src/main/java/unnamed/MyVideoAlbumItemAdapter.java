/*
 * Binds the videos inside one of the creator's albums to rows with name, play count and cover,
 * plus a review-state badge for items still in review.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 我的视频专辑：视频目录
 */
public class MyVideoAlbumItemAdapter extends BaseQuickAdapter<VideoDetailsEntity.VideoListBean, BaseViewHolder> {

    public MyVideoAlbumItemAdapter(int layoutResId) {
        super(layoutResId);
        // Registers the state badge and the more button so taps on them reach the child click
        // listener.
        addChildClickViewIds(R.id.linear_state, R.id.linear_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetailsEntity.VideoListBean item) {
        holder.setText(R.id.tv_video_name, item.getVideoName());
        holder.setText(R.id.tv_play_num, item.getPlayCount() == null ? "" : item.getPlayCount());
        ImageLoaderManager.loadImage(getContext(), item.getVideoCover(), (ImageView) holder.getView(R.id.img_cover));
        String state;
        // Only 3 (under review) and 4 (rejected) get a label; any other status leaves the text
        // empty, and the line below hides the badge container.
        switch (item.getStatus()) {
            case 3:
                state = "审核中";
                break;
            case 4:
                state = "未通过";
                break;
            default:
                state = "";
                break;
        }
        holder.setText(R.id.tv_state, state);
        holder.setGone(R.id.linear_state, item.getStatus() != 3 && item.getStatus() != 4);
    }
}
