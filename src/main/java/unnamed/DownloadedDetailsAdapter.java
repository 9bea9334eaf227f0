/*
 * Lists one program's downloaded audio and highlights the current track. Playback state is held in
 * adapter fields, and each setter updates them before redrawing all rows. Completion and
 * collection changes are written into the matching models, so the marks stay while the list data
 * is unchanged.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 某个节目已下载的音频, 标出正在播放和已听完的
 */
public class DownloadedDetailsAdapter extends BaseQuickAdapter<AudioDataModel, BaseViewHolder> {
    public boolean playing = false;
    /**
     * Stays -1 until setPlayingAudio is called, so by default no row is highlighted unless an item
     * has id -1.
     */
    public int playingAudioId = -1;
    public int playingProgress = -1;

    public DownloadedDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    public void setPlayingAudio(int audioId, int progress) {
        this.playingAudioId = audioId;
        this.playingProgress = progress;
        notifyDataSetChanged();
    }

    /**
     * 播放完的音频记为已听完
     */
    public void setCompletedAudio(int audioId) {
        for (AudioDataModel model : getData()) {
            // Every item with that id is marked, and the whole list redraws even if none matched.
            if (model.getId() == audioId) {
                model.setListenState(2);
            }
        }
        notifyDataSetChanged();
    }

    public void updateCollectionState(int id, int orderIndex, int collectionState) {
        for (int i = 0; i < getData().size(); i++) {
            AudioDataModel model = getData().get(i);
            // Both id and order index must match; only matching rows are redrawn.
            if (model.getId() == id && model.getOrderIndex() == orderIndex) {
                model.setCollectionType(collectionState);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioDataModel item) {
        boolean current = item.getId() == playingAudioId;
        holder.setText(R.id.tv_program_name, item.getAudioName());
        holder.setTextColorRes(R.id.tv_program_name, current ? R.color.appThemeColor : R.color.color_333333);
        // Duration is multiplied by 1000 before formatting, for example 90 becomes 90000.
        holder.setText(R.id.tv_author, TimeFormatter.format(item.getDuration() * 1000));
        // The playing text needs both the current id and playing set to true; a paused current
        // item falls back to the finished label or to nothing.
        holder.setText(R.id.tv_count, current && playing ? "正在播放" : item.getListenState() == 2 ? "已听完" : "");
        holder.setText(R.id.tv_size, BitmapUtils.formatFileSize(getContext(), (long) (item.getAudioSize() * 1024)));
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
    }
}
