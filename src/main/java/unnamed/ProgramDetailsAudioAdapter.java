/*
 * Binds a program's audio entries to rows and marks the selected one with a text colour and an
 * optional playing icon, plus review-state badges and login locks when the layout has those views.
 * selectedPosition is an index into getData(), shifted when rows are inserted before it and
 * recomputed from an audio id when the player moves on. Most setters only store a flag;
 * setSelectedPosition, setPlaying and updatePlaying redraw all rows, so the other flags show only
 * after a later refresh.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;

import java.util.List;

/**
 * 节目详情音频列表（节目详情页与我的节目页共用）
 */
public class ProgramDetailsAudioAdapter extends BaseQuickAdapter<AudioDataModel, BaseViewHolder> {

    /** 当前选中（正在播放或上次收听）的条目，-1 表示无 */
    public int selectedPosition = -1;
    /**
     * playing and showPlaying are alternatives: either one lets the selected row show its playing
     * icon.
     */
    public boolean playing;
    public boolean showPlaying;
    /**
     * When false, the playing icon stays hidden whatever the play state.
     */
    public boolean showPlayingMark = true;
    public boolean selectFirst = true;
    /** 2 = 需登录收听 */
    public int playAuth;
    /** 免登录可试听的集数 */
    public int playNumber;
    public int playingProgramId;

    public ProgramDetailsAudioAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.linear_more, R.id.linear_state);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    public void setPlayAuth(int playAuth) {
        this.playAuth = playAuth;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public void setShowPlaying(boolean showPlaying) {
        this.showPlaying = showPlaying;
    }

    public void setShowPlayingMark(boolean showPlayingMark) {
        this.showPlayingMark = showPlayingMark;
    }

    public void setSelectFirst(boolean selectFirst) {
        this.selectFirst = selectFirst;
    }

    public void setPlayingId(int programId) {
        this.playingProgramId = programId;
    }

    public void setCurrentProgramId(int programId) {
        this.playingProgramId = programId;
    }

    /** 需要登录才能播放：节目要求登录、未登录且超出试听集数 */
    public boolean isNeedLogin(int position) {
        // With playAuth 2, playNumber 3 and no login, positions 0 to 2 play freely and position 3
        // onward needs login.
        return playAuth == 2 && !UserSession.getInstance().isLoggedIn() && position >= playNumber;
    }

    /** 播放器切到了另一集：按音频 id 重新选中 */
    public void updatePlaying(int programId, int audioId) {
        playingProgramId = programId;
        // Reset first so an audio id absent from the loaded pages leaves no row selected.
        selectedPosition = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == audioId) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setPlayingAudio(int programId, int audioId) {
        updatePlaying(programId, audioId);
    }

    public void appendAudioList(List<AudioDataModel> list, boolean playingSameProgram) {
        if (list == null) {
            return;
        }
        // Appending at the end leaves earlier indexes unchanged, so selectedPosition needs no
        // shift.
        addData(list);
    }

    public void insertAudioList(int index, List<AudioDataModel> list, boolean playingSameProgram) {
        if (list == null || list.isEmpty()) {
            return;
        }
        addData(index, list);
        // Rows inserted at or before the selection push it down: with row 2 selected, inserting 20
        // rows at index 0 gives 22. A selection of -1 stays put because it is below any valid
        // index.
        if (selectedPosition >= index) {
            selectedPosition += list.size();
            notifyDataSetChanged();
        }
    }

    public void updateCollectionState(int id, int orderIndex, int collectionState) {
        for (int i = 0; i < getData().size(); i++) {
            AudioDataModel model = getData().get(i);
            if (model.getId() == id) {
                model.setCollectionType(collectionState);
                // notifyItemChanged takes an adapter position, so the header count is added to the
                // data index.
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioDataModel item) {
        // The data index of this item, compared with selectedPosition and used for the login
        // check.
        int position = getItemPosition(item);
        boolean selected = position == selectedPosition;
        holder.setText(R.id.tv_audio_name, item.getAudioName());
        // Duration is in seconds and shown as minutes:seconds, so 125 gives 02:05; minutes are not
        // capped, so 6000 gives 100:00.
        holder.setText(R.id.tv_duration, String.format("%02d:%02d", item.getDuration() / 60, item.getDuration() % 60));
        holder.setTextColor(R.id.tv_audio_name, selected ? 0xFFDF6044 : 0xFF000000);
        // Optional views are looked up with getViewOrNull because the layout passed in may lack
        // them.
        if (holder.getViewOrNull(R.id.img_playing) != null) {
            holder.setGone(R.id.img_playing, !(selected && showPlayingMark && (playing || showPlaying)));
        }
        if (holder.getViewOrNull(R.id.tv_state) != null) {
            String state;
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
        if (holder.getViewOrNull(R.id.tv_lock) != null) {
            holder.setGone(R.id.tv_lock, !isNeedLogin(position));
        }
    }
}
