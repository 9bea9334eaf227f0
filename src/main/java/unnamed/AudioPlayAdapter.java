package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import java.util.List;

/**
 * 播放页的播放列表: 高亮当前曲目, 正在播放时显示播放标记, 需要解锁的曲目显示锁
 */
public class AudioPlayAdapter extends BaseQuickAdapter<AudioPlayInfo, BaseViewHolder> {
    public int selectedPosition = -1;
    public String playType;
    public boolean showPlaying = false;

    public AudioPlayAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clearSelection() {
        setSelectedPosition(-1);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setShowPlaying(boolean showPlaying) {
        this.showPlaying = showPlaying;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        setShowPlaying(playing);
    }

    /**
     * 开始播放某个音频: 高亮它
     */
    public void setPlayingItem(int audioId) {
        int position = indexOfAudio(audioId);
        if (position >= 0) {
            showPlaying = true;
            setSelectedPosition(position);
        }
    }

    /**
     * 某个音频播放结束: 保持高亮, 去掉播放标记
     */
    public void updatePlayingItem(int audioId) {
        int position = indexOfAudio(audioId);
        if (position >= 0) {
            showPlaying = false;
            setSelectedPosition(position);
        }
    }

    public int indexOfAudio(int audioId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getAudioId() == audioId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 当前曲目; 没有高亮时取播放器的当前下标
     */
    public AudioPlayInfo getCurrentSong() {
        int position = selectedPosition >= 0 ? selectedPosition : ConfigInfo.getInstance().getCurrentIndex();
        if (position < 0 || position >= getData().size()) {
            position = 0;
        }
        return getData().isEmpty() ? new AudioPlayInfo() : getData().get(position);
    }

    public void insertData(int position, List<AudioPlayInfo> list) {
        addData(position, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioPlayInfo item) {
        int position = getItemPosition(item);
        boolean selected = position == selectedPosition;
        holder.setText(R.id.tv_name, item.getAudioName());
        holder.setTextColorRes(R.id.tv_name, selected ? R.color.appThemeColor : R.color.color_333333);
        holder.setText(R.id.tv_des, TimeFormatter.format((int) item.getDuration()));
        holder.setGone(R.id.img_playing, !(selected && showPlaying));
        holder.setGone(R.id.img_lock, !ConfigInfo.getInstance().canPlayIndex(position));
    }
}
